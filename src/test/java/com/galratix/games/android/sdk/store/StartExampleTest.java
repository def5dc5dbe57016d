/*
 * Runs one successful start in order: register open-1, create the SDK for the server's base URL,
 * sign in, then wait for the screen to finish with RESULT_OK after starting the game's main
 * activity. It checks that the registration's games ID reaches the page view, the SDK instance and
 * the AI-AD login line, and that the menu holds the sign-in IDs.
 */
package com.galratix.games.android.sdk.store;

import static com.galratix.games.android.sdk.store.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galratix.games.sdk.setting.DevelopmentMode;
import com.galratix.games.stub.StubWebApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

/**
 * The start example: the game creates the SDK pointed at the stand-in server and runs the start screen;
 * this class answers the sign-in as the sign-in service would. Each step is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExampleTest {

    @Test
    public void registeredUserReachesTheGame() throws Exception {
        StubWebApiServer server = new StubWebApiServer(0);
        try {
            String gamesId = server.register("open-1");
            // Reset while the server is up and before capture, so an instance left by an earlier
            // test cannot be reused.
            SdkTestSupport.resetSdk();
            ByteArrayOutputStream out = SdkTestSupport.captureOut();
            DmmGamesStoreSdk.createInstance(RuntimeEnvironment.getApplication(),
                    SdkTestSupport.settings(server.getBaseUrl(), DevelopmentMode.PRODUCTION), "NATIVE");
            System.out.println("example: SDK created, version " + DmmGamesStoreSdk.getSdkVersion());

            System.out.println("example: start screen started; signing in as open-1");
            Activity activity = SdkTestSupport.startAndSignIn(Activity.RESULT_OK,
                    SdkTestSupport.signInResult("open-1", "token-1"));
            // The screen finishing is the signal that the flow chose the game; the started
            // activity is read only after that.
            await(activity::isFinishing);
            Intent started = shadowOf(activity).getNextStartedActivity();
            System.out.println("example: the start screen started " + started.getComponent().getClassName());
            assertEquals(SdkTestSupport.GameMainActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

            // The page view may reach the server after the screen finishes, so it gets its own
            // wait.
            await(() -> !server.getPageViews().isEmpty());
            assertEquals(gamesId, server.getPageViews().get(0).get("games_id"));
            assertEquals(gamesId, DmmGamesStoreSdk.getInstance().getGamesId());
            assertEquals("unique-open-1", DmmGamesStoreSdk.getInstance().getMenu().getUniqueId());
            assertEquals("secure-open-1", DmmGamesStoreSdk.getInstance().getMenu().getSecureId());
            // A registered user gets the login event, whose ID 5 comes from the test settings.
            assertTrue(out.toString().contains("AI-AD login eventId=5 userId=" + gamesId));
            System.out.println("example: done, the game's main activity runs");
        } finally {
            server.stop();
        }
    }
}
