/*
 * Builder-style dialog whose content sits inside a FrameLayout that can cap its own measured width
 * and height. Each fluent method changes the dialog or that container and returns the dialog, so a
 * caller can chain background, cancel behaviour, inflated content and size limits before showing
 * it. Size caps take effect on the container's next measure pass, where onMeasure narrows the
 * parent's measure specs before FrameLayout measures its children.
 */
package com.weltetia.global.bundles.productdetail.util;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetia.global.bundles.productdetail.feature.R;

public class EasyDialog extends Dialog {
    /**
     * Sole content view of the dialog; every layout inflated through contentView is attached to
     * it.
     */
    private MaxSizeFrameLayout mContainerView;

    public EasyDialog(@NonNull Context context) {
        super(context, R.style.a);
        mContainerView = new MaxSizeFrameLayout(context);
        setContentView(mContainerView);
    }

    public EasyDialog background(@DrawableRes int background) {
        mContainerView.setBackgroundResource(background);
        return this;
    }

    public EasyDialog cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public EasyDialog canceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Inflates into the container and attaches the result, so calling this more than once stacks
     * several layouts in the same FrameLayout.
     */
    public EasyDialog contentView(@LayoutRes int resId) {
        LayoutInflater.from(getContext()).inflate(resId, mContainerView, true);
        return this;
    }

    public EasyDialog maxHeight(int maxHeight) {
        mContainerView.setMaxHeight(maxHeight);
        return this;
    }

    /**
     * Caps the height at a fraction of the display height, with the fraction first held within
     * 0..1. A 2400 px display and 0.6 give 1440 px, while 1.5 is treated as 1.0 and gives 2400 px.
     */
    public EasyDialog maxHeightScale(float scale) {
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        scale = Math.max(scale, 0.0f);
        scale = Math.min(scale, 1.0f);
        int targetMaxHeight = (int) (screenHeight * scale);
        mContainerView.setMaxHeight(targetMaxHeight);
        return this;
    }

    public EasyDialog maxWidth(int maxWidth) {
        mContainerView.setMaxWidth(maxWidth);
        return this;
    }

    public EasyDialog minHeight(int minHeight) {
        mContainerView.setMinimumHeight(minHeight);
        return this;
    }

    public EasyDialog minWidth(int minWidth) {
        mContainerView.setMinimumWidth(minWidth);
        return this;
    }

    static class MaxSizeFrameLayout extends FrameLayout {
        /**
         * -1 means no cap, because clampMeasureSpec applies only values of zero or more.
         */
        private int maxHeight = -1;
        private int maxWidth = -1;

        public MaxSizeFrameLayout(@NonNull Context context) {
            super(context);
        }

        public MaxSizeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public MaxSizeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        /**
         * AT_MOST and UNSPECIFIED specs come back as AT_MOST, with their size limited to max when
         * max is set. EXACTLY specs pass through unchanged, so a fixed parent size wins over the
         * cap. AT_MOST 1800 with max 1200 gives AT_MOST 1200. With max -1 the size is kept, but
         * UNSPECIFIED still turns into AT_MOST.
         */
        private int clampMeasureSpec(int measureSpec, int max) {
            int mode = MeasureSpec.getMode(measureSpec);
            int size = MeasureSpec.getSize(measureSpec);
            switch (mode) {
                case MeasureSpec.AT_MOST:
                case MeasureSpec.UNSPECIFIED:
                    if (max >= 0) {
                        size = Math.min(size, max);
                    }
                    mode = MeasureSpec.AT_MOST;
                    break;
                case MeasureSpec.EXACTLY:
                    break;
            }
            return MeasureSpec.makeMeasureSpec(size, mode);
        }

        /**
         * requestLayout makes the new cap apply on the next measure pass.
         */
        public void setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            requestLayout();
        }

        public void setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            widthMeasureSpec = clampMeasureSpec(widthMeasureSpec, maxWidth);
            heightMeasureSpec = clampMeasureSpec(heightMeasureSpec, maxHeight);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
