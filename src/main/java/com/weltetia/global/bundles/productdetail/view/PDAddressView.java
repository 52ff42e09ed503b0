/*
 * Shows the delivery address and an optional shipping line, each prefixed by an inline icon. The
 * constructors all reach initView, which inflates the layout and finds the two text views and the
 * divider between them. showAddressContentImg always shows the address, while
 * showShippingContentImg hides the shipping line and divider for empty input.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.common.utils.ImageUtil;
import com.weltetia.global.bundles.productdetail.feature.R;

/**
 * 商品地址展示
 */
public class PDAddressView extends RelativeLayout {

    private View divider;
    private TextView addressContent;
    private TextView shippingContent;
    /**
     * Kept for building the ImageSpan in showContentImg.
     */
    private Context mContext;

    /**
     * Both shorter constructors delegate to the three-argument one, so initView runs exactly once
     * whichever is used.
     */
    public PDAddressView(Context context) {
        this(context, null);
    }

    public PDAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDAddressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();

    }

    private void initView() {
        View addressView = ImageUtil.inflate(R.layout.f, null);

        addressContent = addressView.findViewById(R.id.h5);
        shippingContent = addressView.findViewById(R.id.h8);
        divider = addressView.findViewById(R.id.h6);
        addView(addressView);
    }

   /**
    * 显示商品信息- 带图片
    * @param view
    * @param resId
    * @param content
    */
    private void showContentImg(TextView view, int resId, String content) {
        if (null == view) {
            return;
        }
        // Single line with an end ellipsis, so a long address is cut off with "…" rather than
        // wrapping.
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        // Four leading spaces: the span covers indices 0 to 2 and replaces them with the icon, and
        // the fourth space separates icon from text. "Beijing" becomes icon + " Beijing", and a
        // null content becomes icon + " null" through string concatenation.
        String showParams = "    " + content;
        SpannableString ss = new SpannableString(showParams);
        ImageSpan span = new ImageSpan(mContext, resId, DynamicDrawableSpan.ALIGN_BASELINE);
        ss.setSpan(span, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(ss);
    }

    /**
     * 配送地址设置
     * @param address
     */
    public void showAddressContentImg(String address) {
        showContentImg(addressContent, R.drawable.lib_pd_sendto, address);
    }

    /**
     * 配送信息
     * @param shipping
     */
    public void showShippingContentImg(String shipping) {

        // Null or empty input hides both the shipping text and its divider and returns before any
        // span is built.
        if (TextUtils.isEmpty(shipping)) {
            divider.setVisibility(View.GONE);
            shippingContent.setVisibility(View.GONE);
            return;
        }
        divider.setVisibility(View.VISIBLE);
        shippingContent.setVisibility(View.VISIBLE);
        showContentImg(shippingContent, R.drawable.lib_pd_shipping, shipping);
    }

}
