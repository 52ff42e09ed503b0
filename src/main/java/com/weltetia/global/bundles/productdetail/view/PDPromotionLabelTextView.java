/*
 * Compound view that inflates a fixed layout into itself and shows a label and a body text, each
 * set by its own setter.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.weltetia.global.bundles.productdetail.feature.R;

public class PDPromotionLabelTextView extends RelativeLayout {

    private TextView mLabelView;
    private TextView mTextView;

    public PDPromotionLabelTextView(Context context) {
        this(context, null);
    }

    public PDPromotionLabelTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so every instance inflates the layout and sets both
     * fields.
     */
    public PDPromotionLabelTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view lets the lookups below find the inflated children; run before
        // inflation, they would return null.
        LayoutInflater.from(context).inflate(R.layout.bx, this, true);
        mLabelView = (TextView) findViewById(R.id.ox);
        mTextView = (TextView) findViewById(R.id.oy);
    }

    public void setLabel(String labelStr) {
        mLabelView.setText(labelStr);
    }

    public void setText(String textStr) {
        mTextView.setText(textStr);
    }
}
