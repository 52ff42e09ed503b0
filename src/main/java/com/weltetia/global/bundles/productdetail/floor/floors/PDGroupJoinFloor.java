/*
 * Renders a product-detail floor with up to two recommended share-buy groups inline and a "show
 * more" control that opens a dialog listing up to ten of them. showData checks the product's
 * shareBuyInfo and passes recommendGroups to showFloor, which fills the two inline rows and gives
 * both one shared listener. initView must run before showFloor or onDestroyView, because both use
 * the views it looks up. The nested JoinGroupDialog holds the list it was shown with, builds its
 * adapter and scroll listener lazily on first show, shows a top shadow once the list leaves its
 * top, and destroys its attached rows when dismissed. An exposure event is tracked once per floor
 * instance, on the first attach to a window.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.sharebuy.Groups;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.util.EasyDialog;
import com.weltetia.global.bundles.productdetail.view.PDGroupJoinItemView;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 拼购楼层
 *
 */
public class PDGroupJoinFloor extends BaseFloor {

    /**
     * Separator between the two inline rows; it is only visible when both rows show data.
     */
    private View divide;
    /**
     * Set once the exposure event has been sent and never reset, so each floor instance reports
     * exposure at most once.
     */
    private boolean hasUploadPinGou = false;
    /**
     * The two inline rows: the first always shows groupsList[0], the second shows groupsList[1]
     * only when there are two or more groups.
     */
    private PDGroupJoinItemView itemView1;
    private PDGroupJoinItemView itemView2;
    /**
     * Visible only when there are more than two groups; otherwise it is made INVISIBLE rather than
     * GONE, so it keeps its space in the layout.
     */
    private View mShowMoreView;

    public PDGroupJoinFloor(Context context, ProductDetailEntity product, int position, ViewGroup parent) {
        super(context, product, position, parent);
    }

    /**
     * Chooses the layout by group count: with 1 group the divider and second row are GONE, with 2
     * both rows show and "more" is hidden, and with 3 or more both rows show plus "more". A null
     * or empty list hides the floor here as well.
     */
    private void showFloor(final List<Groups> groupsList) {
        if (groupsList == null || groupsList.size() < 1) {
            hideFloor();
            return;
        }
        if (groupsList.size() == 1) {
            divide.setVisibility(View.GONE);
            itemView1.setVisibility(View.VISIBLE);
            itemView2.setVisibility(View.GONE);
            itemView1.showData(mProduct, groupsList.get(0));
        } else {
            divide.setVisibility(View.VISIBLE);
            itemView1.setVisibility(View.VISIBLE);
            itemView2.setVisibility(View.VISIBLE);
            itemView1.showData(mProduct, groupsList.get(0));
            itemView2.showData(mProduct, groupsList.get(1));
        }
        // One listener instance serves both rows. When a countdown ends it posts a refresh event
        // on the event bus keyed by mProduct.mManageKey, so the page reloads the product instead
        // of this floor dropping the row itself.
        PDGroupJoinItemView.OnItemClickListener clickListener = new PDGroupJoinItemView.OnItemClickListener() {
            @Override
            public void onCountdownFinish(PDGroupJoinItemView itemView) {
                // a group's countdown ended: ask the detail page to reload the product
                EventBusHolder.getInstance(mProduct.mManageKey)
                        .post("pd_ProductDetailActivity", "pd_PDTopViewrefreshProduct", null);
            }

            @Override
            public void onJoinClick(PDGroupJoinItemView itemView) {
                // Builds the tracking value skuId_belt_mark_AR, each flag being 1 or 0; e.g. sku
                // "100" with a belt image, no mark image and AR shown gives "100_1_0_1".
                StringBuilder param = new StringBuilder(mProduct.skuId);
                param.append("_");
                param.append(TextUtils.isEmpty(mProduct.beltImage) ? "0" : "1");
                param.append("_");
                param.append(TextUtils.isEmpty(mProduct.markImage) ? "0" : "1");
                param.append("_");
                param.append(mProduct.isShowAR() ? "1" : "0");
                PDTracker.track("Sharebuy_JoinIn", param.toString());
            }
        };

        itemView1.setOnItemClickListener(clickListener);
        itemView2.setOnItemClickListener(clickListener);

        if (groupsList.size() > 2) {
            mShowMoreView.setVisibility(View.VISIBLE);
        } else {
            mShowMoreView.setVisibility(View.INVISIBLE);
        }
        // The click lambda captures the full list. Each tap creates a new dialog, which caps what
        // it displays at ten rows.
        mShowMoreView.setOnClickListener(v -> {
            JoinGroupDialog dialog = new JoinGroupDialog(getContext(), mProduct);
            dialog.show(groupsList);
        });
    }

