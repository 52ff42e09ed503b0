// Stand-in for the host platform's floor helpers: a new manage key per floor set.
package com.weltetia.sdk.platform.floor.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class FloorTools {

    private static final AtomicInteger COUNTER = new AtomicInteger();

    public static String createKey() {
        return "floor_" + COUNTER.incrementAndGet() + "_" + System.currentTimeMillis();
    }
}
