/*
 * STAND-IN: AI-AD is an outside ad service that is not rebuilt here. This plain stand-in takes each
 * event's IDs from the settings (the first-boot IDs on the first boot only) and writes them with the
 * user ID or price to Log.debug() instead of sending them to the service.
 */
package com.galratix.games.android.marketing.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.galratix.games.android.marketing.AiADSdk;
import com.galratix.games.log.Log;
import com.galratix.games.sdk.setting.DmmGamesSdkSetting;

import java.util.List;

/**
 * For each hook, writes one debug log line per configured event ID. init must run before any other
 * call, because every method reads settings and throws a NullPointerException while it is still
 * null.
 */
public class AiADSdkForProductionRelease implements AiADSdk {

    private DmmGamesSdkSetting settings;

    @Override
    public void init(Context context, DmmGamesSdkSetting settings) {
        this.settings = settings;
    }

    @Override
    public void boot(Context context) {
        // The flag lives in this private preferences file and persists across launches, so the
        // firstBoot events fire once per install until the app data is cleared.
        SharedPreferences preferences = context.getSharedPreferences("dmm_games_aiad", Context.MODE_PRIVATE);
        if (!preferences.getBoolean("booted", false)) {
            // The flag is set before the events are logged, and on that first call the boot events
            // follow the firstBoot ones.
            preferences.edit().putBoolean("booted", true).apply();
            send("firstBoot", settings.getFirstBootEventIds(), "");
        }
        send("boot", settings.getBootEventIds(), "");
    }

    @Override
    public void signup(String userId) {
        send("signup", settings.getSignupEventIds(), " userId=" + userId);
    }

    @Override
    public void login(String userId) {
        send("login", settings.getLoginEventIds(), " userId=" + userId);
    }

    @Override
    public void comeback(String userId) {
        send("comeback", settings.getComebackEventIds(), " userId=" + userId);
    }

    @Override
    public void spend(String userId, double price) {
        send("spend", settings.getSpendEventIds(), " userId=" + userId + " price=" + price);
    }

    /**
     * A null list means the event is not configured, and an empty list also logs nothing. Example:
     * login IDs [10, 11] for user 7 give the two lines "AI-AD login eventId=10 userId=7" and the
     * same line with 11.
     */
    private static void send(String event, List<Long> eventIds, String values) {
        if (eventIds == null) {
            return;
        }
        for (Long eventId : eventIds) {
            Log.debug().println("AI-AD " + event + " eventId=" + eventId + values);
        }
    }
}
