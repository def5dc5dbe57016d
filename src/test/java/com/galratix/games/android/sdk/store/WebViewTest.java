/*
 * Robolectric tests of the store SDK's payment page. Each test builds the SDK in a chosen
 * development mode and a game activity, and has the SDK start the web-view activity for a payment
 * URL. It then builds that activity itself from the captured intent and inspects its WebView
 * through the shadow. The tests check the URL and headers the page loads with, and that the page's
 * JavaScript close call, the back key and a 30-second idle finish the activity with OK or
 * CANCELED. They also check that the page's user ID and spend events are printed to standard
 * output.
 */
package com.galratix.games.android.sdk.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galratix.games.android.sdk.basement.DmmGamesSdkBasement;
import com.galratix.games.android.webview.DmmGamesWebViewActivity;
import com.galratix.games.api.opensocial.DmmGamesPaymentApi;
import com.galratix.games.sdk.setting.DevelopmentMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    /**
     * The payment activity must load exactly the URL passed in the response model, because the
     * test compares this value with the WebView's last loaded URL.
     */
    private static final String PAY_URL = "https://payment.example/transaction/1";
    private DmmGamesStoreSdk sdk;
    private Activity game;

    /**
     * Resets the SDK through SdkTestSupport before createInstance, so each test starts from its
     * own settings and mode; sdk and game are then shared by the helpers below.
     */
    private void createSdk(DevelopmentMode mode) throws ReflectiveOperationException {
        SdkTestSupport.resetSdk();
        DmmGamesStoreSdk.createInstance(RuntimeEnvironment.getApplication(),
                SdkTestSupport.settings("http://localhost:9", mode), "NATIVE");
        sdk = DmmGamesStoreSdk.getInstance();
        game = Robolectric.buildActivity(SdkTestSupport.GameMainActivity.class).setup().get();
    }

    /**
     * Robolectric records a started activity but does not launch it, so this helper takes the
     * pending start-for-result request from the game's shadow. It checks that the request carries
     * the code 7 given to openPaymentView and then builds DmmGamesWebViewActivity from that
     * intent.
     */
    private Activity openPayment(ShadowActivity shadow) {
        sdk.openPaymentView(game, 7, new DmmGamesPaymentApi.Response.Model(PAY_URL));
        ShadowActivity.IntentForResult request = shadow.peekNextStartedActivityForResult();
        assertEquals(7, request.requestCode);
        return Robolectric.buildActivity(DmmGamesWebViewActivity.class, request.intent).setup().get();
    }

    /**
     * Assumes the payment activity's content view holds the WebView as its first child; the cast
     * throws ClassCastException if that layout changes.
     */
    private static ShadowWebView webView(Activity page) {
        return shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void thePaymentPageLoadsTheTransactionWithTheIdsAndItsCloseReachesTheGame() throws Exception {
        // Sandbox mode with all three IDs set, so each should reach the page as an extra HTTP
        // header.
        createSdk(DevelopmentMode.SANDBOX);
        sdk.setUniqueId("unique-1");
        sdk.setSecureId("secure-1");
        sdk.setSandboxToken("sandbox-1");
        ShadowActivity shadow = shadowOf(game);
        Activity page = openPayment(shadow);
        assertEquals("Payment", page.getTitle().toString());
        assertEquals(PAY_URL, webView(page).getLastLoadedUrl());
        // These are the extra headers passed with the last loadUrl call, not headers the WebView
        // adds itself.
        Map<String, String> headers = webView(page).getLastAdditionalHttpHeaders();
        assertEquals("unique-1", headers.get("X-Unique-Id"));
        assertEquals("secure-1", headers.get("X-Secure-Id"));
        assertEquals("sandbox-1", headers.get("X-Sandbox-Token"));
        // The version header is the SDK type string given to createInstance, NATIVE, followed by
        // the version, so this assertion must change whenever the version does.
        assertEquals("NATIVE 1.9.0", headers.get("X-Sdk-Version"));

        ((DmmGamesWebViewActivity.PageInterface) webView(page).getJavascriptInterface(
                DmmGamesWebViewActivity.JAVASCRIPT_INTERFACE_NAME)).close();
        // The main looper is idled so any work close() posts to the main thread runs before the
        // test checks that the page finished with RESULT_OK.
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void thePageEndsCancelledOnTheBackKeyOrWhenItDoesNotLoadInTime() throws Exception {
        createSdk(DevelopmentMode.SANDBOX);
        ShadowActivity shadow = shadowOf(game);
        Activity page = openPayment(shadow);
        // The back key alone must end the page as canceled.
        page.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        Activity slow = openPayment(shadow);
        // Idling the main looper for 30 seconds runs every delayed task due within that time.
        // Nothing here signals that the page loaded, so a load timeout of at most 30 seconds must
        // finish the page as canceled.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(slow.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(slow).getResultCode());
    }

    @Test
    public void aUserIdReportedByThePageIsTheSignupEventAndSpendWaitsForTheUser() throws Exception {
        // Production mode here; the AI-AD event lines are expected on standard output, which
        // captureOut collects.
        createSdk(DevelopmentMode.PRODUCTION);
        ByteArrayOutputStream out = SdkTestSupport.captureOut();
        ((DmmGamesWebViewActivity.PageInterface) webView(openPayment(shadowOf(game))).getJavascriptInterface(
                DmmGamesWebViewActivity.JAVASCRIPT_INTERFACE_NAME)).setUserId("100009");
        // The page's setUserId must print the signup event, id 3, right away with the reported
        // user ID.
        assertTrue(out.toString().contains("AI-AD signup eventId=3 userId=100009"));

        // Even after the page reported a user, a spend sent before the SDK's own userId field is
        // set must print nothing.
        sdk.sendSpendEvent(120);
        assertFalse(out.toString().contains("AI-AD spend"));
        // sdk is a DmmGamesSdkBasement and its userId field is not accessible, so reflection sets
        // it; getDeclaredField looks only in that class, so renaming or moving the field breaks
        // this test.
        Field userId = DmmGamesSdkBasement.class.getDeclaredField("userId");
        userId.setAccessible(true);
        userId.set(sdk, "100009");
        sdk.sendSpendEvent(120);
        // A price of 120 prints as 120.0, so the event carries the price as a floating-point
        // value.
        assertTrue(out.toString().contains("AI-AD spend eventId=4 userId=100009 price=120.0"));
    }
}
