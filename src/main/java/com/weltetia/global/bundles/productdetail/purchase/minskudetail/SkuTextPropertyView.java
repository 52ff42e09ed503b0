/*
 * Shows one text option of a sku property and styles its background and text color by state. Like
 * the image option, it keeps no state of its own: applyState and getState forward to a
 * ViewStateHolder given through setPropertyItem. The view listens on that holder, and
 * onStateChanged restyles it for states 0 to 2 before forwarding the change to its own listener.
 */
package com.weltetia.global.bundles.productdetail.purchase.minskudetail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.weltetia.global.bundles.productdetail.feature.R;

public class SkuTextPropertyView extends TextView implements SkuPropertyItem, SkuPropertyItem.StateListener {
    private SkuPropertyItem propertyItem;
    private SkuPropertyItem.StateListener stateListener;

    public SkuTextPropertyView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private void setTextAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // Keeps the RGB of the current text color and replaces only its alpha byte: 0xFF999999
        // with alpha 128 gives 0x80999999.
        setTextColor((alpha << 24) | (getTextColors().getDefaultColor() & 0x00ffffff));
    }

    public SkuTextPropertyView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    @Override
    public void onStateChanged(int preState, int curState) {
        // Values other than 0, 1 and 2, such as -1, leave the style as is, but the listener is
        // still notified.
        switch (curState) {
            case 0: // unavailable
                setBackgroundResource(R.drawable.lib_pd_sku_detail_no_stock_text);
                // The color is set before setTextAlpha, which reads the current color and swaps
                // only its alpha, so state 0 ends as gray at half alpha.
                setTextColor(Color.parseColor("#999999"));
                setTextAlpha(128);
                break;
            case 1: // selectable
                setBackgroundResource(R.drawable.lib_pd_sku_detail_stock_text_normal);
                setTextColor(Color.parseColor("#333333"));
                setTextAlpha(255);
                break;
            case 2: // selected
                setBackgroundResource(R.drawable.lib_pd_sku_detail_stock_text_select);
                setTextColor(Color.parseColor("#E2231A"));
                setTextAlpha(255);
                break;
        }
        invalidate();
        if (stateListener != null) {
            stateListener.onStateChanged(preState, curState);
        }
    }

    @Override
    public int applyState(int targetState) {
        // Returns -1, the 'none' state, when no holder is attached.
        if (propertyItem != null) {
            return propertyItem.applyState(targetState);
        }
        return -1;
    }

    public void setPropertyItem(SkuPropertyItem propertyItem) {
        // -1 marks that there was no earlier holder; the view is restyled only if the new holder's
        // state differs from the old one.
        int preState = -1;
        if (this.propertyItem != null) {
            this.propertyItem.setStateListener(null);
            preState = this.propertyItem.getState();
        }
        this.propertyItem = propertyItem;
        ((ViewStateHolder) propertyItem).setStateListener(this);
        int curState = this.propertyItem.getState();
        if (preState != curState) {
            onStateChanged(preState, curState);
        }
    }

    @Override
    public int getState() {
        if (propertyItem != null) {
            return propertyItem.getState();
        }
        return -1;
    }

    @Override
    public View getView() {
        return this;
    }
}
