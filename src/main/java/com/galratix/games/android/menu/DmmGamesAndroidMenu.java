/*
 * The menu page URL, app ID and SDK version are fixed at construction. The three login IDs start
 * as null, and only a subclass can fill them, because the fields are protected and this class
 * offers only getters.
 */
package com.galratix.games.android.menu;

/**
 * SDKのメニューです。設定から得たメニューページのURLと、ログインで得たIDを持ちます。
 */
public abstract class DmmGamesAndroidMenu {

    protected final String menuUrl;
    protected final String appId;
    protected final String sdkVersion;
    /**
     * Null until a subclass such as DmmGamesAndroidInternalMenu calls setAuthData.
     */
    protected String uniqueId;
    protected String secureId;
    protected String sandboxToken;

    protected DmmGamesAndroidMenu(String menuUrl, String appId, String sdkVersion) {
        this.menuUrl = menuUrl;
        this.appId = appId;
        this.sdkVersion = sdkVersion;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getSecureId() {
        return secureId;
    }

    public String getSandboxToken() {
        return sandboxToken;
    }
}
