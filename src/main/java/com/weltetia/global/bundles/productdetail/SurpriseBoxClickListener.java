/*
 * On a tap on the surprise box, opens the entity's jump URL, sends one click tracking event, then
 * hides the box. Opening and tracking need both the animation entity and the activity's product
 * entity. Hiding needs only that the view exists, so the box closes even when nothing opens.
 */
package com.weltetia.global.bundles.productdetail;

import android.view.View;

import app.constants.JumpHelper;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.global.bundles.productdetail.purchase.entity.AddCartAnimEntity;

class SurpriseBoxClickListener implements View.OnClickListener {
    SurpriseBoxClickListener(ProductDetailActivity productDetailActivity, AddCartAnimEntity addCartAnimEntity) {
        activity = productDetailActivity;
        entity = addCartAnimEntity;
    }

    final ProductDetailActivity activity;
    final AddCartAnimEntity entity;

    @Override
    public void onClick(View v) {
        if (entity != null && activity.productEntity != null) {
            JumpHelper.open(activity, null, entity.jumpUrl);

            // MTA
            JDJSONObject params = new JDJSONObject();
            // The event carries the image id as material_id, a fixed path_id of 0, the current
            // SKU, and the jump URL as nextpage.
            params.put("material_id", entity.imageId);
            params.put("path_id", "0");
            params.put("sku_id", activity.productEntity.skuId);
            params.put("nextpage", entity.jumpUrl);
            PDTracker.sendClickEvent("Productdetail_MainPage_SurpriseBox", params.toJSONString());
        }

        if (activity.surpriseBoxView != null) {
            activity.surpriseBoxView.setVisibility(View.GONE);
        }
    }
}
