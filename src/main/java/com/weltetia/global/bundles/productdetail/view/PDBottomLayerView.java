/*
 * Provides a bottom overlay that holds one content view at a time, sized as a fraction of the
 * screen height. showLayer fades the layer in while sliding the content up from below the screen,
 * and hiddenLayer reverses this, then hides and empties the layer. onFinishInflate reads the
 * screen height and registers the view as its own layout-change listener. A height jump above a
 * third of the screen is then treated as the soft keyboard opening or closing, which resizes a
 * PDStyleInfoView content. addContentView must come before showLayer, which animates
 * mLayerContentView.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.jd.lib.productdetail.core.utils.PDTracker;

/**
 * 底部展示的浮层
 */
public class PDBottomLayerView extends FrameLayout implements View.OnLayoutChangeListener {

    private Context mContext;
    /**
     * 屏幕的高度
     */
    public int trueScreenHeight;

    /**
     * Threshold for detecting the keyboard, set to a third of the screen height: 1920 px gives 640
     * px.
     */
    public int keyBoardHeight;
    /**
     * 布局中展示的内容
     */
    public View mLayerContentView;

    public PDBottomLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * 添加浮层内容
     * @param view
     * @param screenProportion 占屏幕高度的比例
     */
    public void addContentView(View view, double screenProportion) {
        // Any earlier content is removed, so the layer never holds more than one child.
        if (getChildCount() != 0) {
            removeAllViews();
        }
        setVisibility(VISIBLE);

        // Height is the screen height times the proportion, truncated: 1920 × 0.7 gives 1344 px.
        // trueScreenHeight stays 0 until onFinishInflate has run.
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (trueScreenHeight * screenProportion));
        mLayoutParams.gravity = Gravity.BOTTOM;
        mLayerContentView = view;
        addView(view, mLayoutParams);
    }

    /**
     * 显示浮层
     */
    public void showLayer() {
        // Runs the layer fade (0 to 1), the content fade and the content slide (from
        // trueScreenHeight to 0) together over 600 ms.
        float alpha = 0;//透明度
        ObjectAnimator fragment_featurelayer_frame = ObjectAnimator.ofFloat(PDBottomLayerView.this, "alpha", alpha, 1);
        float translationY = trueScreenHeight;
        ObjectAnimator fragment_addtocart_layer = ObjectAnimator.ofFloat(mLayerContentView, "translationY", translationY, 0);
        ObjectAnimator alphaReverse = ObjectAnimator.ofFloat(mLayerContentView, "alpha", 0, 1);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(fragment_featurelayer_frame, alphaReverse, fragment_addtocart_layer);
        animSet.setDuration(600);
        animSet.start();
    }

    /**
     * 隐藏浮层
     */
    public void hiddenLayer() {
        if (mLayerContentView == null) {
            return;
        }
        // Starts from the current offset, so hiding during a show continues from where the content
        // is instead of jumping.
        float curTranslationY = mLayerContentView.getTranslationY();
        float alpha = 1;
        ObjectAnimator fragment_featurelayer_frame = ObjectAnimator.ofFloat(PDBottomLayerView.this, "alpha", alpha, 0);
        float translationY = trueScreenHeight;
        ObjectAnimator fragment_addtocart_layer = ObjectAnimator.ofFloat(mLayerContentView, "translationY", curTranslationY, translationY);
        ObjectAnimator alphaReverse = ObjectAnimator.ofFloat(mLayerContentView, "alpha", 1, 0);

        fragment_addtocart_layer.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The layer is hidden and cleared only once the slide-down has finished, so the
                // content stays visible while it animates out.
                PDBottomLayerView.this.setVisibility(GONE);
                PDBottomLayerView.this.removeAllViews();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(fragment_featurelayer_frame, alphaReverse, fragment_addtocart_layer);
        animSet.setDuration(600);
        animSet.start();

    }

    /**
     * 获取屏幕高度并监听布局变化（软键盘弹出/收起）
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Screen height comes from PDTracker and is used for content sizing, the animation offsets
        // and the keyboard threshold.
        this.trueScreenHeight = PDTracker.getScreenHeight();
        keyBoardHeight = trueScreenHeight / 3;
        this.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms (first layout) are skipped. If the bottom shrinks by more than the
        // threshold (1920 to 1100 px is a drop of 820 > 640), the style panel goes to half height
        // and scrolls. If it grows by more, the panel goes back to 0.7 and resetLowestCount runs.
        // Other content types are left alone.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyBoardHeight) {
            if (mLayerContentView instanceof PDStyleInfoView) {
                PDStyleInfoView styleInfoView = (PDStyleInfoView) mLayerContentView;
                styleInfoView.setStyleContainerHeight(0.5);
                styleInfoView.styleScrollTo(0.5);
            }
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyBoardHeight) {
            if (mLayerContentView instanceof PDStyleInfoView) {
                PDStyleInfoView styleInfoView = (PDStyleInfoView) mLayerContentView;
                styleInfoView.setStyleContainerHeight(0.7);
                styleInfoView.resetLowestCount();
            }
        }
    }
}
