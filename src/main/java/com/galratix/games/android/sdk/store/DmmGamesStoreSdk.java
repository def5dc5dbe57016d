/*
 * Holds the store SDK as a process-wide singleton built by createInstance. That method runs the
 * base setup and then picks an AiADSdk implementation: the no-op EmptyAiADSdk under APK cloud, in
 * sandbox mode, or when any of the first-boot, boot, signup or spend event id lists is missing or
 * empty, and the production one otherwise. The instance registers a callback with
 * DmmGamesWebViewActivity, so a user id reported by the web view becomes a signup event.
 * DmmGamesStoreSdkMainActivity stores the menu and auth ids after login and triggers the login and
 * comeback events, and openPaymentView later forwards those ids to a web view. getInstance returns
 * null until createInstance has succeeded.
 */
package com.galratix.games.android.sdk.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galratix.games.android.marketing.AiADSdk;
import com.galratix.games.android.marketing.impl.AiADSdkForProductionRelease;
import com.galratix.games.android.marketing.impl.EmptyAiADSdk;
import com.galratix.games.android.menu.DmmGamesAndroidMenu;
import com.galratix.games.android.sdk.basement.DmmGamesSdkBasement;
import com.galratix.games.android.sdk.basement.error.DmmGamesStoreSdkInitializeException;
import com.galratix.games.android.sdk.store.internal.R;
import com.galratix.games.android.util.store.DmmGamesAndroidStoreUtil;
import com.galratix.games.android.webview.DmmGamesSetUserIdCallback;
import com.galratix.games.android.webview.DmmGamesWebViewActivity;
import com.galratix.games.api.opensocial.DmmGamesPaymentApi;
import com.galratix.games.log.Log;
import com.galratix.games.log.usage.UsageLogSender;
import com.galratix.games.sdk.setting.DevelopmentMode;
import com.galratix.games.sdk.setting.DmmGamesSdkSetting;
import com.galratix.games.sdk.setting.legacy.DmmGamesGamesSdkLegacySettings;

import java.util.List;

public class DmmGamesStoreSdk extends DmmGamesSdkBasement {

    /**
     * Written only inside the synchronized createInstance methods; volatile lets the
     * unsynchronized getInstance see the finished object from any thread.
     */
    private static volatile DmmGamesStoreSdk instance;

    /**
     * Chosen once in the constructor and never replaced; every event method below forwards to it.
     */
    private final AiADSdk aiADSdk;
    /**
     * Stays null until setMenu runs after a successful login, so getMenu returns null before then.
     */
    private DmmGamesAndroidMenu menu;

    /**
     * コンストラクタです。
     * @param context アプリケーションのコンテキスト
     * @param settings SDKの設定
     * @param sdkType SDKの種類
     */
    private DmmGamesStoreSdk(Context context, DmmGamesSdkSetting settings, String sdkType) {
        super(context, settings, sdkType);

        // AI-ADの初期化
        aiADSdk = createAiADSdk(settings, DmmGamesAndroidStoreUtil.isPlayingApkCloud(playDevice));
        // Passes the application context rather than the given one, so an Activity given as
        // context is not handed on to the ad SDK.
        aiADSdk.init(context.getApplicationContext(), settings);

        // Java runs instance field initializers right after super(...) returns, so
        // setUserIdCallback is already non-null when it is registered here.
        DmmGamesWebViewActivity.setSetUserIdCallback(setUserIdCallback);
    }

    /**
     * For example, an APK cloud device gets EmptyAiADSdk even when every event id list is
     * configured.
     */
    private static AiADSdk createAiADSdk(DmmGamesSdkSetting settings, boolean isApkCloud) {
        if (isApkCloud || !isEnableAiADSdk(settings)) {
            return new EmptyAiADSdk();
        }

        return new AiADSdkForProductionRelease();
    }

    /**
     * Sandbox mode always disables it; otherwise all four lists must be non-empty, so null spend
     * ids alone give false. The login and comeback id lists are not consulted.
     */
    private static boolean isEnableAiADSdk(DmmGamesSdkSetting settings) {
        if (settings.getDevelopmentMode() == DevelopmentMode.SANDBOX) {
            // サンドボックスサーバーを利用している場合は利用しない
            return false;
        }
        return isNotEmptyEventIds(settings.getFirstBootEventIds())
                && isNotEmptyEventIds(settings.getBootEventIds())
                && isNotEmptyEventIds(settings.getSignupEventIds())
                && isNotEmptyEventIds(settings.getSpendEventIds());
    }

