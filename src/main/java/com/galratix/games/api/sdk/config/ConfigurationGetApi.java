/*
 * Pairs a request for the configuration path with a response whose JSON becomes a
 * ConfigurationGetResponseModel.
 */
package com.galratix.games.api.sdk.config;

import com.galratix.games.api.WebApiRequest;
import com.galratix.games.api.WebApiResponse;

/**
 * アプリの設定取得APIです。
 */
public final class ConfigurationGetApi {

    private ConfigurationGetApi() {
    }

    public static class Request extends WebApiRequest<Response> {
        public Request(String appId, String consumerKey) {
            // The user-bound requests fill these two slots with the open ID and access token. This
            // request passes null for both and sends app_id and consumer_key as parameters
            // instead.
            super("/configuration", null, null, new Response());
            param("app_id", appId).param("consumer_key", consumerKey);
        }
    }

    public static class Response extends WebApiResponse<ConfigurationGetResponseModel> {
        public Response() {
            super(ConfigurationGetResponseModel::new);
        }
    }
}
