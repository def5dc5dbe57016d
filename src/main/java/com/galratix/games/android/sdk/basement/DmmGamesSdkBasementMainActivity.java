/*
 * Drives the SDK start-up chain across threads. Each web API call runs on the SDK executor, a
 * second executor task waits for its Future, and any step that starts an activity is posted back
 * to the main thread through handler. Results from the login and profile screens come back through
 * onActivityResult to handlers that subclasses supply, along with the success step. Every failure
 * ends in showError, whose retry button restarts from the instantiation check and the
 * configuration request.
 */
package com.galratix.games.android.sdk.basement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galratix.games.android.sdk.R;
import com.galratix.games.android.sdk.basement.error.DmmGamesStoreSdkInitializeErrorCode;
import com.galratix.games.android.webview.DmmGamesWebViewActivity;
import com.galratix.games.api.WebApiResponse;
import com.galratix.games.api.sdk.config.ConfigurationGetApi;
import com.galratix.games.api.sdk.config.ConfigurationGetResponseModel;
import com.galratix.games.api.store.StoreWebApiErrorModel;
import com.galratix.games.api.store.user.UserCheckApi;
import com.galratix.games.api.store.user.UserCheckResponseModel;
import com.galratix.games.log.Log;

import java.util.concurrent.Future;

/**
 * SDKの開始画面です。スプラッシュを表示し、設定取得、ログイン、ユーザー確認の順に進めます。
 * 未登録のユーザーは procNonRegisterUser で登録し、確認できたら onUserCheckSucceed を呼びます。
 * 失敗はエラーダイアログで知らせ、再試行か、RESULT_CANCELEDで閉じるかを選べます。
 */
public abstract class DmmGamesSdkBasementMainActivity extends Activity {

    /**
     * These request codes tell the two child screens apart in onActivityResult; any other code is
     * ignored there.
     */
    protected static final int REQUEST_CODE_AUTH = 1001;
    protected static final int REQUEST_CODE_PROFILE_REGISTER = 1002;

    /**
     * Bound to the main looper, so tasks on pool threads can post UI work such as
     * startActivityForResult.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView splashLogoView;

    protected abstract DmmGamesSdkBasement getSdkInstance();

    protected abstract String getSdkVersion();

    protected abstract boolean isSdkInstantiation();

    protected abstract void sendLoginEvent();

    protected abstract void sendComebackEvent();

    protected abstract void authResultCallbackHandler(int resultCode, Intent data);

    protected abstract void profileRegisterCallbackHandler(int resultCode, Intent data);

    protected abstract void onUserCheckSucceed();

    protected abstract void returnToPreviousScreen();

    protected abstract Context getMainActivityContext();

    /**
     * スプラッシュを表示します。状態の復元時は流れを始め直さず、ログイン等の結果を待ちます。
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(getResources().getColor(R.color.black));
        splashLogoView = new ImageView(this);
        // setMaxHeight below only takes effect with adjustViewBounds enabled; the image then
        // scales and keeps its aspect ratio.
        splashLogoView.setAdjustViewBounds(true);
        splashLogoView.setMaxHeight((int) getResources().getDimension(R.dimen.splash_image_max_height));
        layout.addView(splashLogoView);
        TextView versionView = new TextView(this);
        versionView.setText(getString(R.string.sdk_version_label, getSdkVersion()));
        versionView.setTextColor(getResources().getColor(R.color.light_gray));
        // The size is given in COMPLEX_UNIT_PX because getDimension has already converted the
        // resource to pixels; passing it as sp would scale it a second time.
        versionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sdk_version_text_size));
        layout.addView(versionView);
        setContentView(layout);
        // setSplashLogo runs only here, so after recreation the logo view stays empty while the
        // layout and version text are rebuilt.
        if (savedInstanceState == null) {
            setSplashLogo();
            start();
        }
    }

    /**
     * Also the target of the error dialog's retry button, so a retry repeats the instantiation
     * check and then the whole chain from the configuration request.
     */
    private void start() {
        if (isSdkInstantiation()) {
            startConfigurationGetApi();
        } else {
            showError(DmmGamesStoreSdkInitializeErrorCode.SDK_NOT_INSTANTIATED);
        }
    }

