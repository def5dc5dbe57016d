/*
 * Robolectric tests of the web API request classes against StubWebApiServer. The server is started
 * on a free port before each test and stopped after it, with WebApiRequest pointed at its base URL
 * and a cached thread pool. Each execute returns a future, and get blocks until the response is
 * parsed. The tests tell apart an API error code inside a normal 200 response model, a
 * JSONException in getError for a body that is not JSON, and an IOException in getNetworkError
 * when nothing listens. They also check auto-registration against the user check and the comeback
 * rule.
 */
package com.galratix.games.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galratix.games.api.sdk.userstatus.ComebackUserApi;
import com.galratix.games.api.sdk.userstatus.ComebackUserResponseModel;
import com.galratix.games.api.store.StoreWebApiErrorModel;
import com.galratix.games.api.store.user.ProfileAutoRegisterApi;
import com.galratix.games.api.store.user.UserCheckApi;
import com.galratix.games.api.store.user.UserCheckResponseModel;
import com.galratix.games.stub.StubWebApiServer;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class WebApiTest {

    /**
     * JUnit makes a new test instance for each test, so every test gets a fresh pool, which
     * stopServer shuts down.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private StubWebApiServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port; getBaseUrl reports the one chosen.
        server = new StubWebApiServer(0);
        // Must run before any request, since requests take their base URL and executor from here.
        WebApiRequest.setUp(server.getBaseUrl(), executor);
    }

    @After
    public void stopServer() {
        server.stop();
        executor.shutdown();
    }

    @Test
    public void autoRegistrationGivesAGamesIdAndTheUserCheckThenSaysRegistered() throws Exception {
        ProfileAutoRegisterApi.Response response = new ProfileAutoRegisterApi.Request("open-1", "token").execute(executor).get();
        String gamesId = response.getResponseModel().getGamesId();
        UserCheckResponseModel check = new UserCheckApi.Request("open-1", "token").execute(executor).get().getResponseModel();
        assertTrue(check.isRegistered());
        // The games ID from auto-registration must equal the user_id the check returns for the
        // same openId.
        assertEquals(gamesId, check.getUserId());
    }

    @Test
    public void aMissingAccessTokenGivesAnApiErrorCode() throws Exception {
        // The server answers a missing or empty token with HTTP 200 and an error object, so
        // getError stays null and the code is read from the response model.
        ProfileAutoRegisterApi.Response response = new ProfileAutoRegisterApi.Request("open-1", null).execute(executor).get();
        assertNull(response.getError());
        assertEquals(200, response.getHttpStatus());
        assertEquals("INVALID_ACCESS_TOKEN", response.getResponseModel().getError().getCode());
    }

    @Test
    public void aNonJsonBodyIsAProtocolErrorAndNoServerANetworkError() throws Exception {
        // An unknown path gets a 404 with a plain-text body; parsing it fails with a JSONException
        // in getError, while getNetworkError stays null.
        WebApiResponse<StoreWebApiErrorModel> response = new WebApiRequest<>("/no_such_api", "open-1", "token",
                new WebApiResponse<>(StoreWebApiErrorModel::new)).execute(executor).get();
        assertTrue(response.getError() instanceof JSONException);
        assertNull(response.getNetworkError());
        assertEquals(404, response.getHttpStatus());
        // Once the server is stopped its port refuses connections, so the next request fails with
        // an IOException in getNetworkError and no response model.
        server.stop();
        ProfileAutoRegisterApi.Response refused = new ProfileAutoRegisterApi.Request("open-1", "token").execute(executor).get();
        assertTrue(refused.getNetworkError() instanceof IOException);
        assertNull(refused.getResponseModel());
    }

    @Test
    public void aComebackUserIsOneWhosePreviousLoginLiesBeyondTheServersRule() throws Exception {
        long now = System.currentTimeMillis();
        // register plays the registration page; setLastLogin works only for an openId that is
        // already registered.
        String gamesId = server.register("old");
        // old last logged in one minute beyond the comeback limit, and recent one minute ago.
        server.setLastLogin("old", now - StubWebApiServer.COMEBACK_AFTER_MILLIS - 60000);
        server.register("recent");
        server.setLastLogin("recent", now - 60000);
        ComebackUserResponseModel old = comeback("old");
        assertTrue(old.isComebackUser());
        // Compared through toString because the server sends the games ID as a number.
        assertEquals(gamesId, old.getUserId().toString());
        assertFalse(comeback("recent").isComebackUser());
    }

    /**
     * The comeback rule reads the previous login, which only a user check sets, by moving
     * lastLogin into previousLogin. The check must therefore run first; without it previousLogin
     * stays 0 and no user is a comeback user.
     */
    private ComebackUserResponseModel comeback(String openId) throws Exception {
        new UserCheckApi.Request(openId, "token").execute(executor).get();
        return new ComebackUserApi.Request(openId, "token").execute(executor).get().getResponseModel();
    }
}
