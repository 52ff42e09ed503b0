// Stand-in for the host SDK's recommend-list manager: loads the recommended products of a page type and
// channel and reports the outcome. The host's recommend service is not part of this host, so a load
// reports "no data" (on the main thread) and the list stays empty.
package com.weltetia.common.recommend.forlist;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.weltetia.common.BaseActivity;

import java.util.Arrays;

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
