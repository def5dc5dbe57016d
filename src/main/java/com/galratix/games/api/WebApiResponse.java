/*
 * WebApiRequest fills this object through the package-private read and fail, and callers read it
 * once the Future completes. A successful read sets the status, body and model. A failure after
 * read keeps the status and body but leaves the model null.
 */
package com.galratix.games.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Web APIの応答です。通信エラー(IOException)、それ以外の失敗(JSONでない応答など)、
 * HTTPステータス、応答の本文と、本文を読み込んだモデルを持ちます。
 */
public class WebApiResponse<M> {

    /**
     * 応答のJSONをモデルに読み込みます。
     */
    public interface Parser<M> {
        M parse(JSONObject json) throws JSONException;
    }

    private final Parser<M> parser;
    private Throwable networkError;
    private Throwable error;
    private int httpStatus;
    private String rawBody;
    private M responseModel;

    public WebApiResponse(Parser<M> parser) {
        this.parser = parser;
    }

    /**
     * Status and body are stored before parsing, so when the body is not a JSON object they stay
     * available while responseModel stays null.
     */
    void read(int httpStatus, String rawBody) throws JSONException {
        this.httpStatus = httpStatus;
        this.rawBody = rawBody;
        responseModel = parser.parse(new JSONObject(rawBody));
    }

    void fail(Throwable throwable) {
        // Non-IO failures such as JSONException set only error, so every networkError is also the
        // error.
        if (throwable instanceof IOException) {
            networkError = throwable;
        }
        error = throwable;
    }

    /**
     * 通信エラーです。
     */
    public Throwable getNetworkError() {
        return networkError;
    }

    /**
     * 失敗の原因です。通信エラーも含みます。
     */
    public Throwable getError() {
        return error;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public String getRawBody() {
        return rawBody;
    }

    public M getResponseModel() {
        return responseModel;
    }
}
