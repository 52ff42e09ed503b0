/*
 * A star-rating row: up to five star icons, a grade text and a bracketed comment count.
 * Construction inflates the row and adds it to this layout. setStarLevel rebuilds the star icons
 * on each call. The other setters change only the text views.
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

public class PDRankListView extends LinearLayout {
    private Context mContext;

    private LinearLayout starLayout;
    private TextView starText;
    private TextView commentCountText;

    public PDRankListView(Context context) {
        this(context, null);
    }

    /**
     * Creates a 12dp square star with a 2dp right gap and appends it to starLayout as a side
     * effect. Callers must clear starLayout first to avoid extra stars.
     */
    private ImageView createStarView() {
        ImageView starView = new ImageView(mContext);
        LinearLayout.LayoutParams starLayoutParams = new LinearLayout.LayoutParams(
                DPIUtil.dip2px(12f), DPIUtil.dip2px(12f));
        starLayoutParams.rightMargin = DPIUtil.dip2px(2f);
        starLayout.addView(starView, starLayoutParams);
        return starView;
    }

    private void initView() {
        View menu = LayoutInflater.from(mContext).inflate(R.layout.cj, null, false);
        starLayout = menu.findViewById(R.id.fv);
        starText = menu.findViewById(R.id.fw);
        commentCountText = menu.findViewById(R.id.e5);
        addView(menu);
    }

    /**
     * 设置评论个数
     */
    public void setCommentCount(int count) {
        // Any int is shown as is, for example 0 gives "(0)". The count view becomes visible on the
        // first call.
        commentCountText.setText("(" + count + ")");
        commentCountText.setVisibility(VISIBLE);
    }

    /**
     * 设置评分颜色
     */
    public void setLevelTextColor(@ColorInt int color) {
        starText.setTextColor(color);
    }

    /**
     * 设置星级
     */
    public void setStarLevel(int level, String starGrade) {
        // Level counts half-stars from 2 to 10. For example, 7 gives 3 full stars, 1 half star and
        // 1 empty star. A level outside that range hides the whole view, and this method never
        // makes it visible again.
        if (level >= 2 && level <= 10) {
            starText.setText(starGrade);

            int fillStars = level / 2; // 2大格为1个星
            int halfStar = level % 2;
            boolean hasHalfStar = (halfStar == 1);
            // Clearing first keeps the row at exactly five stars across repeated calls.
            starLayout.removeAllViews();
            for (int i = 0; i < 5; i++) {
                ImageView starView = createStarView();
                if (i < fillStars) {
                    starView.setImageResource(R.drawable.lib_pd_star_full);
                } else if (i == fillStars && hasHalfStar) {
                    starView.setImageResource(R.drawable.lib_pd_star_half);
                } else {
                    starView.setImageResource(R.drawable.lib_pd_star_empty);
                }
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    public PDRankListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }
}
