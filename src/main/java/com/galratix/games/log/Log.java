/*
 * Returns System.out or System.err at each call, so a stream installed later with System.setOut is
 * picked up.
 */
package com.galratix.games.log;

import java.io.PrintStream;

/**
 * SDKのログ出力先です。println とスタックトレースの出力に使います。
 */
public final class Log {

    private Log() {
    }

    public static PrintStream debug() {
        return System.out;
    }

    public static PrintStream err() {
        return System.err;
    }
}
