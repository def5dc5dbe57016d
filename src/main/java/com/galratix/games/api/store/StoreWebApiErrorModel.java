/*
 * Base for the response models. When the JSON has an error object, its code is kept in an Error;
 * otherwise error stays null, so subclasses need only pass the same JSON to super.
 */
package com.galratix.games.api.store;

import org.json.JSONObject;

/**
 * Web APIの応答モデルの基底です。応答に "error" があればそのコードを持ちます。
 */
public class StoreWebApiErrorModel {

    private final Error error;

    public StoreWebApiErrorModel(JSONObject json) {
        JSONObject errorJson = json.optJSONObject("error");
        // A null result from getError() therefore means the response had no error object.
        error = errorJson == null ? null : new Error(errorJson.optString("code"));
    }

    public Error getError() {
        return error;
    }

    public static class Error {
        private final String code;

        public Error(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
