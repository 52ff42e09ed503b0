/*
 * Keeps the selected media in step with a drag in the grid by swapping the two positions. This is
 * a swap, not a move: moving index 0 to 2 in a, b, c gives c, b, a.
 */
package com.weltetia.global.bundles.productdetail;

import com.weltetia.common.unification.uniwidget.draggable.DraggableGridViewPager;

import java.util.Collections;

class RearrangeListener implements DraggableGridViewPager.OnRearrangeListener {
    RearrangeListener(PDPriceFeedbackActivity pdPriceFeedbackActivity) {
        activity = pdPriceFeedbackActivity;
    }

    final PDPriceFeedbackActivity activity;

    @Override
    public void onRearrange(int oldIndex, int newIndex) {
        Collections.swap(activity.selectedMedia, oldIndex, newIndex);
    }
}