    private static boolean isNotEmptyEventIds(List<Long> eventIds) {
        return eventIds != null && eventIds.size() > 0;
    }

    /**
     * コンストラクタです(レガシー設定用)。
     * @param context アプリケーションのコンテキスト
     * @param sdkSettingId  DmmGamesSdkの設定値
     */
    private DmmGamesStoreSdk(Context context, int sdkSettingId) throws Throwable {
        // Loads settings from the legacy resource id and uses the NATIVE usage-log type name as
        // sdkType; the legacy settings constructor may throw, hence throws Throwable.
        this(context, new DmmGamesGamesSdkLegacySettings(context, sdkSettingId, "1.9.0"), UsageLogSender.Type.NATIVE.name());
    }

    public static synchronized void createInstance(final Context context, final int sdkSettingId) {
        // A second call is ignored even if it brings different settings; the first instance stays.
        if (instance != null) {
            return;
        }
        try {
            instance = new DmmGamesStoreSdk(context, sdkSettingId);
        } catch (Throwable throwable) {
            // Any failure, checked or not, is rethrown wrapped; the method declares no throws
            // clause, so that type is unchecked, and instance stays null so a later call can
            // retry.
            throw new DmmGamesStoreSdkInitializeException(throwable);
        }
    }

    /**
     * Same rule as the legacy overload: the first successful call wins, and a failure leaves
     * instance null.
     */
    public static synchronized void createInstance(final Context context, final DmmGamesSdkSetting settings, final String sdkType) {
        if (instance != null) {
            return;
        }
        try {
            instance = new DmmGamesStoreSdk(context, settings, sdkType);
        } catch (Throwable throwable) {
            throw new DmmGamesStoreSdkInitializeException(throwable);
        }
    }

    /**
     * シングルトンインスタンスを取得します。
     * @return シングルトンインスタンス
     */
    public static DmmGamesStoreSdk getInstance() {
        return instance;
    }

