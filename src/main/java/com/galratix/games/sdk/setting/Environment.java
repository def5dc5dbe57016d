/*
 * Runtime environment of the app; the legacy loader parses it by its exact constant name.
 */
package com.galratix.games.sdk.setting;

/**
 * SDKを組み込んだアプリの実行環境です。
 */
public enum Environment {
    DEVELOPMENT,
    PRODUCTION
}
