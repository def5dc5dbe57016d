/*
 * Adds the only setter for the login IDs. It replaces all three together, so a caller changing one
 * must pass the current values for the other two, and passing null clears a value.
 */
package com.galratix.games.android.menu.internal;

import com.galratix.games.android.menu.DmmGamesAndroidMenu;

/**
 * SDKの中でIDを設定するメニューです。
 */
public class DmmGamesAndroidInternalMenu extends DmmGamesAndroidMenu {

    public DmmGamesAndroidInternalMenu(String menuUrl, String appId, String sdkVersion) {
        super(menuUrl, appId, sdkVersion);
    }

    public void setAuthData(String uniqueId, String secureId, String sandboxToken) {
        this.uniqueId = uniqueId;
        this.secureId = secureId;
        this.sandboxToken = sandboxToken;
    }
}
