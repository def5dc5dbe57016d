/*
 * Implements every AiADSdk hook as a no-op, so callers can invoke the hooks unconditionally.
 * Unlike the logging implementation it never reads settings, so calling a hook before init also
 * does nothing.
 */
package com.galratix.games.android.marketing.impl;

import android.content.Context;

import com.galratix.games.android.marketing.AiADSdk;
import com.galratix.games.sdk.setting.DmmGamesSdkSetting;

/**
 * AI-ADを使わない場合の実装です。何もしません。
 */
public class EmptyAiADSdk implements AiADSdk {

    @Override
    public void init(Context context, DmmGamesSdkSetting settings) {
    }

    @Override
    public void boot(Context context) {
    }

    @Override
    public void signup(String userId) {
    }

    @Override
    public void login(String userId) {
    }

    @Override
    public void comeback(String userId) {
    }

    @Override
    public void spend(String userId, double price) {
    }
}
