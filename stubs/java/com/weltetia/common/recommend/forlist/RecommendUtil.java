// Stand-in for the host SDK's recommend-list adapter helper: counts, view types and holders of the loaded items under
// a "猜你喜欢" header; an item row shows the product's picture, name and price and opens its detail page.
package com.weltetia.common.recommend.forlist;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class RecommendUtil {
    private JDJSONArray items;

    /** The items of the last load (null: none). */
    void setItems(JDJSONArray items) {
        this.items = items;
    }

    public boolean isHasRecommend() {
        return getRecommendItemCount() > 0;
    }

    public int getRecommendItemCount() {
        return items == null ? 0 : items.size();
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
        TextView title = new TextView(parent.getContext());
        title.setText("猜你喜欢");
        title.setPadding(24, 24, 24, 0);
        return new Holder(title);
    }

    public RecyclerView.ViewHolder onCreateRecommedFooterViewHolder(ViewGroup parent) {
        return new Holder(new TextView(parent.getContext()));
    }

    public RecyclerView.ViewHolder onCreateRecommedBuyaSeeViewHolder(Activity activity) {
        return new Holder(new TextView(activity));
    }

    public RecyclerView.ViewHolder onCreateRecommedViewHolder(Activity activity, int viewType, int base) {
        LinearLayout row = new LinearLayout(activity);
        row.setPadding(24, 24, 24, 24);
        row.addView(new ImageView(activity), DPIUtil.dip2px(120), DPIUtil.dip2px(120));
        TextView text = new TextView(activity);
        text.setPadding(24, 0, 0, 0);
        row.addView(text);
        return new Holder(row);
    }

    public void onBindRecommendBuyaSeeViewHolder(RecyclerView.ViewHolder holder, int index, Activity activity) {
    }

    public void onBindRecommendViewHolder(RecyclerView.ViewHolder holder, int index, final Activity activity) {
        final JDJSONObject item = items.optJSONObject(index);
        JDImageUtils.displayImage(item.optString("imageurl"), (ImageView) ((ViewGroup) holder.itemView).getChildAt(0));
        ((TextView) ((ViewGroup) holder.itemView).getChildAt(1)).setText(item.optString("name") + "  ฿" + item.optString("jdPrice"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeeplinkProductDetailHelper.startProductDetail(activity, item.optString("skuId"),
                        new SourceEntity("recommend", item.optString("skuId")));
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }
}
