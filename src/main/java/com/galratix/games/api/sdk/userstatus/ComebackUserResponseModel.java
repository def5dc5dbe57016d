/*
 * Holds the comeback check result as a flag and a user ID, read after the base class has taken any
 * error.
 */
package com.galratix.games.api.sdk.userstatus;

import com.galratix.games.api.store.StoreWebApiErrorModel;

import org.json.JSONObject;

public class ComebackUserResponseModel extends StoreWebApiErrorModel {

    private final boolean comebackUser;
    private final Object userId;

    public ComebackUserResponseModel(JSONObject json) {
        super(json);
        comebackUser = json.optBoolean("comeback_user");
        // opt keeps user_id in whatever JSON type it arrived as, and gives null when the key is
        // absent.
        userId = json.opt("user_id");
    }

    public boolean isComebackUser() {
        return comebackUser;
    }

    public Object getUserId() {
        return userId;
    }
}
