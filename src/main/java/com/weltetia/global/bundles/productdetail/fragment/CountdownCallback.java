/*
 * Shows a countdown in a share-buy tip holder. Each tick writes the remaining time, formatted by
 * ProductDetailUtils.formatDuration, into the holder's countdown text. On finish it writes all
 * zeros and hides the holder.
 */
package com.weltetia.global.bundles.productdetail.fragment;

import com.weltetia.global.amon.globalsdk.util.countdown.Callback;
import com.weltetia.global.bundles.productdetail.ProductDetailUtils;

class CountdownCallback implements Callback {
    final CountdownHolder.ShareBuyTipHolder holder;
    @Override
    public void onFinish() {
        holder.countdownText.setText("00:00:00.0");
        holder.hide();
    }

    @Override
    public void onTick(long l) {
        holder.countdownText.setText(ProductDetailUtils.formatDuration(l));
    }

    CountdownCallback(CountdownHolder.ShareBuyTipHolder holder) {
        this.holder = holder;
    }
}
