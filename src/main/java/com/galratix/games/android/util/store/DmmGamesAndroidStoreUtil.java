/*
 * The check is a case-insensitive substring match, and a null device name returns false rather
 * than throwing.
 */
package com.galratix.games.android.util.store;

/**
 * ストア版SDKの補助処理です。
 */
public final class DmmGamesAndroidStoreUtil {

    private DmmGamesAndroidStoreUtil() {
    }

    /**
     * APKクラウド上で動いているかを、端末のデバイス名(Build.DEVICE)から判定します。
     */
    public static boolean isPlayingApkCloud(String playDevice) {
        return playDevice != null && playDevice.toLowerCase().contains("apkcloud");
    }
}
