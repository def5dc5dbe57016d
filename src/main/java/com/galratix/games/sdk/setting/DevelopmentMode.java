/*
 * Connection mode held in the settings; the legacy loader parses it by its exact constant name.
 */
package com.galratix.games.sdk.setting;

/**
 * 接続先の開発モードです。SANDBOXではAI-ADとPVの送信を行いません。
 */
public enum DevelopmentMode {
    SANDBOX,
    PRODUCTION
}
