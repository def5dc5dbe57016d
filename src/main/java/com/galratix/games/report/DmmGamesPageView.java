/*
 * Reports one page view by sending the app ID and games ID to the page_view path.
 */
package com.galratix.games.report;

import com.galratix.games.api.WebApiRequest;

/**
 * ページビューをSDKのWeb APIへ送ります。
 */
public final class DmmGamesPageView {

    private DmmGamesPageView() {
    }

    public static void sendPv(String appId, String gamesId) {
        WebApiRequest.report("/page_view").param("app_id", appId).param("games_id", gamesId).send();
    }
}