    @Override
    protected void initView() {
        // Looks up the views that showFloor, onDestroyView and the visibility switches depend on.
        itemView1 = (PDGroupJoinItemView) findViewById(R.id.lib_pd_group_join_item1);
        itemView2 = (PDGroupJoinItemView) findViewById(R.id.lib_pd_group_join_item2);
        divide = findViewById(R.id.lib_pd_group_join_divide);
        mShowMoreView = findViewById(R.id.lib_pd_group_join_show_more);
    }

    @Override
    public void onAttachToWindow() {
        super.onAttachToWindow();
        // Checks both the attach state and the flag, so the exposure is tracked only when the
        // floor is really attached and only the first time.
        if (isAttachToWindow() && !hasUploadPinGou) {
            hasUploadPinGou = true;
            PDTracker.track("Sharebuy_EngageinExpo", mProduct.skuId);
        }
    }

    @Override
    protected void onCreatedView() {
        // Sets the layout resource this floor uses; the ids looked up in initView must exist in
        // it.
        mLayoutId = R.layout.lib_pd_group_join_floor;
    }

    @Override
    protected void onDestroyView() {
        // Destroys both rows regardless of their visibility, since either may have been given data
        // earlier.
        itemView1.destroy();
        itemView2.destroy();
    }

    @Override
    public void showData(FloorEntity floorEntity) {
        // Without share-buy info the floor is hidden, and the views are left as they were.
        if (mProduct == null || mProduct.shareBuyInfo == null) {
            hideFloor();
            return;
        }
        List<Groups> groupsList = mProduct.shareBuyInfo.recommendGroups;
        if (groupsList == null || groupsList.size() <= 0) {
            hideFloor();
            return;
        }
        // Passes the same list that was checked just above, so showFloor always receives at least
        // one group from this path.
        showFloor(mProduct.shareBuyInfo.recommendGroups);
    }

    @Override
    protected boolean setLeftAndRightMargin() {
        return true;
    }

    /**
     * Dialog listing the groups. show sets the footer, updates the adapter's list and then
     * displays it; any row's join tap or countdown end dismisses it, and dismissing destroys the
     * rows currently attached.
     */
    static class JoinGroupDialog extends EasyDialog {
        /**
         * Footer created on first use and reused on later calls to showFooterView.
         */
        private TextView footView;
        private List<Groups> groupsList;
        private GroupsListAdapter listAdapter;
        private final ListView listView;
        private View shadowEffectView;
        private ProductDetailEntity mProduct;

        class GroupsListAdapter extends BaseAdapter {
            /**
             * Caps the rows at ten: getCount returns min(size, 10), so 14 groups give 10 rows. The
             * footer rule in show uses the same threshold.
             */
            public static final int MAX_SHOW = 10;

            @Override
            public int getCount() {
                if (groupsList != null) {
                    return Math.min(groupsList.size(), MAX_SHOW);
                }
                return 0;
            }

            @Override
            public Object getItem(int position) {
                if (groupsList != null) {
                    return groupsList.get(position);
                }
                return null;
            }

            @Override
            public long getItemId(int position) {
                // Every row reports id 0; the ids are not used to tell rows apart.
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A new row view is built only when ListView has no recycled one. A recycled row
                // is rebound with the group at this position and receives a fresh listener.
                if (convertView == null) {
                    convertView = new PDGroupJoinItemView(getContext(), R.layout.lib_pd_group_join_dialog_item);
                }
                PDGroupJoinItemView itemView = (PDGroupJoinItemView) convertView;
                itemView.showData(mProduct, groupsList.get(position));
                itemView.setOnItemClickListener(new PDGroupJoinItemView.OnItemClickListener() {
                    @Override
                    public void onCountdownFinish(PDGroupJoinItemView itemView) {
                        // In the dialog, a finished countdown only closes the dialog. It does not
                        // post the page refresh that the inline rows send.
                        dismiss();
                    }

                    @Override
                    public void onJoinClick(PDGroupJoinItemView itemView) {
                        // Same skuId_belt_mark_AR tracking value as the inline rows, followed by
                        // closing the dialog.
                        StringBuilder param = new StringBuilder(mProduct.skuId);
                        param.append("_");
                        param.append(TextUtils.isEmpty(mProduct.beltImage) ? "0" : "1");
                        param.append("_");
                        param.append(TextUtils.isEmpty(mProduct.markImage) ? "0" : "1");
                        param.append("_");
                        param.append(mProduct.isShowAR() ? "1" : "0");
                        PDTracker.track("Sharebuy_JoinIn", param.toString());
                        dismiss();
                    }
                });
                return convertView;
            }
        }

