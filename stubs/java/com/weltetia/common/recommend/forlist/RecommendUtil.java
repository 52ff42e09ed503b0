// Stand-in for the host SDK's recommend-list adapter helper: counts, view types and holders of an empty list.
package com.weltetia.common.recommend.forlist;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The host's recommend service is not part of this host, so it holds no items.
 */
public class RecommendUtil {
    public boolean isHasRecommend() {
        return getRecommendItemCount() > 0;
    }

    public int getRecommendItemCount() {
        return 0;
    }

    public int getRecommendBuyaSeeCount() {
        return 0;
    }

    /** Item view types are base + the item's index. */
    public int getRecommendItemType(int index, int base) {
        return base + index;
    }

    public boolean isRecommendItemType(int viewType, int base) {
        return viewType >= base && viewType < base + getRecommendItemCount();
    }

    public RecyclerView.ViewHolder onCreateRecommedHeaderViewHolder(ViewGroup parent) {
        return new Holder(new TextView(parent.getContext()));
    }

    public RecyclerView.ViewHolder onCreateRecommedFooterViewHolder(ViewGroup parent) {
        return new Holder(new TextView(parent.getContext()));
    }

    public RecyclerView.ViewHolder onCreateRecommedBuyaSeeViewHolder(Activity activity) {
        return new Holder(new TextView(activity));
    }

    public RecyclerView.ViewHolder onCreateRecommedViewHolder(Activity activity, int viewType, int base) {
        return new Holder(new TextView(activity));
    }

    public void onBindRecommendBuyaSeeViewHolder(RecyclerView.ViewHolder holder, int index, Activity activity) {
    }

    public void onBindRecommendViewHolder(RecyclerView.ViewHolder holder, int index, Activity activity) {
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }
}
