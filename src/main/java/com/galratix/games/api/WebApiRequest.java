/*
 * Each request collects form parameters in insertion order. When executed, it runs one blocking
 * POST on an executor thread, fills the WebApiResponse it was given, and returns that same
 * instance as the Future's value. setUp must run first, because the base URL and default executor
 * are static and are read only when the call starts. Executing one request instance twice fills
 * the same response object again.
 */
package com.galratix.games.api;

import com.galratix.games.api.store.StoreWebApiErrorModel;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * SDKのWeb APIへのリクエストの共通部分です。
 * パラメータ(openId と accessToken を含む)をフォーム形式でPOSTし、JSONの応答を R に読み込みます。
 * 接続先は DmmGamesSdkBasement が setUp で渡したベースURLです。
 */
public class WebApiRequest<R extends WebApiResponse<?>> {

    /**
     * Volatile, so values written by setUp on one thread are visible to pool threads. Before
     * setUp, baseUrl + path starts with "null", the URL constructor throws, and the failure is
     * stored in the response.
     */
    private static volatile String baseUrl;
    private static volatile ExecutorService defaultExecutor;

    private final String path;
    private final R response;
    private final Map<String, String> params = new LinkedHashMap<>();

    /**
     * open_id and access_token come first in the body, and are left out entirely when null, as
     * they are for report.
     */
    public WebApiRequest(String path, String openId, String accessToken, R response) {
        this.path = path;
        this.response = response;
        param("open_id", openId).param("access_token", accessToken);
    }

    /**
     * 接続先と、結果を待たない送信に使うExecutorを設定します。
     */
    public static void setUp(String webApiBaseUrl, ExecutorService executor) {
        baseUrl = webApiBaseUrl;
        defaultExecutor = executor;
    }

    /**
     * 結果を読まずに送るだけのリクエストを作ります。
     */
    public static WebApiRequest<WebApiResponse<StoreWebApiErrorModel>> report(String path) {
        // The parser builds a StoreWebApiErrorModel from the JSON through its constructor that
        // takes a JSONObject.
        return new WebApiRequest<>(path, null, null, new WebApiResponse<>(StoreWebApiErrorModel::new));
    }

    /**
     * null の値は送りません。
     */
    public WebApiRequest<R> param(String name, String value) {
        if (value != null) {
            // A repeated name replaces the earlier value but keeps its original position, as
            // LinkedHashMap does.
            params.put(name, value);
        }
        return this;
    }

    public Future<R> execute(ExecutorService executor) {
        return executor.submit(this::call);
    }

    /**
     * setUp で渡されたExecutorで送り、結果は待ちません。
     */
    public void send() {
        // Uses the executor from setUp. If setUp has not run, defaultExecutor is null and submit
        // throws a NullPointerException on the caller's thread.
        execute(defaultExecutor);
    }

    private R call() {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Example: params open_id "a b" and x "1" give the body "open_id=a+b&x=1", because
                // URLEncoder turns spaces into plus signs.
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int httpStatus = connection.getResponseCode();
            // A status of 400 or more is read from the error stream, which can be null when there
            // is no body. That yields an empty string, JSONObject cannot parse it, read throws,
            // and the response records a failure with the status kept.
            InputStream in = httpStatus < 400 ? connection.getInputStream() : connection.getErrorStream();
            String rawBody = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            response.read(httpStatus, rawBody);
        } catch (Exception e) {
            // Every exception, parse errors included, is stored rather than thrown, so the Future
            // completes normally and callers inspect the response.
            response.fail(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // This is the same response instance that was given to the constructor.
        return response;
    }
}
