/*
 * Holds the six values taken from a successful login result. They are set once in the constructor
 * and only read afterwards, so new values need a new instance.
 */
package com.galratix.games.android.auth;

/**
 * ログインで受け取った値です。
 */
public class DmmGamesAndroidAuthData {

    private final String uniqueId;
    private final String secureId;
    /**
     * This is the one field that can be null: handleActivityResult passes it in unchecked, while
     * the other five go through a null check before construction.
     */
    private final String sandboxToken;
    private final String openId;
    private final String accessToken;
    private final String authType;

    public DmmGamesAndroidAuthData(String uniqueId, String secureId, String sandboxToken,
                                   String openId, String accessToken, String authType) {
        this.uniqueId = uniqueId;
        this.secureId = secureId;
        this.sandboxToken = sandboxToken;
        this.openId = openId;
        this.accessToken = accessToken;
        this.authType = authType;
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

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAuthType() {
        return authType;
    }
}
