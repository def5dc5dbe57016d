/*
 * Thrown by handleActivityResult when the result is not OK, or when a required extra is missing.
 */
package com.galratix.games.android.auth;

/**
 * ログインの結果を読めなかったことを表します。
 */
public class DmmGamesAndroidAuthFailedException extends Exception {

    public DmmGamesAndroidAuthFailedException(String message) {
        super(message);
    }
}
