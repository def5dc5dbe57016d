/*
 * Reads the profile registration URL and the menu URL from the configuration response, after the
 * base class has taken any error object.
 */
package com.galratix.games.api.sdk.config;

import com.galratix.games.api.store.StoreWebApiErrorModel;

import org.json.JSONObject;

/**
 * 開始画面とメニューが使うアプリの設定です。
 */
public class ConfigurationGetResponseModel extends StoreWebApiErrorModel {

    private final String profileRegisterUrl;
    private final String menuUrl;

    public ConfigurationGetResponseModel(JSONObject json) {
        super(json);
        // A null fallback means an absent key leaves the field null, so callers must check before
        // using it.
        profileRegisterUrl = json.optString("profile_register_url", null);
        menuUrl = json.optString("menu_url", null);
    }

    public String getProfileRegisterUrl() {
        return profileRegisterUrl;
    }

    public String getMenuUrl() {
        return menuUrl;
    }
}
