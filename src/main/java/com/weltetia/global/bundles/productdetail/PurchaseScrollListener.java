/*
 * Follows the purchase detail list's scrolling. onScrolled adds each dy to the activity's scrollY,
 * updates the back-to-top button, and sets loadingEnabled when the end of the list is near. When
 * scrolling stops, onScrollStateChanged resets scrollY if item 0 sits at the top, updates the
 * button again, and loads more recommendations if loadingEnabled is set. The position checks need
 * a LinearLayoutManager.
 */
package com.weltetia.global.bundles.productdetail;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class PurchaseScrollListener extends RecyclerView.OnScrollListener {
    PurchaseScrollListener(PurchaseDetailActivity purchaseDetailActivity) {
        activity = purchaseDetailActivity;
    }

    final PurchaseDetailActivity activity;
    /**
     * Becomes true once the first visible item is past position 1, and false again when position 0
     * is first visible.
     */
    private boolean scrolledPastTop;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        RecyclerView.Adapter adp = null;
        if (null != recyclerView) {
            adp = recyclerView.getAdapter();
        }
        // Work is done only when scrolling comes to rest, so one stop triggers at most one
        // loadData call.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (adp != null && adp.getItemCount() > 0) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm != null && lm instanceof LinearLayoutManager) {
                    int firstPosition = ((LinearLayoutManager)lm).findFirstVisibleItemPosition();
                    if (firstPosition == 0) {

                        // At position 0, the layout manager's first child is item 0, whose top is
                        // compared with the list's top.
                        View topView = recyclerView.getLayoutManager().getChildAt(firstPosition);
                        // Resets the summed scrollY to 0 once item 0's top edge is exactly at the
                        // list's top.
                        if (topView.getTop() == 0) {
                            activity.scrollY = 0;
                        }
                        scrolledPastTop = false;
                    }
                    // Runs on every idle stop of a non-empty list, not only at the top.
                    activity.updateBackTopVisibility(activity.scrollY);

                }
            }
            // loadingEnabled holds whatever the last onScrolled decided.
            if (activity.loadingEnabled) {
                activity.recommendManager.loadData();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A missing or empty adapter ignores the scroll entirely, so scrollY does not move.
        if (recyclerView == null || recyclerView.getAdapter() == null
                || recyclerView.getAdapter().getItemCount() <= 0) {
            return;
        }
        super.onScrolled(recyclerView, dx, dy);
        // RecyclerView gives dy as positive when scrolling down and negative when scrolling up, so
        // the sum tracks the net offset.
        activity.scrollY += dy;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm != null && lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            int firstPosition = llm.findFirstVisibleItemPosition();
            if (firstPosition == 0) {

                recyclerView.getLayoutManager().getChildAt(firstPosition);
                scrolledPastTop = false;
            } else if (firstPosition > 1 && !scrolledPastTop) {
                scrolledPastTop = true;
            }
            activity.updateBackTopVisibility(activity.scrollY);
            //处理加载更多
            int firstVisibleItem = llm.findFirstVisibleItemPosition();
            // Last minus first visible index, which is one less than the number of items on
            // screen.
            int visibleItemCount = llm.findLastVisibleItemPosition() - firstVisibleItem;
            //快划速度 可视item数*2
            if (llm.getItemCount() - firstVisibleItem <= (visibleItemCount * 2)) {
                activity.loadingEnabled = true;
            } else {
                activity.loadingEnabled = false;
            }
        }
    }
}
