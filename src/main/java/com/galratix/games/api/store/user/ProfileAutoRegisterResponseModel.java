/*
 * Holds the games ID returned by automatic profile registration, which is null when the key is
 * absent, plus any error taken by the base class.
 */
package com.galratix.games.api.store.user;

import com.galratix.games.api.store.StoreWebApiErrorModel;

import org.json.JSONObject;

public class ProfileAutoRegisterResponseModel extends StoreWebApiErrorModel {

    private final String gamesId;

    public ProfileAutoRegisterResponseModel(JSONObject json) {
        super(json);
        gamesId = json.optString("games_id", null);
    }

    public String getGamesId() {
        return gamesId;
    }
}
