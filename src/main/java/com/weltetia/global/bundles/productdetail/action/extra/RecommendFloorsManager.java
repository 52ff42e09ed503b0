/*
 * Wraps a RecommendProductManager so a host RecyclerView adapter can append recommendation rows
 * after its own. It maps local positions onto a fixed layout: one header, then the buyasee rows,
 * then the recommended items, then one footer. It creates and binds view holders by delegating to
 * the manager's RecommendUtil. Load results reach the host through RecommendCallback: an error or
 * no data reports false, and a list refresh reports true. getItemCount stays 0 until RecommendUtil
 * reports recommendations, so loadData must run before any rows appear.
 */
package com.weltetia.global.bundles.productdetail.action.extra;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.recommend.forlist.RecommendConfig;
import com.weltetia.common.recommend.forlist.RecommendProductManager;
import com.weltetia.common.recommend.forlist.RecommendUtil;
import com.weltetia.corelib.utils.Log;

/**
 * 详情页推荐、购传灯Manager
 */

public class RecommendFloorsManager {

    private BaseActivity activity;
    private RecommendProductManager recommendManager;
    private final RecommendUtil recommendUtil;
    /**
     * May be null; every callback use below checks it first.
     */
    private RecommendCallback callback;

    public RecommendFloorsManager(BaseActivity activity, RecommendCallback callback) {
        this.activity = activity;
        this.callback = callback;

        // The anonymous subclass turns the manager's three load outcomes into one boolean for the
        // callback. The config hides the add-to-cart button and turns on the share-buy style.
        recommendManager = new RecommendProductManager(activity, 15, null, new RecommendConfig.Builder().showAddToCartButton(false).useShareBuyStyle(true).build()) {
            @Override
            protected void onRecommendDataError() {
                if (RecommendFloorsManager.this.callback != null) {
                    RecommendFloorsManager.this.callback.onRecommendStateChanged(false);
                }
            }

            @Override
            protected void onRecommendNoData() {
                if (RecommendFloorsManager.this.callback != null) {
                    RecommendFloorsManager.this.callback.onRecommendStateChanged(false);
                }
            }

            @Override
            protected void onRefreshListData() {
                if (RecommendFloorsManager.this.callback != null) {
                    RecommendFloorsManager.this.callback.onRecommendStateChanged(true);
                }
            }
        };
        // Fetched once; all position arithmetic below reads live counts from it, so results follow
        // whatever data the manager currently holds.
        recommendUtil = recommendManager.getRecommendUtil();
    }

    /**
     * Example with 2 buyasee rows and 5 items: the count is 9, position 0 gives header 11,
     * positions 1–2 give 12, position 8 gives footer 13, and positions 3–7 go to the item type
     * lookup with indices 0–4. Positions outside 0..count-1 give -1.
     */
    public int getItemViewType(int position) {
        if (position >= 0 && position < getItemCount()) {
            if (position == 0) {
                if (Log.D) {
                    Log.d("PCRecommendFloorsManager", " getItemViewType ---> TYPE_RECOMMEND_HEADER : ");
                }
                // header
                return 11;
            }
            if (position > 0 && position <= recommendUtil.getRecommendBuyaSeeCount()) {
                if (Log.D) {
                    Log.d("PCRecommendFloorsManager", " getItemViewType ---> TYPE_RECOMMEND_BUYASEE : ");
                }
                // buyasee
                return 12;
            }
            // The extra 1 accounts for the header, so the footer sits right after the last item.
            int itemCompensation = recommendUtil.getRecommendItemCount() + 1;
            if (position == recommendUtil.getRecommendBuyaSeeCount() + itemCompensation) {
                if (Log.D) {
                    Log.d("PCRecommendFloorsManager", " getItemViewType ---> TYPE_RECOMMEND_FOOTER : ");
                }
                // footer
                return 13;
            }
            if (Log.D) {
                Log.d("PCRecommendFloorsManager", " getItemViewType ---> else : ");
            }
            // Removes the header and buyasee rows so the item index starts at 0.
            return recommendUtil.getRecommendItemType(position - 1 - recommendUtil.getRecommendBuyaSeeCount(), 1000);
        }
        return -1;
    }


    public int getItemCount() {
        if (recommendUtil.isHasRecommend()) {
            // The 2 covers the header and footer rows.
            int itemCompensation = 2;
            return recommendUtil.getRecommendItemCount() + itemCompensation + recommendUtil.getRecommendBuyaSeeCount();
        }
        return 0;
    }

    /**
     * Lets the host tell recommendation view types from its own; the item check uses the same 1000
     * argument passed in getItemViewType.
     */
    public boolean isRecommendViewType(int viewType) {
        switch (viewType) {
            case 11:
            case 12:
            case 13:
                return true;
            default:
                return recommendUtil.isRecommendItemType(viewType, 1000);
        }
    }

    public void loadData() {
        // 创建推荐
        recommendManager.loadRecommendData();
    }


    /**
     * 底部推荐、购传灯 创建 onCreateRecommendViewHolder
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null for view types the host owns, so the host must create those itself.
        if (!isRecommendViewType(viewType)) return null;
        switch (viewType) {
            case 11:
                return recommendUtil.onCreateRecommedHeaderViewHolder(parent);
            case 13:
                return recommendUtil.onCreateRecommedFooterViewHolder(parent);
            case 12:
                // Buyasee holders are built from the activity rather than the parent.
                return recommendUtil.onCreateRecommedBuyaSeeViewHolder(activity);
            default:
                return recommendUtil.onCreateRecommedViewHolder(activity, viewType,
                        1000);
        }
    }

    /**
     * 底部推荐、购传灯 绑定 onBindRecommendViewHolder
     */
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The view type is recomputed from the position. Header and footer types fall through
        // without binding anything here.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 12:
                // Subtracting 1 skips the header, so the first buyasee row gets index 0.
                recommendUtil.onBindRecommendBuyaSeeViewHolder(viewHolder, position - 1, activity);
                break;
            default:
                // Uses the same offset as getItemViewType, so the bound item matches the type it
                // was created for.
                if (recommendUtil.isRecommendItemType(viewType, 1000)) {
                    recommendUtil.onBindRecommendViewHolder(viewHolder,
                            position - 1 - recommendUtil.getRecommendBuyaSeeCount(), activity);
                }
                break;
        }
    }

    public void sendExposure() {
        recommendManager.sendExposureMta();
    }

    /**
     * 设置AdapterVisibility状态
     *
     * @param isVisibility true显示，false隐藏
     */
    public void setVisible(boolean isVisibility) {
        recommendManager.setRecommendVisible(isVisibility);
    }

    /**
     * Receives true after a list refresh and false after an error or an empty result.
     */
    public interface RecommendCallback {

        void onRecommendStateChanged(boolean recommendEnabled);
    }

}
