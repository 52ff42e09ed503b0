/*
 * A page of up to six recommendation tiles, whose view ids are fixed in mResIds. The page must be
 * set up in this order: setData stores the entity list and product, initViewNew looks up the tile
 * views, and bindData2View fills them. bindData2View reads both the list and the tile array, so
 * calling it earlier fails. Tiles past the end of the list stay in place as invisible slots, which
 * keeps the grid shape.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jd.lib.productdetail.core.entitys.PDRecommendEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.views.PDBaseLinearView;
import com.weltetia.global.bundles.productdetail.feature.R;

import java.util.List;

public class PDRecommendPageView extends PDBaseLinearView {
    private List<PDRecommendEntity> mRecommendList;
    private int[] mResIds = {R.id.bh, R.id.bi, R.id.bj, R.id.bk, R.id.bl,
            R.id.bm};
    /**
     * Both this array and mResIds hold six entries, and count indexes both, so count must stay at
     * six or below.
     */
    private PDRecommendItemView[] mItemViews = new PDRecommendItemView[6];

    private int count = 6;
    private ProductDetailEntity mProduct;

    @Override
    protected void initView() {

    }

    public PDRecommendPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDRecommendPageView(Context context) {
        super(context);
    }

    public void bindData2View(boolean isRank, int type, int pageIndex) {
        // The list size is read from mRecommendList, so setData must be called first.
        int recommendListSize = mRecommendList.size();
        for (int i = 0; i < count; i++) {
            PDRecommendItemView itemView = mItemViews[i];
            if (i < recommendListSize) {
                PDRecommendEntity re = mRecommendList.get(i);
                if (re != null) {
                    // Each entity is given the page's recommendation type and its slot index,
                    // which the tile later uses for tracking.
                    re.recommendType = type;
                    re.recommendIndex = i;
                    itemView.bindData2View(re, mProduct);
                }
                // Rank badges show only on the first three tiles of page 0 in rank mode. All other
                // tiles hide them.
                if (isRank && i < 3 && pageIndex == 0) {
                    itemView.setRankLevelImage(i);
                    itemView.setRankLevelViewVisible(View.VISIBLE);
                } else {
                    itemView.setRankLevelViewVisible(View.GONE);
                }
                itemView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
                itemView.setVisibility(View.INVISIBLE);
            }

        }
    }

    public void initViewNew() {
        for (int i = 0; i < count; i++) {
            mItemViews[i] = (PDRecommendItemView) findViewById(mResIds[i]);
        }
    }

    public void onDestroy() {
        // After this, bindData2View and initViewNew can no longer use the tile array.
        mItemViews = null;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<PDRecommendEntity> entities, ProductDetailEntity entity) {
        mRecommendList = entities;
        mProduct = entity;
    }
}
