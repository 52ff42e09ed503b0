/*
 * A title bar for a promotion section, with a left title and a right clickable text area that has
 * an arrow. The three-argument constructor inflates the layout and looks up the child views. The
 * setters then update those children. setActivated switches the right text between red and grey
 * and hides the arrow while activated, so it must only be called after construction.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.global.bundles.productdetail.feature.R;

public class PDPromotionTitleBarView extends RelativeLayout {

    private TextView titleView;

    private View textLayout;

    private TextView textView;

    private View arrowView;

    public PDPromotionTitleBarView(Context context) {
        this(context, null);
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        textView.setTextColor(Color.parseColor(isActivated() ? "#F2270C" : "#999999"));
        arrowView.setVisibility(activated ? View.GONE : View.VISIBLE);
    }


    public void setLeftTitle(String title) {
        titleView.setText(title);
    }

    public void setRightText(String text) {
        // An empty or null text hides the whole right area, including its click target; only
        // non-empty text shows it.
        if (TextUtils.isEmpty(text)) {
            textLayout.setVisibility(GONE);
        } else {
            textLayout.setVisibility(VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * The listener is attached to the text area rather than the whole bar, so taps on the left
     * title do nothing.
     */
    public void setRightTextClickListener(OnClickListener mListener) {
        textLayout.setOnClickListener(mListener);
    }

    public PDPromotionTitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDPromotionTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot set to true adds the layout's views directly under this
        // RelativeLayout before the lookups below.
        LayoutInflater.from(context).inflate(R.layout.c0, this, true);
        titleView = findViewById(R.id.ly);
        textView = findViewById(R.id.lx);
        arrowView = findViewById(R.id.lv);
        textLayout = findViewById(R.id.lw);
    }
}
