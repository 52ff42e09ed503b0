/*
 * Draws a four-tab title bar with a TabIndicator underline. Taps map to a position from 0 to 3 and
 * go to OnIndicatorClickListener, while the highlighted tab is set separately by updateIndicator
 * from tab names. Two fields carry state between calls: oldView is the tab the underline moves
 * from, and position is the highlighted index that updateSkin repaints. Colors start from
 * NavBarSkinWrapper values and can be replaced at runtime.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.widget.TextViewCompat;

import com.jd.lib.productdetail.core.views.TabIndicator;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 多彩顶部索引
 */

public class PdTopIndicatorLayout extends RelativeLayout {
    private TabIndicator tabIndicator;
    private TextView tvTab1, tvTab2, tvTab3, tvTab4;
    private List<TextView> titleTabList = new ArrayList<>();
    private OnIndicatorClickListener onIndicatorClickListener;
    /**
     * Previously selected tab, passed to the indicator as the start of its move; it starts as the
     * first tab.
     */
    private View oldView = null;
    /**
     * Last index given to changeIndicator, reused when skin colors change so the same tab stays
     * highlighted.
     */
    private int position = 0;
    @ColorRes
    private int selectColorId = NavBarSkinWrapper.indicatorSelectColorId;
    @ColorRes
    private int normalColorId = NavBarSkinWrapper.defaultTabTextColorId;
    @ColorRes
    private int indicatorColorId = NavBarSkinWrapper.indicatorSelectColorId;

    public PdTopIndicatorLayout(Context context) {
        this(context, null);
    }

    public PdTopIndicatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PdTopIndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.cv, this, true);
        init();
    }

    private void init() {
        tabIndicator = (TabIndicator) findViewById(R.id.dc);
        tabIndicator.setNeedChangeWidth(true);
        tvTab1 = (TextView) findViewById(R.id.ng);
        tvTab2 = (TextView) findViewById(R.id.nh);
        tvTab3 = (TextView) findViewById(R.id.ni);
        tvTab4 = (TextView) findViewById(R.id.nj);
        // Tab titles shrink from 14 dp down to 6 dp in 1 dp steps so longer titles fit their
        // quarter width.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvTab1, 6, 14, 1, TypedValue.COMPLEX_UNIT_DIP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvTab2, 6, 14, 1, TypedValue.COMPLEX_UNIT_DIP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvTab3, 6, 14, 1, TypedValue.COMPLEX_UNIT_DIP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvTab4, 6, 14, 1, TypedValue.COMPLEX_UNIT_DIP);

        titleTabList.add(tvTab1);
        titleTabList.add(tvTab2);
        titleTabList.add(tvTab3);
        titleTabList.add(tvTab4);
        oldView = tvTab1;
        OnClickListener mListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the tapped tab as the next start point for the underline; this listener
                // neither recolors tabs nor moves the indicator.
                oldView = view;
                int position = 0;
                // Maps the tapped view's id to its slot; an unmatched id reports 0.
                if (view.getId() == R.id.ng) {
                    position = 0;
                } else if (view.getId() == R.id.nh) {
                    position = 1;
                } else if (view.getId() == R.id.ni) {
                    position = 2;
                } else if (view.getId() == R.id.nj) {
                    position = 3;
                }
                if (onIndicatorClickListener != null) {
                    onIndicatorClickListener.onClick(position);
                }
            }
        };
        initTab();
        tvTab1.setOnClickListener(mListener);
        tvTab2.setOnClickListener(mListener);
        tvTab3.setOnClickListener(mListener);
        tvTab4.setOnClickListener(mListener);
    }

    private void initTab() {
        for (TextView tv : titleTabList) {
            // Each tab gets a quarter of DPIUtil.getWidth() with integer division, e.g. 1080 or
            // 1081 both give 270 per tab, whether or not the fourth tab is shown.
            tv.setWidth(DPIUtil.getWidth() / 4);
        }
    }

    /**
     * 首次显示时，直接切换tab
     */
    public void showFirstTab(String action) {
        View toView = tvTab1;
        // Only "tab_detail" and "tab_comment" pick another tab; null, empty, "tab_main" or any
        // other value opens the first tab. For example, "tab_comment" clicks the second tab, which
        // the listener reports as position 1.
        if (!TextUtils.isEmpty(action) && !TextUtils.equals("tab_main", action)) {
            if (TextUtils.equals("tab_detail", action)) {//商品详情
                toView = tvTab3;
            } else if (TextUtils.equals("tab_comment", action)) {//评论
                toView = tvTab2;
            }
        } else {//商品主图
            toView = tvTab1;
        }

        final View finalToView = toView;
        // The click is posted with a 10 ms delay instead of being performed inline; performClick
        // runs the shared listener, which reports the position, and only afterwards is the
        // underline made visible.
        finalToView.postDelayed(new Runnable() {
            @Override
            public void run() {
                finalToView.performClick();
                tabIndicator.setVisibility(VISIBLE);//显示一次
            }
        }, 10);
    }

    public void showOrHideRecommend(boolean isShow) {
        // Widths are reset before toggling; GONE lets the fourth slot take no space, but the other
        // tabs keep their quarter widths.
        initTab();
        if (tvTab4 != null) {
            tvTab4.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    public void updateIndicator(String tabName) {
        if (tabName == null) {
            return;
        }
        // Unknown names match no case and change nothing. changeIndicator runs before oldView is
        // reassigned, so the underline moves from the previous tab to the new one.
        switch (tabName) {
            case "eMainImage":
                changeIndicator(0);
                oldView = tvTab1;
                break;
            case "eEvaluate":
                changeIndicator(1);
                oldView = tvTab2;
                break;
            case "eWebDetail":
                changeIndicator(2);
                oldView = tvTab3;
                break;
            case "eRecommend":
                changeIndicator(3);
                oldView = tvTab4;
                break;
        }
    }

    private void changeIndicator(int position) {
        this.position = position;
        if (tabIndicator != null) {
            // A position past the end of the list falls back to the first tab as the target.
            tabIndicator.onTabSelected(oldView, titleTabList != null && titleTabList.size() > position ? titleTabList.get(position) : tvTab1, (short) 0);
        }
        refreshTextColor(position);
    }

    public void setOnIndicatorClickListener(OnIndicatorClickListener listener) {
        onIndicatorClickListener = listener;
    }

    public interface OnIndicatorClickListener {
        void onClick(int position);
    }

    private void refreshTextColor(int position) {
        for (int i = 0; i < titleTabList.size(); i++) {
            // The selected index gets the select color and a bold face; every other tab gets the
            // normal color and the default face.
            titleTabList.get(i).setTextColor(getResources().getColor(i == position ? selectColorId : normalColorId));
            titleTabList.get(i).requestLayout();
            titleTabList.get(i).setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public void updateSkin(@ColorRes int selectColorId,
                           @ColorRes int normalColorId,
                           @ColorRes int indicatorColorId) {
        this.selectColorId = selectColorId;
        this.normalColorId = normalColorId;
        this.indicatorColorId = indicatorColorId;
        refreshTextColor(position);
        // The underline color is applied separately from the text colors, and postInvalidate
        // queues a redraw so the new color shows.
        tabIndicator.setTabSelectColor(getResources().getColor(this.indicatorColorId));
        tabIndicator.postInvalidate();
    }
}
