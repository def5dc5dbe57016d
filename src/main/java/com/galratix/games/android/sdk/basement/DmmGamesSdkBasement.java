/*
 * Shared SDK state. The constructor fixes the settings, SDK type and device name, and points
 * WebApiRequest at the configured base URL with this instance's thread pool. The login values
 * arrive later through the setters, the start screen in the same package fills config, and the
 * user check fills userId. Methods that read these fields see null until those steps have run.
 */
package com.galratix.games.android.sdk.basement;

import android.content.Context;
import android.os.Build;

import com.galratix.games.android.auth.DmmGamesAndroidAuthIntentHelper;
import com.galratix.games.api.WebApiRequest;
import com.galratix.games.api.sdk.config.ConfigurationGetResponseModel;
import com.galratix.games.sdk.setting.DevelopmentMode;
import com.galratix.games.sdk.setting.DmmGamesSdkSetting;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDKの基底です。設定と、開始画面のログインで得た値を持ちます。
 */
public abstract class DmmGamesSdkBasement {

    protected final DmmGamesSdkSetting settings;
    protected final String sdkType;
    /** 実行中の端末のデバイス名です。 */
    protected final String playDevice;
    protected String uniqueId;
    protected String secureId;
    protected String sandboxToken;
    /** ユーザー確認APIが返したユーザーのIDです。分かるまではnullです。 */
    protected String userId;

    /**
     * A cached pool creates threads on demand and reuses idle ones. It is shared by
     * WebApiRequest.send and the start screen's API calls, and this class never shuts it down.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final DmmGamesAndroidAuthIntentHelper intentHelper = new DmmGamesAndroidAuthIntentHelper();
    private String openId;
    private String accessToken;
    /** 開始画面が設定取得APIの結果を設定します。 */
    ConfigurationGetResponseModel config;

    /**
     * printDebugSettings is abstract and runs inside this constructor, so a subclass
     * implementation still sees its own fields at their default values.
     */
    protected DmmGamesSdkBasement(Context context, DmmGamesSdkSetting settings, String sdkType) {
        this.settings = settings;
        this.sdkType = sdkType;
        this.playDevice = Build.DEVICE;
        printDebugSettings(settings);
        // setUp writes static fields, so constructing a second instance redirects every later
        // request, including those made through the first instance, to the new base URL and
        // executor.
        WebApiRequest.setUp(settings.getWebApiBaseUrl(), executor);
    }

    protected abstract String getModuleVersion();

    protected abstract void printDebugSettings(DmmGamesSdkSetting settings);

    public DmmGamesSdkSetting getSettings() {
        return settings;
    }

    public ConfigurationGetResponseModel getConfig() {
        return config;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public DmmGamesAndroidAuthIntentHelper getIntentHelper() {
        return intentHelper;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getGamesId() {
        return userId;
    }

    /**
     * Any mode other than SANDBOX, null included, gives false.
     */
    public boolean isSandbox() {
        return settings.getDevelopmentMode() == DevelopmentMode.SANDBOX;
    }

    /**
     * These setters store values as given, with no null check.
     */
    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setSecureId(String secureId) {
        this.secureId = secureId;
    }

    public void setSandboxToken(String sandboxToken) {
        this.sandboxToken = sandboxToken;
    }
}
