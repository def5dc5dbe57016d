/*
 * Pairs a request to the profile auto-register path, which carries the open ID and access token,
 * with a response. Each Request creates its own Response, which parses into
 * ProfileAutoRegisterResponseModel.
 */
package com.galratix.games.api.store.user;

import com.galratix.games.api.WebApiRequest;
import com.galratix.games.api.WebApiResponse;

/**
 * プロフィール自動登録APIです。
 */
public final class ProfileAutoRegisterApi {

    private ProfileAutoRegisterApi() {
    }

    public static class Request extends WebApiRequest<Response> {
        public Request(String openId, String accessToken) {
            super("/profile/auto_register", openId, accessToken, new Response());
        }
    }

    public static class Response extends WebApiResponse<ProfileAutoRegisterResponseModel> {
        public Response() {
            super(ProfileAutoRegisterResponseModel::new);
        }
    }
}
