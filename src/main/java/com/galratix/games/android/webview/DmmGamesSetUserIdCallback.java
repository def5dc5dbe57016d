/*
 * Registered through DmmGamesWebViewActivity.setSetUserIdCallback and called on the WebView's
 * JavaScript thread, not the main thread.
 */
package com.galratix.games.android.webview;

/**
 * Webページが登録したユーザーのIDを受け取ります。
 */
public interface DmmGamesSetUserIdCallback {

    void onSetUserId(String userId);
}
