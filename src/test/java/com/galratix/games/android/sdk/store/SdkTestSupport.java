/*
 * Tests combine these helpers in order: clear the singleton, build settings for a base URL,
 * capture output, create the SDK, then start the start screen and answer its sign-in request.
 * Waiting advances Robolectric's paused main looper in small steps until a condition holds,
 * because the flow moves on only as that looper runs.
 */
package com.galratix.games.android.sdk.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galratix.games.sdk.setting.DevelopmentMode;
import com.galratix.games.sdk.setting.DmmGamesSdkSetting;
import com.galratix.games.sdk.setting.Environment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the game's settings, the sign-in service's answer, and waiting for the flow.
 */
final class SdkTestSupport {

    /** The game's main activity, named by the settings. */
    public static class GameMainActivity extends Activity {
    }

    private SdkTestSupport() {
    }

    /**
     * Sets every field except profileRegisterSkipEnable, which stays null, and the mode may be
     * null. The event lists hold 1 to 6 in field order, which tests match in printed lines such as
     * login eventId=5.
     */
    static DmmGamesSdkSetting settings(String webApiBaseUrl, DevelopmentMode mode) {
        DmmGamesSdkSetting settings = new DmmGamesSdkSetting();
        settings.setAppId("game1");
        settings.setConsumerKey("key1");
        settings.setConsumerSecret("secret1");
        settings.setDevelopmentMode(mode);
        settings.setEnvironment(Environment.DEVELOPMENT);
        settings.setMainActivityName(GameMainActivity.class.getName());
        settings.setWebViewTimeoutMillis(30000);
        settings.setFirstBootEventIds(List.of(1L));
        settings.setBootEventIds(List.of(2L));
        settings.setSignupEventIds(List.of(3L));
        settings.setSpendEventIds(List.of(4L));
        settings.setLoginEventIds(List.of(5L));
        settings.setComebackEventIds(List.of(6L));
        settings.setSdkVersion("1.9.0");
        settings.setWebApiBaseUrl(webApiBaseUrl);
        return settings;
    }

    /** Forgets the SDK, so that the next createInstance creates one. */
    static void resetSdk() throws ReflectiveOperationException {
        // This name must match the SDK's private static field; if that field is renamed, every
        // test fails at this lookup.
        Field instance = DmmGamesStoreSdk.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Keeps what is printed to standard output (Log.debug()) from now on, still printing it. */
    static ByteArrayOutputStream captureOut() {
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // The current stream is remembered, so a second capture still forwards to the first one.
        PrintStream original = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                captured.write(b);
                original.write(b);
            }
        }, true));
        return captured;
    }

    /** Runs the main looper, 50 ms of its clock at a time, until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // A ten-second wall-clock limit, independent of the looper's own clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the tasks due within the next 50 ms of the looper's clock, so delayed posts
            // fire too.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // A real pause that gives work on other threads time to progress before the next
            // check.
            Thread.sleep(20);
        }
    }

    /** What the sign-in service returns for a user. */
    static Intent signInResult(String openId, String accessToken) {
        // Every value is derived from openId, so open-1 gives unique-open-1 and secure-open-1,
        // which StartExampleTest checks on the menu.
        return new Intent().putExtra("uniqueId", "unique-" + openId).putExtra("secureId", "secure-" + openId)
                .putExtra("sandboxToken", "sandbox-" + openId).putExtra("openId", openId)
                .putExtra("accessToken", accessToken).putExtra("authType", "password");
    }

    /** Starts the start screen and answers its sign-in request as the sign-in service would. */
    static DmmGamesStoreSdkMainActivity startAndSignIn(int resultCode, Intent data) throws InterruptedException {
        ActivityController<DmmGamesStoreSdkMainActivity> controller
                = Robolectric.buildActivity(DmmGamesStoreSdkMainActivity.class).setup();
        ShadowActivity shadow = shadowOf(controller.get());
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        // The original request intent is passed back so that Robolectric can match the result to
        // its request code.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, resultCode, data);
        return controller.get();
    }
}
