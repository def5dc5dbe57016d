/*
 * Builds the intent that opens the login screen from the SDK settings, and turns that screen's
 * result into auth data, an exception or an error code. handleActivityResult and checkError are
 * separate paths. The first validates the result extras. The second only classifies the result
 * code.
 */
package com.galratix.games.android.auth;

import android.app.Activity;
import android.content.Intent;

import com.galratix.games.android.sdk.basement.error.DmmGamesStoreSdkInitializeErrorCode;
import com.galratix.games.sdk.setting.DmmGamesSdkSetting;

/**
 * ログインサービスの画面を開くIntentを作り、その結果を読みます。
 * 結果のIntentは uniqueId, secureId, sandboxToken(サンドボックスのみ), openId, accessToken, authType を持ちます。
 */
public class DmmGamesAndroidAuthIntentHelper {

    /**
     * The intent built from this action names no component, so the system resolves it to whichever
     * activity declares this action.
     */
    public static final String ACTION_LOGIN = "com.galratix.games.android.auth.action.LOGIN";

    public Intent createLoginIntent(DmmGamesSdkSetting settings) {
        // developmentMode is sent as the enum constant's name, a String, so the receiver must
        // compare names rather than enum values.
        return new Intent(ACTION_LOGIN)
                .putExtra("appId", settings.getAppId())
                .putExtra("consumerKey", settings.getConsumerKey())
                .putExtra("developmentMode", settings.getDevelopmentMode().name());
    }

    /**
     * Ignores activity and data. Only RESULT_CANCELED maps to LOGIN_CANCEL, and every other code,
     * RESULT_OK included, gives LOGIN_FAILED, so call it only once a failure is known.
     */
    public DmmGamesStoreSdkInitializeErrorCode checkError(Activity activity, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            return DmmGamesStoreSdkInitializeErrorCode.LOGIN_CANCEL;
        }
        return DmmGamesStoreSdkInitializeErrorCode.LOGIN_FAILED;
    }

    public DmmGamesAndroidAuthData handleActivityResult(Activity activity, int resultCode, Intent data)
            throws DmmGamesAndroidAuthFailedException {
        // A null data intent counts as a failure even with RESULT_OK, because there are no extras
        // to read.
        if (resultCode != Activity.RESULT_OK || data == null) {
            throw new DmmGamesAndroidAuthFailedException("Login did not succeed: resultCode=" + resultCode);
        }
        // Every value except sandboxToken goes through required, so the first missing one aborts
        // with its name in the message. A missing sandboxToken becomes null rather than an error.
        return new DmmGamesAndroidAuthData(required(data, "uniqueId"), required(data, "secureId"),
                data.getStringExtra("sandboxToken"), required(data, "openId"), required(data, "accessToken"),
                required(data, "authType"));
    }

    /**
     * An empty string passes; only an absent extra fails.
     */
    private static String required(Intent data, String name) throws DmmGamesAndroidAuthFailedException {
        String value = data.getStringExtra(name);
        if (value == null) {
            throw new DmmGamesAndroidAuthFailedException("Login result has no " + name);
        }
        return value;
    }
}
