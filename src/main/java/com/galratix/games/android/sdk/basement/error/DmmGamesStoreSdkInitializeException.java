/*
 * Extends RuntimeException, so methods that throw it need no throws clause; its message is taken
 * from the cause.
 */
package com.galratix.games.android.sdk.basement.error;

/**
 * SDKの生成に失敗したことを表します。原因は cause に持ちます。
 */
public class DmmGamesStoreSdkInitializeException extends RuntimeException {

    public DmmGamesStoreSdkInitializeException(Throwable cause) {
        super(cause);
    }
}