        public JoinGroupDialog(@NonNull Context context, ProductDetailEntity product) {
            super(context);
            mProduct = product;
            // Sizing: at least 121dp tall and capped at 0.63 of the available height.
            minHeight(DPIUtil.dip2px(121));
            maxHeightScale(0.63f);
            contentView(R.layout.lib_pd_join_group_dialog);
            background(R.drawable.lib_pd_share_buy_join_group_bg);
            // The lookups run after contentView, since these ids belong to the dialog layout set
            // there.
            View iv_close = findViewById(R.id.lib_pd_join_group_close);
            listView = (ListView) findViewById(R.id.lib_pd_join_group_list);
            shadowEffectView = findViewById(R.id.lib_pd_join_group_shadow);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        /**
         * Creates the adapter and scroll listener only on the first call, so later shows reuse
         * them instead of attaching another listener.
         */
        private void ensureListAdapter() {
            if (listAdapter == null) {

                listAdapter = new GroupsListAdapter();
                listView.setAdapter(listAdapter);
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        // Acts only when scrolling stops (state 0, idle). The shadow is hidden
                        // when the list is empty or its first row sits at or below the top
                        // padding; otherwise it is shown.
                        if (scrollState == 0) {
                            if (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0) != null) {
                                if (listView.getChildAt(0).getTop() >= listView.getPaddingTop())//滚到顶部
                                {
                                    shadowEffectView.setVisibility(View.INVISIBLE);
                                    return;
                                }
                            }
                            if (listView.getChildAt(0) == null) {
                                shadowEffectView.setVisibility(View.INVISIBLE);
                            } else {
                                shadowEffectView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        Log.i("Inner", "scroll-------------------");
                        // Repeats the idle-state check on every scroll callback, so the shadow
                        // tracks the position while the list moves, not only when it settles.
                        if (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0) != null) {
                            if (listView.getChildAt(0).getTop() >= listView.getPaddingTop())//滚到顶部
                            {
                                shadowEffectView.setVisibility(View.INVISIBLE);
                                return;
                            }
                        }
                        if (listView.getChildAt(0) == null) {
                            shadowEffectView.setVisibility(View.INVISIBLE);
                        } else {
                            shadowEffectView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }


        /**
         * The footer is built once: full width, 40dp tall, centered 12sp gray text. Each call then
         * adds it to or removes it from the list.
         */
        private void showFooterView(boolean show) {
            if (footView == null) {
                footView = new TextView(getContext());
                footView.setGravity(Gravity.CENTER);
                footView.setText(R.string.lib_pd_join_group_list_footer);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(40));
                footView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                footView.setTextColor(Color.parseColor("#999999"));
                footView.setLayoutParams(params);
            }
            if (show) {
                listView.addFooterView(footView);
            } else {
                listView.removeFooterView(footView);
            }
        }

        /**
         * The adapter is ensured before the list is swapped, so notifyDataSetChanged always has an
         * adapter to refresh.
         */
        private void updateGroups(List<Groups> groupList) {
            ensureListAdapter();
            this.groupsList = groupList;
            listAdapter.notifyDataSetChanged();
        }

        @Override
        public void dismiss() {
            // Only the rows currently attached to the ListView are reached here. Each one is
            // destroyed before the dialog closes.
            int count = listView.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = listView.getChildAt(i);
                if (child instanceof PDGroupJoinItemView) {
                    ((PDGroupJoinItemView) child).destroy();
                }
            }
            super.dismiss();
        }

        public void show(List<Groups> groupList) {
            // The footer shows only when there are more than ten groups; e.g. 11 gives a footer,
            // 10 does not. It is set before updateGroups, so on the first show it is added before
            // setAdapter is called.
            showFooterView(groupList != null && groupList.size() > 10);
            updateGroups(groupList);
            show();
        }
    }

}
