/*
 * STAND-IN for the SDK's web API server, which can't be had here: one JDK HttpServer on 127.0.0.1
 * (port 0 by default). It keeps its users (keyed by openId), page views and usage logs in memory and
 * computes every answer from the request and that state. The profile registration page itself is not
 * served: a test plays the page by calling register(openId). Compiled for the tests and the example only.
 */
package com.galratix.games.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class StubWebApiServer {

    /** A user whose previous login lies further back than this is a comeback user. */
    public static final long COMEBACK_AFTER_MILLIS = 30L * 24 * 60 * 60 * 1000;

    private final HttpServer server;
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final AtomicLong nextGamesId = new AtomicLong(100001);
    private final List<Map<String, String>> pageViews = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> usageLogs = new CopyOnWriteArrayList<>();
    private volatile boolean registrationOpen = true;

    private static class User {
        final String gamesId;
        volatile long lastLogin;
        volatile long previousLogin;

        User(String gamesId) {
            this.gamesId = gamesId;
        }
    }

    public StubWebApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public List<Map<String, String>> getPageViews() {
        return pageViews;
    }

    public List<Map<String, String>> getUsageLogs() {
        return usageLogs;
    }

    /** Registers the user, as the profile registration page does, and returns its games ID. */
    public String register(String openId) {
        return users.computeIfAbsent(openId, id -> new User(String.valueOf(nextGamesId.getAndIncrement()))).gamesId;
    }

    public void setLastLogin(String openId, long millis) {
        users.get(openId).lastLogin = millis;
    }

    /** While closed, profile auto-registration answers with an API error. */
    public void setRegistrationOpen(boolean open) {
        registrationOpen = open;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new TreeMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String path = exchange.getRequestURI().getPath();
        System.out.println("stub server: " + path + " " + params);
        String answer;
        int status = 200;
        try {
            JSONObject json = answer(path, params);
            if (json == null) {
                status = 404;
                answer = "No such API: " + path;
            } else {
                answer = json.toString();
            }
        } catch (JSONException e) {
            status = 500;
            answer = e.toString();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String path, Map<String, String> params) throws JSONException {
        switch (path) {
            case "/configuration":
                String appId = params.get("app_id");
                if (appId == null) {
                    return error("NO_APP_ID");
                }
                return new JSONObject()
                        .put("profile_register_url", getBaseUrl() + "/profile/register?app_id=" + appId)
                        .put("menu_url", getBaseUrl() + "/menu?app_id=" + appId);
            case "/page_view":
                pageViews.add(params);
                return new JSONObject();
            case "/usage_log":
                usageLogs.add(params);
                return new JSONObject();
            default:
                break;
        }
        String openId = params.get("open_id");
        String accessToken = params.get("access_token");
        if (openId == null || accessToken == null || accessToken.isEmpty()) {
            return error("INVALID_ACCESS_TOKEN");
        }
        User user = users.get(openId);
        long now = System.currentTimeMillis();
        switch (path) {
            case "/user/check":
                if (user == null) {
                    return new JSONObject().put("registered", false);
                }
                user.previousLogin = user.lastLogin;
                user.lastLogin = now;
                return new JSONObject().put("registered", true).put("user_id", user.gamesId);
            case "/profile/auto_register":
                if (!registrationOpen) {
                    return error("REGISTRATION_CLOSED");
                }
                return new JSONObject().put("games_id", register(openId));
            case "/comeback_user":
                boolean comeback = user != null && user.previousLogin > 0 && now - user.previousLogin > COMEBACK_AFTER_MILLIS;
                return new JSONObject().put("comeback_user", comeback).put("user_id", user == null ? null : Long.valueOf(user.gamesId));
            default:
                return null;
        }
    }

    private static JSONObject error(String code) throws JSONException {
        return new JSONObject().put("error", new JSONObject().put("code", code));
    }
}
