// Stand-in for the host SDK's recommend-list manager: a load reports "no data" (this host has no recommend service).
package com.weltetia.common.recommend.forlist;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.weltetia.common.BaseActivity;

import java.util.Arrays;

/**
 * Loads the recommended products of a page type and channel and reports the outcome on the main thread; the host's
 * recommend service is not part of this host, so the list stays empty.
 */
public abstract class RecommendProductManager {
    private final int type;
    private final String[] channelIds;
    private final RecommendConfig config;
    private final RecommendUtil recommendUtil = new RecommendUtil();
    private boolean visible = true;

    public RecommendProductManager(BaseActivity activity, int type, String[] channelIds) {
        this(activity, type, channelIds, new RecommendConfig.Builder().build());
    }

    public RecommendProductManager(BaseActivity activity, int type, String[] channelIds, RecommendConfig config) {
        this.type = type;
        this.channelIds = channelIds;
        this.config = config;
    }

    protected abstract void onRecommendDataError();

    protected abstract void onRecommendNoData();

    protected abstract void onRefreshListData();

    public RecommendUtil getRecommendUtil() {
        return recommendUtil;
    }

    public void setRecommendVisible(boolean visible) {
        this.visible = visible;
    }

    public void loadRecommendData() {
        Log.i("RecommendProductManager", "recommend type=" + type + " channels=" + Arrays.toString(channelIds)
                + " " + config + " visible=" + visible + ": no data");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onRecommendNoData();
            }
        });
    }

    /** Drops the loaded list; there is never one here. */
    public void reSet() {
    }

    public void sendExposureMta() {
        Log.i("RecommendProductManager", "track recommend exposure type=" + type + ": nothing shown");
    }
}
