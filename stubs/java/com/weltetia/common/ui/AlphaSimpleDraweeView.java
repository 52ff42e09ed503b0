// Stand-in for the host SDK's AlphaSimpleDraweeView: a Fresco SimpleDraweeView that dims while pressed.
package com.weltetia.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class AlphaSimpleDraweeView extends SimpleDraweeView {

    public AlphaSimpleDraweeView(Context context) {
        super(context);
    }

    public AlphaSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() ? 0.6f : 1f);
    }
}
