/*
 * Covers the start screen's branches, most through coded error dialogs. Sign-in can be cancelled,
 * fail or return no data, and an unregistered user is either registered automatically or sent to
 * the profile page. An auto-registration API error is shown and logged, and a cancelled profile
 * page shows its own code. A long-absent user gets the comeback event, and restored state brings
 * back the splash logo. Each test gets a new server, production settings, a cleared SDK and
 * captured output.
 */
package com.galratix.games.android.sdk.store;

import static com.galratix.games.android.sdk.store.SdkTestSupport.await;
import static com.galratix.games.android.sdk.store.SdkTestSupport.signInResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.galratix.games.android.webview.DmmGamesWebViewActivity;
import com.galratix.games.sdk.setting.DevelopmentMode;
import com.galratix.games.sdk.setting.DmmGamesSdkSetting;
import com.galratix.games.stub.StubWebApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    private StubWebApiServer server;
    private DmmGamesSdkSetting settings;
    private ByteArrayOutputStream out;

    @Before
    public void setUp() throws Exception {
        // A new server per test keeps registrations from leaking between tests; stopServer
        // releases it.
        server = new StubWebApiServer(0);
        settings = SdkTestSupport.settings(server.getBaseUrl(), DevelopmentMode.PRODUCTION);
        SdkTestSupport.resetSdk();
        out = SdkTestSupport.captureOut();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The SDK is created here rather than in setUp, so a test can change settings or server state
     * first.
     */
    private Activity signIn(int resultCode, Intent data) throws InterruptedException {
        DmmGamesStoreSdk.createInstance(RuntimeEnvironment.getApplication(), settings, "NATIVE");
        return SdkTestSupport.startAndSignIn(resultCode, data);
    }

    private static String awaitErrorDialog() throws InterruptedException {
        // Returns the message of the latest dialog once one exists; tests look for the code in
        // parentheses, such as (E2001).
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void awaitGameStarted(Activity activity) throws InterruptedException {
        // Success means the screen finished with RESULT_OK and started the activity named by
        // mainActivityName.
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(SdkTestSupport.GameMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCancelledSignInShowsTheLoginCancelErrorWhoseCloseButtonCancels() throws Exception {
        // A cancelled sign-in shows E2001, and its negative button finishes the screen with
        // RESULT_CANCELED.
        Activity activity = signIn(Activity.RESULT_CANCELED, null);
        assertTrue(awaitErrorDialog().contains("(E2001)"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aFailedSignInShowsTheLoginFailedErrorWhoseRetryButtonSignsInAgain() throws Exception {
        // RESULT_FIRST_USER counts as a failed sign-in (E2002), and its positive button starts a
        // new sign-in request.
        ShadowActivity shadow = shadowOf(signIn(Activity.RESULT_FIRST_USER, null));
        assertTrue(awaitErrorDialog().contains("(E2002)"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> shadow.peekNextStartedActivityForResult() != null);
    }

    @Test
    public void aSignInAnsweredOkWithoutItsDataShowsTheLoginFailedError() throws Exception {
        // RESULT_OK with an empty Intent gives the same E2002 as a failed sign-in.
        signIn(Activity.RESULT_OK, new Intent());
        assertTrue(awaitErrorDialog().contains("(E2002)"));
    }

    @Test
    public void anUnregisteredUserIsAutoRegisteredAndGetsTheSignupEvent() throws Exception {
        // With the skip flag on, an unregistered user is registered through the API instead of the
        // profile page and gets signup event 3.
        settings.setProfileRegisterSkipEnable(true);
        Activity activity = signIn(Activity.RESULT_OK, signInResult("open-2", "token-2"));
        awaitGameStarted(activity);
        assertTrue(out.toString().contains("AI-AD signup eventId=3 userId=" + DmmGamesStoreSdk.getInstance().getGamesId()));
    }

    @Test
    public void anAutoRegistrationAnsweredWithAnApiErrorShowsItsCodeAndLogsIt() throws Exception {
        settings.setProfileRegisterSkipEnable(true);
        // A refused registration shows the code, the HTTP status and the API error code together,
        // and is sent as a usage log with code E4002.
        server.setRegistrationOpen(false);
        signIn(Activity.RESULT_OK, signInResult("open-2", "token-2"));
        assertTrue(awaitErrorDialog().contains("(E4002 / HTTP 200 / REGISTRATION_CLOSED)"));
        // The usage log may arrive after the dialog appears, so it gets its own wait.
        await(() -> server.getUsageLogs().stream().anyMatch(log -> "E4002".equals(log.get("code"))));
    }

    @Test
    public void anUnregisteredUserRegistersOnTheProfilePageAndThenReachesTheGame() throws Exception {
        // With the skip flag left null, an unregistered user is sent to the profile page, which is
        // started for a result.
        Activity activity = signIn(Activity.RESULT_OK, signInResult("open-3", "token-3"));
        ShadowActivity shadow = shadowOf(activity);
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent pageIntent = shadow.getNextStartedActivityForResult().intent;
        // Robolectric does not launch started activities, so the page is built from the recorded
        // intent.
        Activity page = Robolectric.buildActivity(DmmGamesWebViewActivity.class, pageIntent).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(server.getBaseUrl() + "/profile/register?app_id=game1", shadowOf(webView).getLastLoadedUrl());

        // The page's part: it registers the user and reports the new ID, then closes itself.
        String gamesId = server.register("open-3");
        // Calls the page's JavaScript interface as the page would: setUserId hands over the new
        // games ID before close.
        DmmGamesWebViewActivity.PageInterface pageInterface = (DmmGamesWebViewActivity.PageInterface)
                shadowOf(webView).getJavascriptInterface(DmmGamesWebViewActivity.JAVASCRIPT_INTERFACE_NAME);
        pageInterface.setUserId(gamesId);
        pageInterface.close();
        await(page::isFinishing);
        // Results are not delivered between activities here, so the page's result code is passed
        // back to the start screen manually.
        shadow.receiveResult(pageIntent, shadowOf(page).getResultCode(), null);

        awaitGameStarted(activity);
        assertTrue(out.toString().contains("AI-AD signup eventId=3 userId=" + gamesId));
    }

    @Test
    public void aCancelledProfilePageShowsProfileRegisterCancel() throws Exception {
        Activity activity = signIn(Activity.RESULT_OK, signInResult("open-4", "token-4"));
        ShadowActivity shadow = shadowOf(activity);
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        // Cancelling the profile page shows E5001 instead.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(awaitErrorDialog().contains("(E5001)"));
    }

    @Test
    public void aComebackUserGetsTheComebackEvent() throws Exception {
        String gamesId = server.register("open-5");
        // The last login is set one minute beyond the comeback threshold, so this user counts as
        // returning.
        server.setLastLogin("open-5", System.currentTimeMillis() - StubWebApiServer.COMEBACK_AFTER_MILLIS - 60000);
        awaitGameStarted(signIn(Activity.RESULT_OK, signInResult("open-5", "token-5")));
        // The comeback line can appear after the screen has finished, so it is awaited separately.
        await(() -> out.toString().contains("AI-AD comeback eventId=6 userId=" + gamesId));
    }

    @Test
    public void restoringTheStateSetsTheSplashLogo() throws Exception {
        DmmGamesStoreSdk.createInstance(RuntimeEnvironment.getApplication(), settings, "NATIVE");
        ActivityController<DmmGamesStoreSdkMainActivity> controller
                = Robolectric.buildActivity(DmmGamesStoreSdkMainActivity.class).setup();
        assertNotNull(splashLogo(controller.get()).getDrawable());
        ActivityController<DmmGamesStoreSdkMainActivity> restored
                = Robolectric.buildActivity(DmmGamesStoreSdkMainActivity.class).create(new Bundle());
        assertNull(splashLogo(restored.get()).getDrawable());
        restored.restoreInstanceState(new Bundle());
        assertNotNull(splashLogo(restored.get()).getDrawable());
    }

    private static ImageView splashLogo(Activity activity) {
        // Depends on layout: the content view's first child is the splash container, and its first
        // child is the logo.
        ViewGroup splash = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (ImageView) splash.getChildAt(0);
    }
}
