/*
 * Kinds of error sent in usage logs; UsageLogSender sends the constant's name as the kind
 * parameter.
 */
package com.galratix.games.log.usage;

/**
 * 利用ログで送るエラーの種類です。
 */
public enum ErrorKind {
    INITIALIZE
}
