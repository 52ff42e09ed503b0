// Stand-in for the host SDK's product-detail tracking helper: logs each event as one line, names pages, throttles taps.
package com.weltetia.common.helper;

import android.os.SystemClock;
import android.util.Log;

import java.util.Map;

public class PDHelper {
    private static final long CLICK_INTERVAL_MS = 500;
    private static long lastClickTime;

    /** The tracking page id of an activity: its simple class name. */
    public static String getPageId(String className) {
        return className == null ? "" : className.substring(className.lastIndexOf('.') + 1);
    }

    /** False for a tap within 500 ms of the last allowed one. */
    public static synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static void onClick(String eventId, String param, String page, String pageParam) {
        onClick(eventId, param, page, pageParam, null, null, null, null, null);
    }

    public static void onClick(String eventId, String param, String page, String pageParam, String skuTag, String shopId) {
        onClick(eventId, param, page, pageParam, skuTag, shopId, null, null, null);
    }

    public static void onClick(String eventId, String param, String page, String pageParam, String skuTag, String shopId,
                               String nextPage, String nextPageParam) {
        onClick(eventId, param, page, pageParam, skuTag, shopId, nextPage, nextPageParam, null);
    }

    public static void onClick(String eventId, String param, String page, String pageParam, String skuTag, String shopId,
                               String nextPage, String nextPageParam, Map<String, String> extra) {
        Log.i("PDHelper", "track " + eventId + " param=" + param + " page=" + getPageId(page) + " pageParam=" + pageParam
                + " skuTag=" + skuTag + " shopId=" + shopId + " next=" + nextPage + "/" + nextPageParam
                + (extra == null ? "" : " " + extra));
    }
}
