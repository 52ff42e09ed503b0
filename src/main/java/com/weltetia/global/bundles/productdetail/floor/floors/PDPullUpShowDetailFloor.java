/*
 * A product-detail floor shows an arrow icon and a label that switch between an "up" state and a
 * "down" state. A tap anywhere on the root view posts an event on the bus looked up by
 * mManagerKey. showData always selects the up state, and refreshView picks the state from a Bundle
 * flag. show uses the two views found in initView, and onDestroyView clears them, so show has to
 * run between those two calls.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.global.bundles.productdetail.feature.R;

/**
 * 图文详情
 */
public class PDPullUpShowDetailFloor extends BaseFloor {

    protected ImageView imageView;

    protected TextView mTextView;

    public PDPullUpShowDetailFloor(Context context, ProductDetailEntity productEntity, int key, ViewGroup parent) {
        super(context, productEntity, key, parent);
    }

    @Override
    protected int getFloorHeigt() {
        // getDimension returns a float in pixels, and the cast drops the fraction, so 48.7 becomes
        // 48.
        return (int) mContext.getResources().getDimension(R.dimen.n);
    }

    @Override
    protected void initView() {
        imageView = (ImageView) findViewById(R.id.bc);
        mTextView = (TextView) findViewById(R.id.bd);
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries a null payload; only the channel and action strings tell the
                // receiver what to do.
                EventBusHolder.getHolder(mManagerKey).postEvent("pd_ProductDetailActivity", "pd_ProductDetailActivity_toInfoPage", null);
            }
        });
    }

    @Override
    protected void onCreatedView() {
        // initView looks up R.id.bc and R.id.bd, so this layout has to contain both of them.
        mLayoutId = R.layout.am;
    }

    @Override
    public void showData(FloorEntity floorEntity) {
        // The floorEntity argument is ignored, and each call resets the display to the up state.
        show(true);
    }

    @Override
    public void onDestroyView() {
        imageView = null;
        mTextView = null;
    }

    @Override
    public void refreshView(String action, Bundle bundle) {
        // Other actions are ignored, and a null bundle leaves the display as it is. A bundle
        // without "key" defaults to true, so an empty bundle shows the up arrow with string fb.
        if ("ACTION_EVENT_REFRESH_PULL_DETAIL".equals(action)) {
            if (bundle != null) {
                boolean showDraw = bundle.getBoolean("key", true);
                show(showDraw);
            }
        }
    }

    /**
     * true gives the up arrow with string fb, and false gives the down arrow with string fa.
     */
    protected void show(boolean showDraw) {
        if (showDraw) {
            imageView.setImageResource(R.drawable.lib_pd_arrow__refresh_up);
            mTextView.setText(R.string.fb);
        } else {
            imageView.setImageResource(R.drawable.lib_pd_arrow_down);
            mTextView.setText(R.string.fa);
        }
    }

    @Override
    public String getActionName() {
        return "PDPullUpShowDetailFloor";
    }
}
