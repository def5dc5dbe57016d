/*
 * Stores the unique ID from login in a static volatile field, so a write from one thread is seen
 * by readers on other threads.
 */
package com.galratix.games.api.opensocial;

/**
 * OpenSocialのmakeRequestです。ログインで得たユニークIDを保持します。
 */
public final class DmmGamesMakeRequestApi {

    private static volatile String uniqueId;

    private DmmGamesMakeRequestApi() {
    }

    public static void setUniqueId(String uniqueId) {
        DmmGamesMakeRequestApi.uniqueId = uniqueId;
    }
}
