/*
 * Builds requests to the usage_log path and sends them. Error events carry the kind and code, and
 * optionally the HTTP status and raw body; login success events carry the auth type.
 */
package com.galratix.games.log.usage;

import com.galratix.games.api.WebApiRequest;

/**
 * 利用ログをSDKのWeb APIへ送ります。結果は待たずに送りっぱなしです。
 */
public final class UsageLogSender {

    /**
     * SDKの種類です。
     */
    public enum Type {
        NATIVE
    }

    private UsageLogSender() {
    }

    public static void sendError(ErrorKind kind, String code) {
        error(kind, code).send();
    }

    public static void sendError(ErrorKind kind, String code, int httpStatus, String rawBody) {
        // The status is sent as its decimal text, so 200 becomes the parameter "200".
        error(kind, code).param("http_status", String.valueOf(httpStatus)).param("raw_body", rawBody).send();
    }

    public static void sendLoginSuccessEvent(String authType) {
        WebApiRequest.report("/usage_log").param("event", "login_success").param("auth_type", authType).send();
    }

    /**
     * Shared start for both error overloads; the callers append any extra parameters and then call
     * send().
     */
    private static WebApiRequest<?> error(ErrorKind kind, String code) {
        return WebApiRequest.report("/usage_log").param("event", "error").param("kind", kind.name()).param("code", code);
    }
}