    /**
     * Overridable, and called only from onCreate on a fresh start.
     */
    protected void setSplashLogo() {
        splashLogoView.setImageResource(R.drawable.dmm_games_splash_logo);
    }

    /**
     * 設定を取得してSDKに持たせ、ログイン画面を開きます。
     */
    protected void startConfigurationGetApi() {
        final DmmGamesSdkBasement sdk = getSdkInstance();
        // execute queues the HTTP call on the executor. The task submitted next waits for it
        // inside await, so future.get never blocks the main thread.
        final Future<ConfigurationGetApi.Response> future = new ConfigurationGetApi.Request(
                sdk.getSettings().getAppId(), sdk.getSettings().getConsumerKey()).execute(sdk.getExecutor());
        sdk.getExecutor().submit(() -> {
            ConfigurationGetResponseModel config = await(future, DmmGamesStoreSdkInitializeErrorCode.CONFIGURATION_GET_FAILED);
            if (config != null) {
                // config is stored before the login screen opens, so every later step that reads
                // getConfig, such as procNonRegisterUser, finds it set.
                sdk.config = config;
                // startActivityForResult has to run on the main thread, hence the post from the
                // pool thread.
                handler.post(() -> startActivityForResult(
                        sdk.getIntentHelper().createLoginIntent(sdk.getSettings()), REQUEST_CODE_AUTH));
            }
        });
    }

    /**
     * ユーザーの登録を確認します。登録済みならユーザーIDを持たせてイベントを送り、未登録なら登録へ進みます。
     */
    protected void startUserCheckApi() {
        final DmmGamesSdkBasement sdk = getSdkInstance();
        final Future<UserCheckApi.Response> future
                = new UserCheckApi.Request(sdk.getOpenId(), sdk.getAccessToken()).execute(sdk.getExecutor());
        sdk.getExecutor().submit(() -> {
            final UserCheckResponseModel model = await(future, DmmGamesStoreSdkInitializeErrorCode.USER_CHECK_FAILED);
            if (model == null) {
                return;
            }
            handler.post(() -> {
                // The registration branch runs on the main thread because procNonRegisterUser
                // starts an activity.
                if (!model.isRegistered()) {
                    procNonRegisterUser();
                    return;
                }
                // Set first, so the event methods and onUserCheckSucceed can already read it
                // through getGamesId.
                sdk.userId = model.getUserId();
                sendLoginEvent();
                sendComebackEvent();
                onUserCheckSucceed();
            });
        });
    }

    /**
     * 応答を待ち、失敗ならエラーを表示してnullを返します。
     */
    private <M extends StoreWebApiErrorModel> M await(Future<? extends WebApiResponse<M>> future,
                                                      DmmGamesStoreSdkInitializeErrorCode errorCode) {
        try {
            // Blocks the calling pool thread until the request finishes, so await must only run
            // off the main thread.
            WebApiResponse<M> response = future.get();
            M model = response.getResponseModel();
            // A null model means the call failed before or during parsing. The stored network or
            // JSON error is shown with whatever status was recorded, which is 0, and so hidden,
            // when the connection never answered.
            if (model == null) {
                showError(errorCode, response.getError(), response.getHttpStatus());
            } else if (model.getError() != null || response.getHttpStatus() / 100 != 2) {
                showError(errorCode, null, response.getHttpStatus(),
                        model.getError() == null ? null : model.getError().getCode());
            } else {
                return model;
            }
        } catch (Exception e) {
            // Catches exceptions thrown by get itself, such as an interruption or an execution
            // failure, and shows them with their stack trace.
            showError(errorCode, e);
        }
        // Null tells the caller that the error dialog is already on its way, so the caller just
        // stops.
        return null;
    }

