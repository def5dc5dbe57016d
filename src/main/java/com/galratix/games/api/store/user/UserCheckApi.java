/*
 * Pairs a request to the user check path, which carries the open ID and access token, with a
 * response whose JSON becomes a UserCheckResponseModel.
 */
package com.galratix.games.api.store.user;

import com.galratix.games.api.WebApiRequest;
import com.galratix.games.api.WebApiResponse;

/**
 * ユーザー登録状態の確認APIです。
 */
public final class UserCheckApi {

    private UserCheckApi() {
    }

    public static class Request extends WebApiRequest<Response> {
        public Request(String openId, String accessToken) {
            super("/user/check", openId, accessToken, new Response());
        }
    }

    public static class Response extends WebApiResponse<UserCheckResponseModel> {
        public Response() {
            super(UserCheckResponseModel::new);
        }
    }
}
