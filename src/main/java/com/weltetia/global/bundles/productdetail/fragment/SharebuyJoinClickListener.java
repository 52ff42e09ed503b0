/*
 * Handles the join-group tap: it sends a tracking event built from the sku and three flags, then
 * posts a layer-style event of type 55 carrying the chosen groups.
 */
package com.weltetia.global.bundles.productdetail.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.productdetail.core.entitys.sharebuy.Groups;
import com.jd.lib.productdetail.core.entitys.style.PDStyleDataEntity;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.jd.lib.productdetail.core.utils.PDTracker;

import app.event.SimpleEvent;

/**
 * 我要跟团点击
 */
class SharebuyJoinClickListener implements View.OnClickListener
{
    final CountdownHolder.ShareBuyTipHolder host;
    final Groups groups;

    SharebuyJoinClickListener(CountdownHolder.ShareBuyTipHolder host, Groups groups) {
        this.host = host;
        this.groups = groups;
    }

    @Override
    public void onClick(View v) {
        // Tracking is skipped for an empty sku. The key reads sku_belt_mark_ar, for example
        // 100_1_0_0 when only a belt image is set.
        if (!TextUtils.isEmpty(host.productDetail.skuId)) {
            PDTracker.trackEvent("Sharebuy_JoinIn", new StringBuilder(host.productDetail.skuId)
              .append("_")
              .append((TextUtils.isEmpty(host.productDetail.beltImage)) ? "0" : "1")
              .append("_")
              .append((TextUtils.isEmpty(host.productDetail.markImage)) ? "0" : "1")
              .append("_")
              .append((host.productDetail.isShowAR()) ? "1" : "0")
              .toString());
        }
        Groups groups = this.groups;
        // The layer event does not depend on the sku check, so it is posted on every tap.
        PDStyleDataEntity styleDataEntity = new PDStyleDataEntity();
        styleDataEntity.isRefreshCount = false;
        styleDataEntity.isChangeAddress = true;
        styleDataEntity.type = 55;
        styleDataEntity.groups = groups;
        EventBusHolder.getInstance().post(new SimpleEvent("action_event_layer_style", styleDataEntity));
    }
}