    /**
     * Opens the payment web view for the transaction, and the result comes back to the activity's
     * onActivityResult under requestCode. uniqueId, secureId and sandboxToken are the values the
     * main activity stored after login, so they are null before authentication.
     */
    public void openPaymentView(Activity activity, int requestCode, DmmGamesPaymentApi.Response.Model model) {
        Intent intent = new Intent(activity, DmmGamesWebViewActivity.class);
        intent.putExtra("bundlePageUrl", model.getTransactionUrl());
        intent.putExtra("bundleDevelopmentMode", settings.getDevelopmentMode().name());
        intent.putExtra("bundleUniqueId", uniqueId);
        intent.putExtra("bundleSecureId", secureId);
        intent.putExtra("bundleSandboxToken", sandboxToken);
        intent.putExtra("bundlePageTitle", activity.getString(R.string.webview_title_payment));
        intent.putExtra("bundleTimeoutMillis", settings.getWebViewTimeoutMillis());
        intent.putExtra("bundleSdkVersion", getSdkVersion());

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * メニューを取得します。
     * このSDKで画面遷移を行う場合にこのメソッドから取得したメニューを設定して下さい。
     * @return メニュー
     */
    public DmmGamesAndroidMenu getMenu() {
        return menu;
    }

    /**
     * メニューを設定します。認証成功後に設定する事が期待されています。
     *
     * @param menu メニュー
     */
    /* package */ void setMenu(DmmGamesAndroidMenu menu) {
        this.menu = menu;
    }

    /**
     * サインアップイベントを送信します。
     * @param gamesId ユーザーID
     */
    protected void sendSignupEvent(final String gamesId) {
        if (aiADSdk == null) {
            return;
        }

        aiADSdk.signup(gamesId);
    }

    /**
     * 課金イベントを送信します。
     *
     * @param price 課金金額
     */
    public void sendSpendEvent(double price) {
        if (userId == null) {
            return;
        }
        if (aiADSdk != null) {
            aiADSdk.spend(userId, price);
        }
    }

    /**
     * ログインイベントを送信します。
     */
    /* package */ void sendLoginEvent() {
        if (userId == null) return;
        if (aiADSdk != null) {
            aiADSdk.login(userId);
        }
    }

    /**
     * カムバックイベントを送信します。
     * @param userId ユーザーID
     */
    /* package */ void sendComebackEvent(final String userId) {
        if (userId == null) return;
        if (aiADSdk != null) {
            aiADSdk.comeback(userId);
        }
    }

    /* package */ AiADSdk getAiADSdk() {
        return aiADSdk;
    }

    /**
     * SDKのバージョンを取得します。
     * @return SDKのバージョン
     */
    public static String getSdkVersion() {
        // Falls back to the fixed module version before createInstance has run or when settings
        // are absent. Otherwise it joins sdkType and the settings' version with a space, so the
        // legacy constructor yields "NATIVE " followed by that version.
        if (getInstance() == null || getInstance().getSettings() == null) {
            return "1.9.0";
        } else {
            return getInstance().sdkType + " " + getInstance().getSettings().getSdkVersion();
        }
    }

    /**
     * Turns the user id reported by the web view into a signup event.
     */
    private DmmGamesSetUserIdCallback setUserIdCallback = new DmmGamesSetUserIdCallback() {
        @Override
        public void onSetUserId(String userId) {
            // signupイベントを送信する
            sendSignupEvent(userId);
        }
    };

    @Override
    protected String getModuleVersion() {
        return "1.9.0";
    }


    @Override
    protected void printDebugSettings(DmmGamesSdkSetting settings) {
        if (settings == null) {
            Log.debug().println("##### Setting is null #####");
            return;
        }

        Log.debug().println("##############");
        // Prints each setting on its own tab-indented line; consumerSecret is always written as a
        // fixed mask instead of its value.
        Log.debug().println(
                "Settings {" +
                        "\n\t" +
                        "appId = \"" +
                        settings.getAppId() +
                        "\"" +
                        "\n\t" +
                        "consumerKey = \"" +
                        settings.getConsumerKey() +
                        "\"" +
                        "\n\t" +
                        "consumerSecret = \"" +
                        "****" +
                        "\"" +
                        "\n\t" +
                        "developmentMode = \"" +
                        settings.getDevelopmentMode().name() +
                        "\"" +
                        "\n\t" +
                        "environment = \"" +
                        settings.getEnvironment().name() +
                        "\"" +
                        "\n\t" +
                        "mainActivityName = \"" +
                        settings.getMainActivityName() +
                        "\"" +
                        "\n\t" +
                        "oauthSignaturePublicKey = \"" +
                        settings.getOauthSignaturePublicKey() +
                        "\"" +
                        "\n\t" +
                        "webViewTimeoutMillis = \"" +
                        settings.getWebViewTimeoutMillis() +
                        "\"" +
                        "\n\t" +
                        "firstBootEventIds = \"" +
                        getEventIdsString(settings.getFirstBootEventIds()) +
                        "\"" +
                        "\n\t" +
                        "bootEventIds = \"" +
                        getEventIdsString(settings.getBootEventIds()) +
                        "\"" +
                        "\n\t" +
                        "signupEventIds = \"" +
                        getEventIdsString(settings.getSignupEventIds()) +
                        "\"" +
                        "\n\t" +
                        "spendEventIds = \"" +
                        getEventIdsString(settings.getSpendEventIds()) +
                        "\"" +
                        "\n\t" +
                        "loginEventIds = \"" +
                        getEventIdsString(settings.getLoginEventIds()) +
                        "\"" +
                        "\n\t" +
                        "comebackEventIds = \"" +
                        getEventIdsString(settings.getComebackEventIds()) +
                        "\"" +
                        "\n" +
                        "}");
        Log.debug().println("##############");
    }

    /**
     * Null entries are skipped and every id is followed by ", ", so [1, null, 2] gives "[ 1, 2,
     * ]", while null or an empty list gives "[ ]".
     */
    public static String getEventIdsString(List<Long> eventIds) {
        if (eventIds == null) {
            return "[ ]";
        }
        StringBuilder builder = new StringBuilder("[ ");
        for (Long eventId : eventIds) {
            if (eventId == null) continue;
            builder.append(eventId).append(", ");
        }
        return builder.append(']').toString();
    }

}
