/*
 * Pairs each failure point of the start-up chain with a code shown in the dialog and a string
 * resource for its text. Several constants share one message resource, such as every E4xxx entry,
 * so only the code in parentheses tells them apart in the dialog.
 */
package com.galratix.games.android.sdk.basement.error;

import com.galratix.games.android.sdk.R;

/**
 * 開始画面のエラーコードと、エラーダイアログに出すメッセージです。
 */
public enum DmmGamesStoreSdkInitializeErrorCode {
    SDK_NOT_INSTANTIATED("E1001", R.string.error_application_info),
    CONFIGURATION_GET_FAILED("E1002", R.string.error_application_info),
    LOGIN_CANCEL("E2001", R.string.error_login_cancel),
    LOGIN_FAILED("E2002", R.string.error_login_failed),
    USER_CHECK_FAILED("E3001", R.string.error_user_info),
    PROFILE_AUTH_REGISTER_CONNECTION("E4001", R.string.error_user_info),
    PROFILE_AUTO_REGISTER_API_FAILED("E4002", R.string.error_user_info),
    PROFILE_AUTO_REGISTER_MODEL_NULL("E4003", R.string.error_user_info),
    PROFILE_AUTO_REGISTER_HTTP_STATUS("E4004", R.string.error_user_info),
    PROFILE_AUTO_REGISTER_EXECUTION("E4005", R.string.error_user_info),
    PROFILE_AUTO_REGISTER_INTERRUPTED("E4006", R.string.error_user_info),
    PROFILE_AUTO_REGISTER_FATAL("E4007", R.string.error_user_info),
    PROFILE_REGISTER_CANCEL("E5001", R.string.error_profile_register_cancel);

    /**
     * Shown after the message, e.g. "(E2001)" for LOGIN_CANCEL.
     */
    private final String errorCode;
    /**
     * A string resource ID resolved with getString when the dialog is built, so the text follows
     * the device locale.
     */
    private final int messageId;

    DmmGamesStoreSdkInitializeErrorCode(String errorCode, int messageId) {
        this.errorCode = errorCode;
        this.messageId = messageId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public int getMessageId() {
        return messageId;
    }
}
