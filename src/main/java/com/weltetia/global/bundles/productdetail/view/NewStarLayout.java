/*
 * Horizontal row that shows a score from 2 to 10 as five stars: every two points make a full star,
 * and an odd point adds a half star. init sets the spacing and optional custom drawables, where 0
 * means the built-in drawable. setStarLevel then rebuilds the five ImageViews from scratch, and
 * scores outside the range hide the whole row.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.sdk.utils.DPIUtil;

public class NewStarLayout extends LinearLayout {

    private int spaceSize = 0;
    private int fullStarRes = 0;
    private int halfStarRes = 0;
    private int emptyStarRes = 0;
    private Context mContext;

    public NewStarLayout(Context context) {
        this(context, null);
    }

    public NewStarLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Values are read only when setStarLevel runs, so init must come before it to take effect.
     */
    public void init(int spaceSize, int fullStarRes, int halfStarRes, int emptyStarRes) {
        this.spaceSize = spaceSize;
        this.fullStarRes = fullStarRes;
        this.halfStarRes = halfStarRes;
        this.emptyStarRes = emptyStarRes;
    }

    public void setStarLevel(int num) {

        if (num < 2 || num > 10) {
            // 不在2-10范围内，不展示
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // 每2分为一颗满星，余1分为半星
        int aFullStARCount = num / 2;
        boolean hasHalfStar = num % 2 == 1 ? true : false;

        // 共5颗星
        removeAllViews();
        // For 7: j 0 to 2 are full, j 3 is half because 7 % 2 is 1, and j 4 is empty; 10 gives
        // five full stars, and 2 gives one full and four empty.
        for (int j = 0; j < 5; j++) {

            // The first star gets no left margin, so spaceSize only appears between stars.
            ImageView iv = createStarView(j != 0);

            if (j < aFullStARCount) {
                // 满星
                iv.setImageResource(fullStarRes == 0 ? R.drawable.lib_pd_star_full : fullStarRes);
            } else if (j == aFullStARCount && hasHalfStar) {
                // 半星
                iv.setImageResource(halfStarRes == 0 ? R.drawable.lib_pd_star_half : halfStarRes);
            } else {
                // 空星
                iv.setImageResource(emptyStarRes == 0 ? R.drawable.lib_pd_star_empty : emptyStarRes);
            }
        }
    }

    private ImageView createStarView(boolean hasMargin) {
        ImageView iv = new ImageView(mContext);

        // Every star is 12dp square; only stars after the first get a left margin.
        LayoutParams params = new LayoutParams(DPIUtil.dip2px(12), DPIUtil.dip2px(12));
        if (hasMargin) {
            params.leftMargin = spaceSize;
        }
        iv.setLayoutParams(params);

        // The view is added before the caller sets its image, so stars appear in loop order.
        addView(iv);
        return iv;
    }
}
