/*
 * Lays out a titled block of service badges. initView inflates a layout and keeps its title view
 * and a detail container. Each bindData2View call appends one row built from a service icon
 * entity: the entity's text, optionally preceded by a remotely loaded icon sized to that text.
 * haveData reports whether any row has been appended, and setServiceTitle sets the heading from a
 * string resource.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.serviceIconList.PDServiceIconEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class PDServiceLayout extends LinearLayout {

    private TextView serviceTitle;
    private LinearLayout serviceDetail;
    private Context mContext;

    public PDServiceLayout(Context context) {
        this(context, null);
    }

    public PDServiceLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Builds one row. The icon is added before the text so it sits on the left, and it is skipped
     * entirely when imageUrl is null or empty.
     */
    private LinearLayout getServiceIconView(PDServiceIconEntity data, ProductDetailEntity product) {
        LinearLayout textLayout = new LinearLayout(mContext);
        textLayout.setGravity(Gravity.CENTER_VERTICAL);

        TextView textView = new TextView(mContext);
        textView.setText(data.text);
        int padding = DPIUtil.dip2px(6f);
        textView.setPadding(0, padding, 0, padding);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(getResources().getColor(R.color.bh));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);

        if (!TextUtils.isEmpty(data.imageUrl)) {

            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(mContext);
            // getTextSize returns pixels, so the icon is a square as tall as the 12sp text; at a
            // scaled density of 3.0 that is 36px.
            int iconSize = (int) textView.getTextSize();
            simpleDraweeView.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
            JDImageUtils.displayImage(data.imageUrl, simpleDraweeView);
            textLayout.addView(simpleDraweeView);
            // The child carries explicit LinearLayout params sized to the text, so this cast and
            // in-place margin change are safe.
            LinearLayout.LayoutParams imageParams = (LayoutParams) simpleDraweeView.getLayoutParams();
            imageParams.rightMargin = DPIUtil.dip2px(10f);
        }

        textLayout.addView(textView);

        return textLayout;
    }

    private void initView() {
        // Inflated without a parent and then added as the single child of this LinearLayout.
        View view = ImageUtil.inflate(R.layout.cd, null);
        serviceTitle = view.findViewById(R.id.pp);
        serviceDetail = view.findViewById(R.id.pk);

        addView(view);
    }

    /**
     * Appends without clearing, so binding the same entity twice shows that badge twice.
     */
    public void bindData2View(PDServiceIconEntity data, ProductDetailEntity product) {
        this.serviceDetail.addView(getServiceIconView(data, product));
    }

    public boolean haveData() {
        // True once at least one bindData2View call has added a row.
        if (serviceDetail.getChildCount() > 0) {
            return true;
        }
        return false;
    }

    public void setServiceTitle(int titleRes) {
        serviceTitle.setText(titleRes);
    }

}
