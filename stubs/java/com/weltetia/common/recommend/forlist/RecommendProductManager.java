// Stand-in for the host SDK's recommend-list manager: loads the recommended products of a page type and channel from
// the API server (function "recommend": {"type", "channel" (the first channel id, "" for none)} -> {"wareList": [{skuId, name,
// imageurl, jdPrice}]}).
package com.weltetia.common.recommend.forlist;

import android.util.Log;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.Arrays;

/**
 * Reports the outcome of a load on the main thread: items (onRefreshListData), none (onRecommendNoData, also while
 * the list is hidden) or a failed request (onRecommendDataError). A load while hidden keeps its items for
 * setRecommendVisible(true), which shows them and reports onRefreshListData.
 */
public abstract class RecommendProductManager {
    private final BaseActivity activity;
    private final int type;
    private final String[] channelIds;
    private final RecommendConfig config;
    private final RecommendUtil recommendUtil;
    private boolean visible = true;
    /** The items of the last load, shown through recommendUtil while visible. */
    private JDJSONArray loaded;

    public RecommendProductManager(BaseActivity activity, int type, String[] channelIds) {
        this(activity, type, channelIds, new RecommendConfig.Builder().build());
    }

    public RecommendProductManager(BaseActivity activity, int type, String[] channelIds, RecommendConfig config) {
        this.activity = activity;
        this.type = type;
        this.channelIds = channelIds;
        this.config = config;
        this.recommendUtil = new RecommendUtil();
    }

    protected abstract void onRecommendDataError();

    protected abstract void onRecommendNoData();

    protected abstract void onRefreshListData();

    public RecommendUtil getRecommendUtil() {
        return recommendUtil;
    }

    public void setRecommendVisible(boolean visible) {
        boolean shown = visible && !this.visible;
        this.visible = visible;
        recommendUtil.setItems(visible ? loaded : null);
        if (shown && recommendUtil.isHasRecommend()) {
            onRefreshListData();
        }
    }

    public void loadRecommendData() {
        Log.i("RecommendProductManager", "recommend type=" + type + " channels=" + Arrays.toString(channelIds)
                + " " + config + " visible=" + visible);
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("recommend");
        setting.setHost(Configuration.getWareHost());
        setting.putJsonParam("type", type);
        setting.putJsonParam("channel", channelIds == null || channelIds.length == 0 ? "" : channelIds[0]);
        setting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            @Override
            public void onEnd(HttpResponse response) {
                loaded = response.getFastJsonObject().optJSONArray("wareList");
                recommendUtil.setItems(visible ? loaded : null);
                if (recommendUtil.isHasRecommend()) {
                    onRefreshListData();
                } else {
                    onRecommendNoData();
                }
            }

            @Override
            public void onError(HttpError error) {
                onRecommendDataError();
            }
        });
        activity.getHttpGroupaAsynPool().add(setting);
    }

    /** Drops the loaded list. */
    public void reSet() {
        loaded = null;
        recommendUtil.setItems(null);
    }

    public void sendExposureMta() {
        Log.i("RecommendProductManager", "track recommend exposure type=" + type + ": "
                + recommendUtil.getRecommendItemCount() + " items");
    }
}
