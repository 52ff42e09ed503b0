// Stand-in for the host SDK's tracking (MTA) client: each call logs one line naming the event and its parameters.
package com.weltetia.jdsdk.mta;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class JDMtaUtils {

    private static final String TAG = "JDMtaUtils";

    private static String lastEventId = "";

    private static void log(String call, Object... params) {
        Log.i(TAG, call + " " + Arrays.toString(params));
    }

    public static String getLastEventId() {
        return lastEventId;
    }

    public static void onClick(Context context, String eventId, String pageName, String eventParam) {
        lastEventId = eventId;
        log("onClick", eventId, pageName, eventParam);
    }

    public static void sendPagePv(Context context, String pageName, String pageParam, String pageId, String shopId) {
        log("sendPagePv", pageName, pageParam, pageId, shopId);
    }

    public static void sendCommonData(Context context, String eventId, String eventParam, String eventFunc,
                                      String pageName, String pageParam, String nextClass, String nextParam, String pageId) {
        lastEventId = eventId;
        log("sendCommonData", eventId, eventParam, eventFunc, pageName, pageParam, nextClass, nextParam, pageId);
    }

    public static void sendCommonData4ProductDetail(Context context, String eventId, String eventParam, String eventFunc,
                                                    String pageName, String pageParam, String nextClass, String nextParam,
                                                    String pageId, String shopId, String skuId, String jsonParam) {
        lastEventId = eventId;
        log("sendCommonData4ProductDetail", eventId, eventParam, eventFunc, pageName, pageParam, nextClass, nextParam,
                pageId, shopId, skuId, jsonParam);
    }

    public static void sendCDNImageData(Context context, String className, String skuId, String startTime,
                                        String imageUrl, String endTime, String index, String address) {
        log("sendCDNImageData", className, skuId, startTime, imageUrl, endTime, index, address);
    }

    public static void onSavePackOrderPage(String packId) {
        log("onSavePackOrderPage", packId);
    }

    public static void setMtaContent(Context context, String content) {
        log("setMtaContent", content);
    }

    public static void setMtaContentUnion(String content) {
        log("setMtaContentUnion", content);
    }
}
