/*
 * Marketing event hooks. init must come first with the settings, boot runs at app start, and the
 * per-user events carry the user ID, with spend also carrying a price.
 */
package com.galratix.games.android.marketing;

import android.content.Context;

import com.galratix.games.sdk.setting.DmmGamesSdkSetting;

/**
 * AI-AD(広告計測)へイベントを送ります。
 */
public interface AiADSdk {

    void init(Context context, DmmGamesSdkSetting settings);

    void boot(Context context);

    void signup(String userId);

    void login(String userId);

    void comeback(String userId);

    void spend(String userId, double price);
}
