package com.torlerio.factory.utils;

/**
 * Timings of the one-key-login SDK, in milliseconds: INIT_COST_TIME from init to its callback,
 * PRE_COST_TIME of the number prefetch.
 */
public class NetworkMgsUtils {
    public static long INIT_COST_TIME = 0;
    public static long PRE_COST_TIME = 0;

    private NetworkMgsUtils() {
    }
}
