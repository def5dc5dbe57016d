/*
 * Drives the store SDK's launch screen from login to handing control to the game's main activity.
 * It relies on DmmGamesStoreSdk.createInstance having run, because most steps dereference the
 * singleton without a null check. A successful auth result copies the auth ids into the singleton
 * and into a new menu, then starts the user check. A user without a profile either goes through
 * normal registration or, when profile register skip is enabled, is auto-registered through
 * ProfileAutoRegisterApi on the SDK executor. After the user check succeeds, a page view is sent
 * outside sandbox and the configured main activity is launched one second later, while boot, login
 * and comeback events go to the singleton's AiADSdk along the way.
 */
package com.galratix.games.android.sdk.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galratix.games.android.auth.DmmGamesAndroidAuthData;
import com.galratix.games.android.auth.DmmGamesAndroidAuthFailedException;
import com.galratix.games.android.menu.DmmGamesAndroidMenuFactory;
import com.galratix.games.android.menu.internal.DmmGamesAndroidInternalMenu;
import com.galratix.games.android.sdk.basement.DmmGamesSdkBasement;
import com.galratix.games.android.sdk.basement.DmmGamesSdkBasementMainActivity;
import com.galratix.games.android.sdk.basement.error.DmmGamesStoreSdkInitializeErrorCode;
import com.galratix.games.api.opensocial.DmmGamesMakeRequestApi;
import com.galratix.games.api.sdk.userstatus.ComebackUserApi;
import com.galratix.games.api.sdk.userstatus.ComebackUserResponseModel;
import com.galratix.games.api.store.StoreWebApiErrorModel;
import com.galratix.games.api.store.user.ProfileAutoRegisterApi;
import com.galratix.games.api.store.user.ProfileAutoRegisterResponseModel;
import com.galratix.games.log.Log;
import com.galratix.games.log.usage.ErrorKind;
import com.galratix.games.log.usage.UsageLogSender;
import com.galratix.games.report.DmmGamesPageView;
import com.galratix.games.sdk.setting.DmmGamesSdkSetting;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class DmmGamesStoreSdkMainActivity extends DmmGamesSdkBasementMainActivity {

    @Override
    protected DmmGamesSdkBasement getSdkInstance() {
        return DmmGamesStoreSdk.getInstance();
    }

    @Override
    protected String getSdkVersion() {
        return DmmGamesStoreSdk.getSdkVersion();
    }

    @Override
    protected boolean isSdkInstantiation() {
        return DmmGamesStoreSdk.getInstance() != null;
    }

    @Override
    protected void startConfigurationGetApi() {
        // Runs the base configuration request first and then sends the boot event; getAiADSdk
        // cannot be null because the SDK assigns it a new object in its constructor.
        super.startConfigurationGetApi();
        // AI-ADのbootイベントを送信する
        DmmGamesStoreSdk.getInstance().getAiADSdk().boot(getApplicationContext());
    }

    @Override
    protected void sendLoginEvent() {
        DmmGamesStoreSdk.getInstance().sendLoginEvent();
    }

    @Override
    protected void sendComebackEvent() {
        // カムバックイベントを送信する
        checkAndSendComebackEvent(DmmGamesStoreSdk.getInstance());
    }

    /**
     * The request runs on the SDK executor, and a second task on the same executor blocks on its
     * future, so the calling thread never waits. Every failure path is only logged: no error is
     * shown and the launch flow goes on.
     */
    private void checkAndSendComebackEvent(final DmmGamesStoreSdk sdk) {
        final String openId = sdk.getOpenId();
        final String accessToken = sdk.getAccessToken();
        // Both values are stored by authResultCallbackHandler; the API call needs them, so it is
        // skipped without them.
        if (openId == null || accessToken == null) {
            Log.debug().println("Comeback check skipped: openId or accessToken is null");
            return;
        }
        final ExecutorService executor = sdk.getExecutor();
        // カムバックユーザー判定APIを呼び出す
        final Future<ComebackUserApi.Response> future = new ComebackUserApi.Request(openId, accessToken).execute(executor);
        // 成功した場合、カムバックユーザーであればカムバックイベントを送信する
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final ComebackUserApi.Response response = future.get();
                    // Checks run in order: transport error, missing model, API error, then the
                    // comeback flag.
                    if (response.getError() != null) {
                        Log.debug().println("Comeback check failed: Network error");
                        return;
                    }
                    final ComebackUserResponseModel responseModel = response.getResponseModel();
                    if (responseModel == null) {
                        Log.debug().println("Comeback check failed: Response model is null");
                        return;
                    }
                    if (responseModel.getError() != null) {
                        Log.debug().println("Comeback check failed: API error code=" + responseModel.getError().getCode());
                        return;
                    }
                    if (responseModel.isComebackUser()) {
                        Log.debug().println("Comeback user detected: userId=" + responseModel.getUserId());
                        // getUserId is not a String, so it is converted; a null id would throw
                        // here and be caught below.
                        sdk.sendComebackEvent(responseModel.getUserId().toString());
                    } else {
                        Log.debug().println("Not a comeback user");
                    }
                } catch (Exception e) {
                    Log.debug().println("Comeback check exception: " + e.getMessage());
                    e.printStackTrace(Log.err());
                }
            }
        });
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        DmmGamesStoreSdk instance = DmmGamesStoreSdk.getInstance();
        // The splash logo is set before the base restore runs, and only when the singleton and its
        // settings exist.
        if (instance != null && instance.getSettings() != null) {
            // 画面復帰時はスプラッシュロゴを設定する
            setSplashLogo();
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void authResultCallbackHandler(int resultCode, Intent data) {
        // A non-OK result is mapped to an error code by the intent helper and shown; nothing is
        // stored.
        if (resultCode != RESULT_OK) {
            DmmGamesStoreSdkInitializeErrorCode errorCode = getSdkInstance().getIntentHelper().checkError(this, resultCode, data);
            showError(errorCode);
        } else {
            DmmGamesAndroidAuthData receivedData;
            try {
                // May throw DmmGamesAndroidAuthFailedException, which ends in LOGIN_FAILED before
                // anything is stored.
                receivedData = getSdkInstance().getIntentHelper().handleActivityResult(this, resultCode, data);
                // グローバルに保持しておく
                DmmGamesStoreSdk sdk = DmmGamesStoreSdk.getInstance();
                // A new menu is built on every successful login and replaces the previous one in
                // the singleton.
                DmmGamesAndroidInternalMenu menu = DmmGamesAndroidMenuFactory.createMenu(sdk.getConfig(), sdk.getSettings(), DmmGamesStoreSdk.getSdkVersion());
                menu.setAuthData(receivedData.getUniqueId(), receivedData.getSecureId(), receivedData.getSandboxToken());
                sdk.setMenu(menu);
                sdk.setUniqueId(receivedData.getUniqueId());
                sdk.setOpenId(receivedData.getOpenId());
                sdk.setAccessToken(receivedData.getAccessToken());
                // The unique id is also kept statically in DmmGamesMakeRequestApi, apart from the
                // singleton.
                DmmGamesMakeRequestApi.setUniqueId(receivedData.getUniqueId());
                sdk.setSecureId(receivedData.getSecureId());
                sdk.setSandboxToken(receivedData.getSandboxToken());
                UsageLogSender.sendLoginSuccessEvent(receivedData.getAuthType());
                // Runs last, after every id has been stored in the singleton.
                startUserCheckApi();
            } catch (DmmGamesAndroidAuthFailedException e) {
                showError(DmmGamesStoreSdkInitializeErrorCode.LOGIN_FAILED, e);
            }
        }
    }

    @Override
    protected void procNonRegisterUser() {
        DmmGamesSdkBasement sdkInstance = getSdkInstance();
        DmmGamesSdkSetting settings = sdkInstance.getSettings();
        // isProfileRegisterSkipEnable returns a Boolean, and null counts as false, so only an
        // explicit true takes the auto-register path.
        if (settings == null || settings.isProfileRegisterSkipEnable() == null || !settings.isProfileRegisterSkipEnable()) {
            // プロフィール自動登録が有効でない場合は通常の処理を行う
            super.procNonRegisterUser();
            return;
        }

        final ExecutorService executor = sdkInstance.getExecutor();
        // Same two-task pattern as the comeback check: the request runs on the executor, and the
        // task below waits on its future.
        final Future<ProfileAutoRegisterApi.Response> future
                = new ProfileAutoRegisterApi.Request(sdkInstance.getOpenId(), sdkInstance.getAccessToken()).execute(executor);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final ProfileAutoRegisterApi.Response response = future.get();
                    Throwable networkError = response.getNetworkError();
                    // Transport error, protocol error and missing model are checked in that order;
                    // each one shows and logs its own error code and stops the flow.
                    if (networkError != null) {
                        showError(DmmGamesStoreSdkInitializeErrorCode.PROFILE_AUTH_REGISTER_CONNECTION, networkError);
                        UsageLogSender.sendError(ErrorKind.INITIALIZE, DmmGamesStoreSdkInitializeErrorCode.PROFILE_AUTH_REGISTER_CONNECTION.getErrorCode());
                        return;
                    }
                    Throwable protocolError = response.getError();
                    if (protocolError != null) {
                        showError(DmmGamesStoreSdkInitializeErrorCode.PROFILE_AUTO_REGISTER_API_FAILED, protocolError);
                        UsageLogSender.sendError(ErrorKind.INITIALIZE, DmmGamesStoreSdkInitializeErrorCode.PROFILE_AUTO_REGISTER_API_FAILED.getErrorCode());
                        return;
                    }
                    int httpStatus = response.getHttpStatus();
                    ProfileAutoRegisterResponseModel responseModel = response.getResponseModel();
                    if (responseModel == null) {
                        showError(DmmGamesStoreSdkInitializeErrorCode.PROFILE_AUTO_REGISTER_MODEL_NULL);
                        UsageLogSender.sendError(ErrorKind.INITIALIZE, DmmGamesStoreSdkInitializeErrorCode.PROFILE_AUTO_REGISTER_MODEL_NULL.getErrorCode());
                        return;
                    }
                    DmmGamesStoreSdkInitializeErrorCode errCode = DmmGamesStoreSdkInitializeErrorCode.PROFILE_AUTO_REGISTER_API_FAILED;
                    DmmGamesStoreSdkInitializeErrorCode httpErrCode = DmmGamesStoreSdkInitializeErrorCode.PROFILE_AUTO_REGISTER_HTTP_STATUS;
                    // Integer division gives the status class: 404/100 is 4, so the HTTP status
                    // code is used, while 201/100 is 2, so the API-failed code stays.
                    if (httpStatus/100 != 2) {
                        errCode = httpErrCode;
                    }
                    StoreWebApiErrorModel.Error error = responseModel.getError();
                    // An error body takes precedence and reports the code chosen above together
                    // with the server error code. A non-2xx status without an error body reports
                    // the status alone, so only a 2xx response without an error reaches success.
                    if (error != null) {
                        showError(errCode, null, httpStatus, error.getCode());
                        UsageLogSender.sendError(ErrorKind.INITIALIZE, errCode.getErrorCode(), httpStatus, response.getRawBody());
                        return;
                    } else if (errCode == httpErrCode) {
                        showError(errCode, null, httpStatus);
                        UsageLogSender.sendError(ErrorKind.INITIALIZE, errCode.getErrorCode(), httpStatus, response.getRawBody());
                        return;
                    }
                    // The registered games id becomes the signup event before the user check runs
                    // again.
                    String gamesId = response.getResponseModel().getGamesId();
                    DmmGamesStoreSdk.getInstance().sendSignupEvent(gamesId);
                    startUserCheckApi();
                } catch (ExecutionException e) {
                    showError(DmmGamesStoreSdkInitializeErrorCode.PROFILE_AUTO_REGISTER_EXECUTION, e);
                    UsageLogSender.sendError(ErrorKind.INITIALIZE, DmmGamesStoreSdkInitializeErrorCode.PROFILE_AUTO_REGISTER_EXECUTION.getErrorCode());

                } catch (InterruptedException e) {
                    showError(DmmGamesStoreSdkInitializeErrorCode.PROFILE_AUTO_REGISTER_INTERRUPTED, e);
                    UsageLogSender.sendError(ErrorKind.INITIALIZE, DmmGamesStoreSdkInitializeErrorCode.PROFILE_AUTO_REGISTER_INTERRUPTED.getErrorCode());
                } catch (Throwable e) {
                    showError(DmmGamesStoreSdkInitializeErrorCode.PROFILE_AUTO_REGISTER_FATAL, e);
                    UsageLogSender.sendError(ErrorKind.INITIALIZE, DmmGamesStoreSdkInitializeErrorCode.PROFILE_AUTO_REGISTER_FATAL.getErrorCode());
                }
            }
        });
    }

    @Override
    protected void profileRegisterCallbackHandler(int resultCode, Intent data) {
        // Any non-OK result from the registration screen counts as a cancel and stops startup; OK
        // repeats the user check.
        if (resultCode != RESULT_OK) {
            UsageLogSender.sendError(ErrorKind.INITIALIZE, DmmGamesStoreSdkInitializeErrorCode.PROFILE_REGISTER_CANCEL.getErrorCode());
            showError(DmmGamesStoreSdkInitializeErrorCode.PROFILE_REGISTER_CANCEL);
        } else {
            startUserCheckApi();
        }
    }

    @Override
    protected void onUserCheckSucceed() {
        returnToPreviousScreen();
    }

    @Override
    protected void returnToPreviousScreen() {
        // サンドボックス以外の場合はPVを送信する
        if (!getSdkInstance().isSandbox()) {
            // Page views are sent only when the settings are not sandbox.
            DmmGamesPageView.sendPv(getSdkInstance().getSettings().getAppId(), getSdkInstance().getGamesId());
        }

        final DmmGamesSdkSetting settings = getSdkInstance().getSettings();
        // Waits 1000 ms before launching the main activity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Loads the activity class by the fully qualified name in settings; a wrong
                    // name is only printed to the debug log.
                    Class<?> mainActivity = Class.forName(settings.getMainActivityName());
                    Intent intent = new Intent(getMainActivityContext(), mainActivity);
                    startActivity(intent);
                } catch (Throwable throwable) {
                    throwable.printStackTrace(Log.debug());
                } finally {
                    // Runs whether or not the launch worked, so this screen always finishes with
                    // RESULT_OK.
                    setResult(RESULT_OK);
                    DmmGamesStoreSdkMainActivity.this.finish();
                }
            }
        }, 1000L);
    }

    @Override
    protected Context getMainActivityContext() {
        // This activity itself is the context for the launch intent.
        return this;
    }

}
