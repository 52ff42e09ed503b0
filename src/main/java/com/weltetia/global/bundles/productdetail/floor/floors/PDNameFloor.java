/*
 * Shows the product title floor. initView wires the title so a tap opens the detailed info page
 * and a long press shows a copy popup for the product name; showData then fills the title. In
 * simple mode only the default name is shown and the collect view is hidden. Otherwise the name
 * gets an optional leading icon resolved from selfText, and the collect view appears only when
 * isYuShow is true. Top padding is 15dp with a top corner and 9dp without.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.jd.lib.productdetail.core.views.VerticalImageSpan;
import com.weltetia.common.unification.uniconfig.UnIconConfigHelper;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.view.PDCollectView;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.log.Log;

/**
 * PDNameFloor。<br/>
 * PDNameFloor 商品详情主标题的楼层
 */
public class PDNameFloor extends BaseFloor implements View.OnClickListener {

    private PDCollectView collectView;
    private TextView mNameText; // 商品名称
    private TextView mNameMark;

    public PDNameFloor(Context context, ProductDetailEntity data, int manageKey, ViewGroup rootView) {
        super(context, data, manageKey, rootView);
    }

    @Override
    protected void onCreatedView() {
        mLayoutId = R.layout.ah;
    }

    @Override
    protected void onDestroyView() {
        // Only the title reference is dropped; the long-press handler guards with mIsDestroy
        // rather than this field.
        mNameText = null;
    }

    @Override
    protected int getFloorPaddingTop() {
        if(mFloorEntity.showTopCorner){
            return DPIUtil.dip2px(15);
        }
        return DPIUtil.dip2px(9);
    }

    @Override
    protected int getFloorPaddingBottom() {
        if(!mFloorEntity.showBottomCorner){
            return DPIUtil.dip2px(5);
        }
        return super.getFloorPaddingBottom();
    }

    @Override
    protected void initView() {
        collectView = (PDCollectView) findViewById(R.id.hu);

        mNameMark = (TextView) findViewById(R.id.ai);

        mNameText = (TextView) findViewById(R.id.af);
        // Placeholder text shown until showData replaces it.
        mNameText.setText(mContext.getString(R.string.gn));
        mNameText.setOnClickListener(this); // 跳转到商品详细介绍
        mNameText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true still consumes the long press after destruction, without showing
                // the popup.
                if (mIsDestroy) return true;
                int[] point = new int[2];
                v.getLocationOnScreen(point);
                // The width passed is the layout-params value rather than a measured width, and
                // the height argument is the view's top y on screen.
                int width = v.getLayoutParams().width;
                int height = point[1];
                PDTracker.showCopyPopup(mContext,
                        mProduct.skuId,
                        mNameText,
                        mProduct.mBasicInfo.name,
                        mContext.getResources().getString(R.string.c8),
                        width,
                        height
                );
                return true;
            }
        });
    }

    @Override
    public void showData(FloorEntity entity) {
        // Simple mode returns early, so the icon logic and the collect check below are skipped.
        if (entity.showSimple) {
            String nameText = mProduct.defaultName;// 设置标题
            mNameText.setText(nameText);
            collectView.setVisibility(View.GONE);
            return;
        } else {
            showNameWithImg(); // 设置商品名称
        }
        // The collect view is made visible and bound only when isYuShow is true; in every other
        // case it is hidden.
        if (mProduct != null && mProduct.isYuShow()) {
            collectView.setVisibility(View.VISIBLE);
            collectView.showCollect(mProduct);
        } else {
            collectView.setVisibility(View.GONE);
        }
    }

    private void showNameWithImg() {
        // The separate mark view is hidden here; any icon is drawn inline in the title instead.
        mNameMark.setVisibility(View.GONE);
        Log.d(TAG, "selfText:" + mProduct.selfText);
        if (TextUtils.isEmpty(mProduct.selfText)) {
            mNameText.setText(mProduct.mBasicInfo.name);
        } else {
            // selfText selects a configured icon; when no drawable is found for it, the plain name
            // is shown.
            Drawable drawable = UnIconConfigHelper.getDrawable(mProduct.selfText);
            if (drawable != null) {
                // An image span needs bounds before it can draw; the drawable's minimum size is
                // used.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
                imageSpan.setMargin(DPIUtil.dip2px(-2));
                // The two leading spaces give the image span a character to replace at index 0,
                // plus a gap before the name.
                SpannableString spannableString = new SpannableString("  " + mProduct.mBasicInfo.name);
                spannableString.setSpan(imageSpan, 0, 1, 1);
                mNameText.setText(spannableString);
            } else {
                mNameText.setText(mProduct.mBasicInfo.name);
            }
        }
    }

    // 点击名称跳转到商品详细介绍
    @Override
    public void onClick(View v) {
        // The holder is looked up by this floor's manager key, and the bundle flag goes with the
        // message to the activity's info page handler.
        EventBusHolder eventBusHolder = EventBusHolder.getInstance(mManagerKey);
        Bundle bundle = new Bundle();
        bundle.putBoolean("key", true);
        eventBusHolder.sendMessage("pd_ProductDetailActivity", "pd_ProductDetailActivity_toInfoPage", bundle);
    }
}
