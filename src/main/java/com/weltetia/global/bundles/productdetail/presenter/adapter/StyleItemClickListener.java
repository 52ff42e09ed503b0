/*
 * Handles a tap on a style thumbnail. It first records the click with the tracking id from
 * StyleAdapter.buildTrackingId, then posts a refresh event carrying the style's SKU id. The event
 * is scoped by the product entity's manage key, so only the matching product page should react to
 * it.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.os.Bundle;
import android.view.View;

import com.jd.lib.productdetail.core.entitys.style.PDStylePropertyEntity;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.common.entity.ProductDetailEntityBase;
import com.weltetia.common.helper.PDHelper;

import app.event.TaggedEvent;

class StyleItemClickListener implements View.OnClickListener {
    final StyleAdapter adapter;
    final PDStylePropertyEntity entity;
    final int position;

    StyleItemClickListener(StyleAdapter adapter, PDStylePropertyEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    public void onClick(View view) {
        // Tracking comes before the refresh event, so the click is recorded even if the page
        // reload replaces this view.
        PDHelper.onClick("Productdetail_ClothesSmallPhoto", StyleAdapter.buildTrackingId(this.adapter, this.entity, this.position), "com.weltetia.global.bundles.productdetail.ProductDetailActivity", ((ProductDetailEntityBase)adapter.productEntity).skuId);
        Bundle bundle = new Bundle();
        // The SKU id travels under the bundle key "key"; a null or empty id is passed on
        // unchanged.
        bundle.putString("key", entity.selectSkuId);
        EventBusHolder.getInstance().post(new TaggedEvent("pd_ProductDetailActivity_refreshPage", bundle, adapter.productEntity.mManageKey));
    }
}