    /**
     * 未登録のユーザーにプロフィール登録ページを開きます。
     */
    protected void procNonRegisterUser() {
        DmmGamesSdkBasement sdk = getSdkInstance();
        Intent intent = new Intent(this, DmmGamesWebViewActivity.class);
        // getConfig is non-null here once startConfigurationGetApi has succeeded.
        intent.putExtra("bundlePageUrl", sdk.getConfig().getProfileRegisterUrl());
        intent.putExtra("bundleDevelopmentMode", sdk.getSettings().getDevelopmentMode().name());
        // The login IDs go to the web view as extras, which it turns into request headers; a null
        // ID is stored as a null extra and skipped there.
        intent.putExtra("bundleUniqueId", sdk.uniqueId);
        intent.putExtra("bundleSecureId", sdk.secureId);
        intent.putExtra("bundleSandboxToken", sdk.sandboxToken);
        intent.putExtra("bundlePageTitle", getString(R.string.webview_title_profile_register));
        // The web view reads this extra with getLongExtra, which only finds a value stored as a
        // long; a value of 0 or less disables its timeout.
        intent.putExtra("bundleTimeoutMillis", sdk.getSettings().getWebViewTimeoutMillis());
        intent.putExtra("bundleSdkVersion", getSdkVersion());
        startActivityForResult(intent, REQUEST_CODE_PROFILE_REGISTER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes other than the two below are ignored after the super call.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_AUTH) {
            authResultCallbackHandler(resultCode, data);
        } else if (requestCode == REQUEST_CODE_PROFILE_REGISTER) {
            profileRegisterCallbackHandler(resultCode, data);
        }
    }

    /**
     * The shorter overloads fill in no throwable, status 0 and no API code, and the full form
     * leaves all three out of the message.
     */
    protected void showError(DmmGamesStoreSdkInitializeErrorCode errorCode) {
        showError(errorCode, null);
    }

    protected void showError(DmmGamesStoreSdkInitializeErrorCode errorCode, Throwable throwable) {
        showError(errorCode, throwable, 0);
    }

    protected void showError(DmmGamesStoreSdkInitializeErrorCode errorCode, Throwable throwable, int httpStatus) {
        showError(errorCode, throwable, httpStatus, null);
    }

    /**
     * エラーダイアログを表示します。どのスレッドからも呼べます。
     * httpStatus は0より大きい場合、apiErrorCode はnullでない場合に表示します。
     */
    protected void showError(DmmGamesStoreSdkInitializeErrorCode errorCode, Throwable throwable, int httpStatus,
                             String apiErrorCode) {
        // The stack trace goes to the SDK error log; the dialog shows only codes.
        if (throwable != null) {
            throwable.printStackTrace(Log.err());
        }
        // Example: CONFIGURATION_GET_FAILED with status 503 and no API code gives its message
        // text, then a new line and "(E1002 / HTTP 503)".
        StringBuilder message = new StringBuilder(getString(errorCode.getMessageId()))
                .append("\n(").append(errorCode.getErrorCode());
        if (httpStatus > 0) {
            message.append(" / HTTP ").append(httpStatus);
        }
        if (apiErrorCode != null) {
            message.append(" / ").append(apiErrorCode);
        }
        message.append(')');
        // runOnUiThread posts the dialog when called from a pool thread and runs it at once on the
        // main thread. The dialog cannot be cancelled, so the back key does not dismiss it and one
        // of the two buttons must be chosen.
        runOnUiThread(() -> new AlertDialog.Builder(this)
                .setTitle(R.string.error_dialog_title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.error_dialog_button_retry_label, (dialog, which) -> start())
                .setNegativeButton(R.string.error_dialog_button_label, (dialog, which) -> {
                    setResult(RESULT_CANCELED);
                    finish();
                })
                .show());
    }
}
