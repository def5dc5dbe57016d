/*
 * Pairs a request to the comeback_user path, which carries the user's open ID and access token,
 * with a response. The response turns the JSON body into a ComebackUserResponseModel through the
 * constructor reference.
 */
package com.galratix.games.api.sdk.userstatus;

import com.galratix.games.api.WebApiRequest;
import com.galratix.games.api.WebApiResponse;

/**
 * カムバックユーザー判定APIです。
 */
public final class ComebackUserApi {

    private ComebackUserApi() {
    }

    public static class Request extends WebApiRequest<Response> {
        public Request(String openId, String accessToken) {
            super("/comeback_user", openId, accessToken, new Response());
        }
    }

    public static class Response extends WebApiResponse<ComebackUserResponseModel> {
        public Response() {
            super(ComebackUserResponseModel::new);
        }
    }
}
