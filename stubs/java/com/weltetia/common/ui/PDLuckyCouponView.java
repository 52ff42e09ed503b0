// Stand-in for the host SDK's lucky-coupon banner: the coupon offer with a claim button.
package com.weltetia.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltetia.common.R;
import com.weltetia.common.entity.SmartCoupon;

public class PDLuckyCouponView extends FrameLayout {

    private final TextView textView;
    private final Button button;

    public PDLuckyCouponView(Context context) {
        this(context, null);
    }

    public PDLuckyCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.host_lucky_coupon, this, true);
        textView = (TextView) findViewById(R.id.host_lucky_coupon_text);
        button = (Button) findViewById(R.id.host_lucky_coupon_button);
    }

    /** Shows the offer of the coupon. */
    public void setData(SmartCoupon coupon) {
        textView.setText(R.string.host_lucky_coupon_title);
    }

    public void setCouponButtonText(String text) {
        button.setText(text);
    }

    public void setCouponClickListener(OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}
