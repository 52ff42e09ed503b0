/*
 * Renders one logistics or service entry as an icon and a text line; in suspension mode the text
 * may wrap to ten lines and the first occurrence of a keyword is colored blue, otherwise it is a
 * single plain line.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.serviceIconList.PDServiceIconEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.global.bundles.productdetail.feature.R;

/**
 * 商详商品物流和服务控件-子控件
 */
public class PDLogisticsServiceItemView extends RelativeLayout {
    /**
     * Public so callers can reach the text and icon views directly; this class never sets the
     * icon.
     */
    public TextView contentView;
    public SimpleDraweeView iconView;
    private Context mContext;

    public PDLogisticsServiceItemView(Context context) {
        this(context, null);
    }

    public PDLogisticsServiceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDLogisticsServiceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView(){
        View view = ImageUtil.inflate(mContext, R.layout.be, null);
        iconView = view.findViewById(R.id.kf);
        contentView = view.findViewById(R.id.ke);
        addView(view);
    }

    public void showData(PDServiceIconEntity service, boolean isSuspension, String keywords){
        if (isSuspension) {
            // floorText must be non-null, and keywords too in this branch; only the first match is
            // colored, e.g. "Free returns in 7 days" with "returns" gives start 5 and a span from
            // 5 to 12.
            int start = service.floorText.indexOf(keywords);
            SpannableStringBuilder builder = new SpannableStringBuilder(service.floorText);
            if (start >= 0) {
                // Exclusive-exclusive means text later inserted at either edge of the keyword is
                // not colored.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#568CFF")), start, start + keywords.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            contentView.setText(builder);
            contentView.setMaxLines(10);
        } else {
            contentView.setText(service.floorText);
            contentView.setMaxLines(1);
        }
    }
}
