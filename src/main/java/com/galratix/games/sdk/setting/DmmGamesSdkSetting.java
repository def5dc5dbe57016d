/*
 * Mutable holder for every SDK setting, filled either by the legacy XML subclass or directly
 * through setters, as the tests do. Nothing is validated here and nothing has a default beyond
 * Java's: strings, lists and enums start as null, the timeout starts at 0, and
 * profileRegisterSkipEnable stays null until it is set. Getters return the stored list references,
 * so changing a returned list changes the settings.
 */
package com.galratix.games.sdk.setting;

import java.util.List;

/**
 * SDKの設定です。各値は呼び出し側がセッターで設定します。
 * webApiBaseUrl はSDKのWeb APIの接続先で、既定の接続先はありません。
 */
public class DmmGamesSdkSetting {

    private String appId;
    private String consumerKey;
    private String consumerSecret;
    /**
     * Null is accepted here; the SDK test shows that creating the SDK with a null mode fails with
     * a NullPointerException as the cause.
     */
    private DevelopmentMode developmentMode;
    private Environment environment;
    private String mainActivityName;
    private String oauthSignaturePublicKey;
    /**
     * Milliseconds; the legacy loader parses the attribute with Long.parseLong, for example 30000.
     */
    private long webViewTimeoutMillis;
    /**
     * One list per event kind. In the SDK tests, an empty spend list or a null first-boot list is
     * enough to make the SDK choose EmptyAiADSdk.
     */
    private List<Long> firstBootEventIds;
    private List<Long> bootEventIds;
    private List<Long> signupEventIds;
    private List<Long> spendEventIds;
    private List<Long> loginEventIds;
    private List<Long> comebackEventIds;
    /**
     * The legacy loader takes this from its constructor argument, not from the XML. The SDK
     * reports it after the platform name, for example NATIVE 1.9.0.
     */
    private String sdkVersion;
    /**
     * Boxed so that an unset value stays null, which is distinct from an explicit false.
     */
    private Boolean profileRegisterSkipEnable;
    /**
     * Used as a prefix for requests; the profile page test expects this base plus
     * /profile/register?app_id=game1.
     */
    private String webApiBaseUrl;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }

    public String getConsumerKey() { return consumerKey; }
    public void setConsumerKey(String consumerKey) { this.consumerKey = consumerKey; }

    public String getConsumerSecret() { return consumerSecret; }
    public void setConsumerSecret(String consumerSecret) { this.consumerSecret = consumerSecret; }

    public DevelopmentMode getDevelopmentMode() { return developmentMode; }
    public void setDevelopmentMode(DevelopmentMode developmentMode) { this.developmentMode = developmentMode; }

    public Environment getEnvironment() { return environment; }
    public void setEnvironment(Environment environment) { this.environment = environment; }

    public String getMainActivityName() { return mainActivityName; }
    public void setMainActivityName(String mainActivityName) { this.mainActivityName = mainActivityName; }

    public String getOauthSignaturePublicKey() { return oauthSignaturePublicKey; }
    public void setOauthSignaturePublicKey(String key) { this.oauthSignaturePublicKey = key; }

    public long getWebViewTimeoutMillis() { return webViewTimeoutMillis; }
    public void setWebViewTimeoutMillis(long webViewTimeoutMillis) { this.webViewTimeoutMillis = webViewTimeoutMillis; }

    public List<Long> getFirstBootEventIds() { return firstBootEventIds; }
    public void setFirstBootEventIds(List<Long> eventIds) { this.firstBootEventIds = eventIds; }

    public List<Long> getBootEventIds() { return bootEventIds; }
    public void setBootEventIds(List<Long> eventIds) { this.bootEventIds = eventIds; }

    public List<Long> getSignupEventIds() { return signupEventIds; }
    public void setSignupEventIds(List<Long> eventIds) { this.signupEventIds = eventIds; }

    public List<Long> getSpendEventIds() { return spendEventIds; }
    public void setSpendEventIds(List<Long> eventIds) { this.spendEventIds = eventIds; }

    public List<Long> getLoginEventIds() { return loginEventIds; }
    public void setLoginEventIds(List<Long> eventIds) { this.loginEventIds = eventIds; }

    public List<Long> getComebackEventIds() { return comebackEventIds; }
    public void setComebackEventIds(List<Long> eventIds) { this.comebackEventIds = eventIds; }

    public String getSdkVersion() { return sdkVersion; }
    public void setSdkVersion(String sdkVersion) { this.sdkVersion = sdkVersion; }

    public Boolean isProfileRegisterSkipEnable() { return profileRegisterSkipEnable; }
    public void setProfileRegisterSkipEnable(Boolean enable) { this.profileRegisterSkipEnable = enable; }

    public String getWebApiBaseUrl() { return webApiBaseUrl; }
    public void setWebApiBaseUrl(String webApiBaseUrl) { this.webApiBaseUrl = webApiBaseUrl; }
}
