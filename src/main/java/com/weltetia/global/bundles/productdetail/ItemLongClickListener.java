/*
 * Returns true for every long press on an adapter item, which marks the event as handled, so no
 * further long-click handling runs.
 */
package com.weltetia.global.bundles.productdetail;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    ItemLongClickListener(PDPriceFeedbackActivity pdPriceFeedbackActivity) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }
}
