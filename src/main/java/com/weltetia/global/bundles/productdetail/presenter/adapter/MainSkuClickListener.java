/*
 * Opens the product detail page of a suit's main SKU when tapped, tagging the visit with the
 * source "packs". The suit and context are read from the SuitPackAdapter at click time.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.view.View;

import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.utils.EmptyUtil;
import com.weltetia.global.bundles.productdetail.util.ProductDetailRouter;

class MainSkuClickListener implements View.OnClickListener {
    final SuitPackAdapter presenter;

    MainSkuClickListener(SuitPackAdapter presenter) {
        this.presenter = presenter;
    }

    public void onClick(View view) {
        // Navigation happens only when both name and id pass EmptyUtil.isNotEmpty; otherwise the
        // tap does nothing.
        if (EmptyUtil.isNotEmpty(presenter.suit.getMainSkuName()) && EmptyUtil.isNotEmpty(presenter.suit.getMainSkuId())) {
            String mainSkuName = presenter.suit.getMainSkuName();
            long mainSkuId = presenter.suit.getMainSkuId();
            ProductDetailRouter.startProductDetailById(presenter.context, mainSkuId, mainSkuName, new SourceEntity("packs", null));
        }

    }
}
