/*
 * Shows one image option of a sku property and draws an availability overlay on top of the image.
 * The view keeps no state of its own: applyState and getState forward to a ViewStateHolder given
 * through setPropertyItem. The view registers itself as that holder's listener, so state changes
 * reach onStateChanged. onStateChanged picks the overlay and image alpha for states 0 to 2, then
 * passes the change on to its own listener.
 */
package com.weltetia.global.bundles.productdetail.purchase.minskudetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class SkuImagePropertyView extends SimpleDraweeView implements SkuPropertyItem, SkuPropertyItem.StateListener {
    /**
     * Overlay drawn over the image in onDraw; it stays null until a state with a nonzero resource
     * has been applied.
     */
    private Drawable stockDrawable;
    private SkuPropertyItem propertyItem;
    /**
     * Outside listener that onStateChanged notifies after updating the visuals; it may be null.
     */
    private SkuPropertyItem.StateListener stateListener;

    public SkuImagePropertyView(Context context) {
        super(context);
        applyPadding();
    }

    public SkuImagePropertyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyPadding();
    }

    public SkuImagePropertyView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        applyPadding();
    }

    /**
     * Insets the image by 2dp on every side, while onDraw stretches the overlay over the full
     * bounds, so the overlay frames the image.
     */
    private void applyPadding() {
        int padding = DPIUtil.dip2px(2);
        setPadding(padding, padding, padding, padding);
    }

    private void setStockImage(@DrawableRes int res) {
        // A zero resource keeps the previous overlay but still triggers a redraw.
        if (res != 0) {
            this.stockDrawable = ContextCompat.getDrawable(getContext(), res);
        }
        invalidate();
    }

    @Override
    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    @Override
    public void onStateChanged(int preState, int curState) {
        // Values other than 0, 1 and 2, such as -1, leave the look unchanged, but the listener is
        // still notified.
        switch (curState) {
            case 0: // unavailable
                setStockImage(R.drawable.lib_pd_sku_detail_no_stock_image);
                // Half alpha dims the picture of an option that can't be picked.
                setImageAlpha(128);
                break;
            case 1: // selectable
                setImageAlpha(255);
                setStockImage(R.drawable.lib_pd_sku_detail_stock_image_normal);
                break;
            case 2: // selected
                setImageAlpha(255);
                setStockImage(R.drawable.lib_pd_sku_detail_stock_image_selected);
                break;
        }
        if (stateListener != null) {
            stateListener.onStateChanged(preState, curState);
        }
    }

    @Override
    public int applyState(int targetState) {
        // Returns -1, the same 'none' value that getState uses, when no holder is attached.
        if (propertyItem != null) {
            return propertyItem.applyState(targetState);
        }
        return -1;
    }

    public void setPropertyItem(SkuPropertyItem propertyItem) {
        // -1 stands for no earlier holder, so attaching the first holder restyles the view unless
        // that holder's state is also -1.
        int preState = -1;
        if (this.propertyItem != null) {
            // Detaches from the old holder so its later changes stop reaching this view.
            this.propertyItem.setStateListener(null);
            preState = this.propertyItem.getState();
        }
        this.propertyItem = propertyItem;
        ((ViewStateHolder) propertyItem).setStateListener(this);
        int curState = this.propertyItem.getState();
        // Restyles only when the state differs from the one shown before.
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
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stockDrawable != null) {
            // Bounds are reset on every draw so the overlay follows size changes.
            stockDrawable.setBounds(0, 0, getWidth(), getHeight());
            stockDrawable.draw(canvas);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and forces the size from the layout params, so those
        // params must be set before measuring; populate gives these views 60dp by 60dp.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(getLayoutParams().width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getLayoutParams().height, MeasureSpec.EXACTLY)
        );
    }

    @Override
    public View getView() {
        return this;
    }
}
