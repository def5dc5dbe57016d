/*
 * Loads one page per launch, sending the login IDs as request headers, and exposes a JavaScript
 * bridge whose calls either forward a user ID to a process-wide callback or close the screen. A
 * main-thread timer closes the screen if no page has finished loading in time. Every close path
 * cancels that timer before setting the result.
 */
package com.galratix.games.android.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galratix.games.sdk.setting.DevelopmentMode;

import java.util.HashMap;
import java.util.Map;

/**
 * SDKのWebページ(決済、プロフィール登録)を表示します。
 * ページはJavaScriptの DmmGamesSdk.setUserId(userId) で登録したユーザーのIDを知らせ、
 * DmmGamesSdk.close() でRESULT_OKで閉じます。戻るキーと、タイムアウトまでに読み込みが終わらない場合は
 * RESULT_CANCELEDで閉じます。
 */
public class DmmGamesWebViewActivity extends Activity {

    public static final String JAVASCRIPT_INTERFACE_NAME = "DmmGamesSdk";

    /**
     * Static and volatile because the bridge reads it from the JavaScript thread and it outlives
     * any single activity; it stays set until it is replaced.
     */
    private static volatile DmmGamesSetUserIdCallback setUserIdCallback;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written by onPageFinished and read by the timeout runnable, both on the main thread. The
     * first finished load sets it, and nothing resets it for later navigations.
     */
    private boolean pageFinished;

    public static void setSetUserIdCallback(DmmGamesSetUserIdCallback callback) {
        setUserIdCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("bundlePageTitle"));

        WebView webView = new WebView(this);
        // JavaScript must be enabled for the page to reach the bridge added on the next line.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new PageInterface(), JAVASCRIPT_INTERFACE_NAME);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageFinished = true;
            }
        });
        setContentView(webView);

        Map<String, String> headers = new HashMap<>();
        putHeader(headers, "X-Unique-Id", intent.getStringExtra("bundleUniqueId"));
        putHeader(headers, "X-Secure-Id", intent.getStringExtra("bundleSecureId"));
        // The sandbox token header is added only when the mode string equals the SANDBOX name; a
        // null mode does not match.
        if (DevelopmentMode.SANDBOX.name().equals(intent.getStringExtra("bundleDevelopmentMode"))) {
            putHeader(headers, "X-Sandbox-Token", intent.getStringExtra("bundleSandboxToken"));
        }
        putHeader(headers, "X-Sdk-Version", intent.getStringExtra("bundleSdkVersion"));
        // These headers apply only to this initial load; pages the user navigates to later are
        // requested without them.
        webView.loadUrl(intent.getStringExtra("bundlePageUrl"), headers);

        // The value defaults to 0 when the extra is missing or was stored as another type, and 0
        // or less disables the timer. Example: 30000 closes the screen after 30 seconds unless a
        // page has finished loading.
        long timeoutMillis = intent.getLongExtra("bundleTimeoutMillis", 0);
        if (timeoutMillis > 0) {
            handler.postDelayed(() -> {
                if (!pageFinished) {
                    close(RESULT_CANCELED);
                }
            }, timeoutMillis);
        }
    }

    private static void putHeader(Map<String, String> headers, String name, String value) {
        if (value != null) {
            headers.put(name, value);
        }
    }

    @Override
    public void onBackPressed() {
        close(RESULT_CANCELED);
    }

    private void close(int resultCode) {
        // Removing every pending callback cancels the timeout, so the timer cannot fire again on a
        // finishing activity.
        handler.removeCallbacksAndMessages(null);
        setResult(resultCode);
        finish();
    }

    /**
     * ページに DmmGamesSdk として渡すJavaScriptインターフェースです。
     */
    public class PageInterface {

        @JavascriptInterface
        public void setUserId(String userId) {
            // Read once into a local variable, so a concurrent setSetUserIdCallback cannot turn it
            // null between the check and the call.
            DmmGamesSetUserIdCallback callback = setUserIdCallback;
            if (callback != null) {
                // Runs on the JavaScript thread, so the callback must move any UI work to the main
                // thread itself.
                callback.onSetUserId(userId);
            }
        }

        @JavascriptInterface
        public void close() {
            // JavaScript calls arrive off the main thread, so the close is moved onto it; this
            // path always returns RESULT_OK.
            runOnUiThread(() -> DmmGamesWebViewActivity.this.close(RESULT_OK));
        }
    }
}
