/*
 * Displays one business entry made of a logo, a name and a sub-name, whose colours and texts come
 * from a PDBusinessInfoEntity. onFinishInflate looks up the three child views, so bindData2View
 * works only after inflation. The entity's businessType decides which image and sub-name text are
 * used.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.wareindex.PDBusinessInfoEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.feature.R;

/**
 * 商家信息条目view
 */
public class PDBusinessItemView extends LinearLayout {
    private ImageView mBusinessImg;
    private TextView mBusinessName;
    private TextView mBusinessSubName;

    public PDBusinessItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * entity must be non-null. The type selects the source: "saveEnergy" uses energyImage and
     * energyText, "mobile4G" uses imageUrl and ad, and any other type uses imageUrl and subName.
     */
    public void bindData2View(PDBusinessInfoEntity entity, String type, String range) {
        // 主名称和子名称未配置颜色时使用默认颜色
        boolean isSaveEnergy = TextUtils.equals("saveEnergy", entity.businessType);
        boolean isMobile4G = TextUtils.equals("mobile4G", entity.businessType);
        // New options on each bind show the default shop logo while loading and when loading
        // fails.
        JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
        options.resetViewBeforeLoading(false);
        options.showImageOnLoading(R.drawable.lib_pd_shop_default_logo);
        options.showImageOnFail(R.drawable.lib_pd_shop_default_logo);
        JDImageUtils.displayImage(isSaveEnergy ? entity.energyImage : entity.imageUrl, mBusinessImg, options, false);

        // An empty colour falls back to #232326 for the name and #81838e for the sub-name.
        // Color.parseColor throws IllegalArgumentException on an unparseable string.
        mBusinessName.setTextColor(Color.parseColor(!TextUtils.isEmpty(entity.nameColor) ? entity.nameColor : "#232326"));
        mBusinessSubName.setTextColor(Color.parseColor(!TextUtils.isEmpty(entity.subNameColor) ? entity.subNameColor : "#81838e"));

        mBusinessName.setText(entity.name);
        if (isSaveEnergy) {
            mBusinessSubName.setText(entity.energyText);
        } else if (isMobile4G) {
            mBusinessSubName.setText(entity.ad);
        } else {
            mBusinessSubName.setText(entity.subName);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The logo view is cast to SimpleDraweeView, so the layout must provide that type under
        // this id.
        mBusinessImg = (SimpleDraweeView) findViewById(R.id.ab);
        mBusinessName = findViewById(R.id.ac);
        mBusinessSubName = findViewById(R.id.ad);

    }
}
