package com.jd.lib.productdetail.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.event.TaggedEvent;

import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;

/**
 * Relays the local broadcasts a floor registered for to the product page's event bus: the action
 * as the key and the extras as the data, tagged with the page's manage key.
 */
public class PDLocalReceiver extends BroadcastReceiver {
    private final ProductDetailEntity product;

    public PDLocalReceiver(ProductDetailEntity product) {
        this.product = product;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBusHolder.getEventBus().post(new TaggedEvent(intent.getAction(), intent.getExtras(), product.mManageKey));
    }
}
