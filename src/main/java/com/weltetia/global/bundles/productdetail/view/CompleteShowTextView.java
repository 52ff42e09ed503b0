/*
 * TextView that draws itself only when its whole text fits. onMeasure first measures with an
 * unspecified width to get the width the text wants, then measures with the real spec, and draw is
 * skipped when the wanted width exceeds the measured width. For example, text needing 200px in a
 * 150px slot keeps its layout space but stays blank.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 一个完整显示TextView的自定义TextView，如果设定ellipsize或者maxLine等使内容不完整，则不显示此TextView
 */
@SuppressLint("AppCompatCustomView")
public class CompleteShowTextView extends TextView {

    private boolean shouldDraw = true;


    public CompleteShowTextView(Context context) {
        super(context);
    }

    public CompleteShowTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CompleteShowTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        if (shouldDraw) {
            super.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取最大宽度
        super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
        int maxWidth = this.getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        // Recomputed on every measure pass, so a later wider layout makes the text draw again.
        shouldDraw = maxWidth <= measuredWidth;
    }
}
