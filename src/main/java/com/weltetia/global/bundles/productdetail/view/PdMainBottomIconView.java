/*
 * Builds a bottom-bar button from an inflated layout: a label with an icon drawn above it, a count
 * badge, and a second number view whose window position is read for the add-to-cart animation.
 * Callers set the icon, label and count, then call startCountNumberAnim to animate the badge and
 * publish that view's position.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AnimRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.weltetia.global.bundles.productdetail.ProductDetailActivity;
import com.weltetia.global.bundles.productdetail.feature.R;

public class PdMainBottomIconView extends RelativeLayout {
    private AppCompatTextView textView;
    private TextView numberView;
    private TextView tvAddCartNumAnim;

    public PdMainBottomIconView(Context context) {
        this(context, null);
    }

    public PdMainBottomIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PdMainBottomIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.d1, this, true);
        textView = (AppCompatTextView) findViewById(R.id.kh);
        // The label shrinks uniformly from 14 sp down to 5 sp in 1 sp steps to fit its bounds.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 5, 14, 1, TypedValue.COMPLEX_UNIT_SP);
        numberView = (TextView) findViewById(R.id.kg);
        tvAddCartNumAnim = (TextView) findViewById(R.id.rt);
    }

    public void setCountNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            // Null or empty hides the badge with INVISIBLE rather than GONE, so it keeps its
            // layout space and the label does not shift.
            numberView.setVisibility(INVISIBLE);
        }else {
            numberView.setVisibility(VISIBLE);
            numberView.setText(number);
        }
    }

    public void setIcon(@DrawableRes int res) {
        Drawable drawable = getResources().getDrawable(res);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // intrinsic size first; otherwise the icon could have empty bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setText(@StringRes int text) {
        textView.setText(text);
    }

    public void startCountNumberAnim(@AnimRes int animId) {
        Animation addCartAnim = AnimationUtils.loadAnimation(getContext(), animId);
        numberView.startAnimation(addCartAnim);
        // Writes the x and y window coordinates of the animation view into the static
        // screenLocation array, which makes the position available outside this view; the array
        // must hold at least two ints.
        tvAddCartNumAnim.getLocationInWindow(ProductDetailActivity.screenLocation);
    }
}
