/*
 * Shows a single banner image for the product and opens its link when tapped. The view is inflated
 * and bound in onCreatedView, so initView has nothing to do; showData hides the floor unless it
 * receives a SelfShowBanner, and otherwise loads the image and sets the click handler.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.constants.JumpHelper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.SelfShowBanner;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.feature.R;

public class PDDeliveryTimeFloor extends BaseFloor {

    private SimpleDraweeView imageView;
    private JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();

    public PDDeliveryTimeFloor(Context context, ProductDetailEntity data, int polymerId, ViewGroup rootLayout) {
        super(context, data, polymerId, rootLayout);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreatedView() {
        // Inflates straight into mRootView instead of setting mLayoutId, and looks up the image at
        // once, so imageView exists before showData runs.
        mRootView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.a3, null, false);
        imageView = mRootView.findViewById(R.id.eu);
    }

    @Override
    protected boolean canSetBg() {
        // Tells the base class not to apply its background to this floor.
        return false;
    }

    @Override
    protected void onDestroyView() {

    }

    private void showFloor(final SelfShowBanner selfShowBanner) {
        JDImageUtils.displayImage(selfShowBanner.imageUrl, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Links in an open-app scheme go to the system as a VIEW intent, and all others go
                // through JumpHelper.openUrl; an empty link makes the tap do nothing.
                if (!TextUtils.isEmpty(selfShowBanner.jumpUrl)) {
                    Context context = getContext();
                    String jumpUrl = selfShowBanner.jumpUrl;
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        if (JumpUtil.isOpenAppScheme(jumpUrl)) {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(jumpUrl)));
                        } else {
                            JumpHelper.openUrl(context, null, jumpUrl);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showData(FloorEntity floorEntity) {
        // Covers a null entity, null data, and data of any other type.
        if (floorEntity == null || !(floorEntity.mData instanceof SelfShowBanner)) {
            hideFloor();
            return;
        }
        final SelfShowBanner selfShowBanner = (SelfShowBanner) floorEntity.mData;
        showFloor(selfShowBanner);
    }
}
