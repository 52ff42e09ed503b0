/*
 * Forwards a click on a suit pack's add-to-cart control to the listener held by the
 * SuitPackAdapter, passing the pack entry it was built with. The listener is read at click time,
 * so one set after binding still gets the call, and a null listener makes the click do nothing.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.view.View;

import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionPackEntry;

class AddCartClickListener implements View.OnClickListener {
    final SuitPackAdapter presenter;
    final PdPromotionPackEntry entry;

    AddCartClickListener(SuitPackAdapter presenter, PdPromotionPackEntry entry) {
        this.presenter = presenter;
        this.entry = entry;
    }

    public void onClick(View view) {
        if (this.presenter.listener != null) {
            this.presenter.listener.onAddCart(this.entry);
        }

    }
}
