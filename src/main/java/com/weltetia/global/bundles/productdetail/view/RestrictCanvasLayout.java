/*
 * Clips its children and background to the part of the layout that is still inside its
 * untranslated bounds, so content shifted by translationY is cut off at the original edge.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 限制内部子view的绘制区域，在相应区域绘制
 * 上滑的时候，超过view高度的部分不再绘制
 * 下滑的时候，超过view高度的部分不再绘制
 */

public class RestrictCanvasLayout extends FrameLayout {

    public RestrictCanvasLayout(@NonNull Context context) {
        super(context);
    }

    public RestrictCanvasLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RestrictCanvasLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float translationY = getTranslationY();
        // save and restore keep the clip from affecting later drawing on the same canvas.
        canvas.save();
        if(translationY >0){
            // When moved down, e.g. height 300 and translationY 100, only rows 0 to 200 are drawn;
            // max keeps the height at 0 once the translation exceeds the height.
            canvas.clipRect(0,0,canvas.getWidth(),Math.max(0,canvas.getHeight()-translationY));
            getBackground().setBounds(0, 0, getWidth(), Math.max(0,(int) (getHeight()-translationY)));
        }else {
            // When moved up, e.g. translationY -50, drawing starts at row 50; min stops the top
            // edge from passing the bottom.
            canvas.clipRect(0,Math.min(canvas.getHeight(),-translationY),canvas.getWidth(),canvas.getHeight());
            getBackground().setBounds(0, Math.min(canvas.getHeight(), -(int)translationY), getWidth(), getHeight());
        }
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
