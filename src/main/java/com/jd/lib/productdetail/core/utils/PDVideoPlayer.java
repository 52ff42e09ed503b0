package com.jd.lib.productdetail.core.utils;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.DeepLinkEvaluateCenterHelper;

/**
 * Plays a review video full screen in the host's review viewer, starting at once.
 */
public class PDVideoPlayer {
    private final Context context;

    public PDVideoPlayer(Context context) {
        this.context = context;
    }

    /**
     * The video of the product's review, shown over its cover image; without a video url the
     * viewer looks the video up by the sku.
     */
    public void play(String skuId, String coverUrl, String videoUrl) {
        Bundle video = new Bundle();
        video.putString("videoListMainImage", coverUrl);
        video.putString("videoListUrl", videoUrl);
        Bundle bundle = new Bundle();
        bundle.putString("wareId", skuId);
        bundle.putInt("picIndex", 0);
        bundle.putBoolean("videoAutoPlay", true);
        bundle.putBundle("videoList", video);
        DeepLinkEvaluateCenterHelper.startCommentPhotoActivity(context, bundle);
    }
}
