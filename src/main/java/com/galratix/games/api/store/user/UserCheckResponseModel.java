/*
 * Holds whether the user is registered and their user ID, both read after the base class has taken
 * any error.
 */
package com.galratix.games.api.store.user;

import com.galratix.games.api.store.StoreWebApiErrorModel;

import org.json.JSONObject;

public class UserCheckResponseModel extends StoreWebApiErrorModel {

    private final boolean registered;
    private final String userId;

    public UserCheckResponseModel(JSONObject json) {
        super(json);
        // A missing registered key reads as false, the same as an unregistered user.
        registered = json.optBoolean("registered");
        userId = json.optString("user_id", null);
    }

    public boolean isRegistered() {
        return registered;
    }

    public String getUserId() {
        return userId;
    }
}
