// Stand-in for the host SDK's exposure collector: gathers the exposed items of a page and reports them as one tracking line.
package com.weltetia.common.recommend;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ExpoDataStore {
    private final String eventId;
    private final String pageId;
    private final String pageParam;
    private final List<String> items = new ArrayList<String>();

    private ExpoDataStore(String eventId, String pageId, String pageParam) {
        this.eventId = eventId;
        this.pageId = pageId;
        this.pageParam = pageParam;
    }

    public static ExpoDataStore createExpoDataStore(String eventId, String pageId, String pageParam) {
        return new ExpoDataStore(eventId, pageId, pageParam);
    }

    /** Records one exposed item; an item already recorded since the last report counts once. */
    public synchronized void putExpoData(String value) {
        if (!items.contains(value)) {
            items.add(value);
        }
    }

    /** Reports the recorded items, if any, and starts over. */
    public synchronized void sendExpoMta(Context context) {
        if (items.isEmpty()) {
            return;
        }
        Log.i("ExpoDataStore", "track " + eventId + " page=" + pageId + " pageParam=" + pageParam + " items=" + items);
        items.clear();
    }
}
