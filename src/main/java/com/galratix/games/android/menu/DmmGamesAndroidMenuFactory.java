/*
 * Creates the menu from the menu URL in the configuration response and the app ID in the settings.
 * The returned menu has no login IDs until setAuthData is called on it.
 */
package com.galratix.games.android.menu;

import com.galratix.games.android.menu.internal.DmmGamesAndroidInternalMenu;
import com.galratix.games.api.sdk.config.ConfigurationGetResponseModel;
import com.galratix.games.sdk.setting.DmmGamesSdkSetting;

public final class DmmGamesAndroidMenuFactory {

    /**
     * Private, so the class is used only through its static method.
     */
    private DmmGamesAndroidMenuFactory() {
    }

    public static DmmGamesAndroidInternalMenu createMenu(ConfigurationGetResponseModel config,
                                                         DmmGamesSdkSetting settings, String sdkVersion) {
        return new DmmGamesAndroidInternalMenu(config.getMenuUrl(), settings.getAppId(), sdkVersion);
    }
}
