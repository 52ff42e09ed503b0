/*
 * Shows a five-star rating row with a level label and a comment count, inflated from a layout
 * whose star container is filled in code. setStarLevel takes a score counted in half-stars from 2
 * to 10. It rebuilds the five star images and hides the whole view for any other score.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class PDStarView extends LinearLayout {

    private Context mContext;

    private LinearLayout starLayout;
    private TextView starText;
    private TextView commentCountText;

    public PDStarView(Context context) {
        this(context, null);
    }

    public PDStarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cj, null, false);

        starLayout = view.findViewById(R.id.fv);
        starText = view.findViewById(R.id.fw);
        commentCountText = view.findViewById(R.id.e5);

        addView(view);
    }

    public void setCommentCount(int commentCount) {
        // Wraps the count in parentheses, so 25 shows as "(25)", and makes the label visible.
        commentCountText.setText("(" + commentCount + ")");
        commentCountText.setVisibility(VISIBLE);
    }

    public void setLevelTextColor(@ColorInt int color) {
        starText.setTextColor(color);
    }

    /**
     * Full stars are num / 2. When num is odd, a half star goes at index num / 2; the remaining
     * stars are empty. For num = 7 that gives 3 full, a half at index 3 and one empty. For num =
     * 10 the index never reaches 5, so all five stars are full.
     */
    public void setStarLevel(int num, String level) {
        if (num >= 2 && num <= 10) {
            starText.setText(level);
        } else {
            // Out-of-range scores hide the whole view and return before the label or stars are
            // touched.
            setVisibility(GONE);
            return;
        }
        int quarter = num / 2;
        int remainder = num % 2;
        boolean b = remainder == 1;
        starLayout.removeAllViews();//先移除全部子视图，避免出现重叠
        for (int i = 0; i < 5; i++) {
            ImageView imageView = createStarView();
            if (i < quarter) {
                imageView.setImageResource(R.drawable.lib_pd_star_full);
            } else if (i == quarter) {
                if (b) {
                    imageView.setImageResource(R.drawable.lib_pd_star_half);
                } else {
                    imageView.setImageResource(R.drawable.lib_pd_star_empty);
                }
            } else {
                imageView.setImageResource(R.drawable.lib_pd_star_empty);
            }
        }
    }

    /**
     * Adds the star to starLayout before returning it, as a 12dp square with a 2dp gap on the
     * right, so the caller only sets the image.
     */
    private ImageView createStarView() {
        ImageView imageView = new ImageView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DPIUtil.dip2px(12f), DPIUtil.dip2px(12f));
        params.rightMargin = DPIUtil.dip2px(2f);
        starLayout.addView(imageView, params);
        return imageView;
    }
}
