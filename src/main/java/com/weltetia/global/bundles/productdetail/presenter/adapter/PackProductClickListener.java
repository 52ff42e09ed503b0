/*
 * Opens the product detail page of one product inside a pack when it is tapped, tagging the visit
 * with the source "packs". The product entry is fixed when the listener is built, and the context
 * comes from the SuitPackAdapter at click time.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.view.View;

import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionPackProductEntry;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.utils.EmptyUtil;
import com.weltetia.global.bundles.productdetail.util.ProductDetailRouter;

class PackProductClickListener implements View.OnClickListener {
    final SuitPackAdapter presenter;
    final PdPromotionPackProductEntry entry;

    PackProductClickListener(SuitPackAdapter presenter, PdPromotionPackProductEntry entry) {
        this.presenter = presenter;
        this.entry = entry;
    }

    public void onClick(View view) {
        // Navigation happens only when both the SKU name and id pass EmptyUtil.isNotEmpty;
        // otherwise the tap is ignored.
        if (EmptyUtil.isNotEmpty(entry.getSkuName()) && EmptyUtil.isNotEmpty(entry.getSkuId())) {
            String skuName = entry.getSkuName();
            long skuId = entry.getSkuId();
            ProductDetailRouter.startProductDetailById(presenter.context, skuId, skuName, new SourceEntity("packs", null));
        }

    }
}
