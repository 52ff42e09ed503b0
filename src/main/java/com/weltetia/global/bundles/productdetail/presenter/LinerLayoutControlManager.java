/*
 * Extends LinearLayoutManager, vertical by default with this constructor, with two features:
 * finding a laid-out child that overlaps a band below the top padding, and smooth scrolling that
 * stops a target view scrollOffset pixels past the start edge. findChildPosition feeds each
 * child's edges into the shared ChildSnapHelper.SnapChecker and reads matchesSnap.
 * smoothScrollToPosition hands off to the inner SnapScroller, which reads scrollOffset and the
 * snap preferences from this manager while scrolling, so setScrollOffset and
 * setVerticalSnapPreference must be called before a scroll starts.
 */
package com.weltetia.global.bundles.productdetail.presenter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinerLayoutControlManager extends LinearLayoutManager {
    
    ChildSnapHelper snapHelper;
    
    // 滚动时的偏移量
    private int scrollOffset = 0;
    // 垂直定位方向
    private int verticalSnapPreference = -1;
    // 水平定位方向
    private int horizontalSnapPreference = -1;
    private final ChildSnapHelper.SnapListener snapListener = new ChildSnapHelper.SnapListener() {
        
    };
    
    public LinerLayoutControlManager(Context context, RecyclerView recyclerView) {
        super(context);
        snapHelper = new ChildSnapHelper(snapListener);
    }
    
    /**
     * 寻找当前滚动位置所对应的child的位置（根据Child在其父View中的对齐方式来寻找
     */
    public int findChildPosition(int verticalPadding) {
        View child = null;
        final int childCount = getChildCount();
        // The band runs from verticalPadding below the top padding to the bottom padding edge;
        // children are measured with their margins included.
        final int start = getPaddingTop() + verticalPadding;
        final int end = getHeight() - getPaddingBottom();
        final int next = childCount > 0 ? 1 : -1;
        
        for (int i = 0; i != childCount; i = i + next) {
            View c = getChildAt(i);
            // 根据Child在其父View中的对齐方式来寻找对应的 child
            int childStart = getDecoratedTop(c) - ((RecyclerView.LayoutParams) c.getLayoutParams()).topMargin;
            int childEnd = getDecoratedBottom(c) + ((RecyclerView.LayoutParams) c.getLayoutParams()).bottomMargin;

            snapHelper.checker.parentStart = start;
            snapHelper.checker.parentEnd = end;
            snapHelper.checker.childStart = childStart;
            snapHelper.checker.childEnd = childEnd;
            
            snapHelper.checker.flags = 0;
            // These flags select two tests in SnapChecker: childStart < parentEnd (bit 6) and
            // childEnd > parentStart (bit 8), so a child matches when it overlaps the band at all.
            // With start 100 and end 800, a child spanning 40 to 120 matches, while one spanning 0
            // to 100 does not, because its end only touches start.
            snapHelper.checker.flags |= 0b000000101000000;

            if (snapHelper.checker.matchesSnap()) {
                child = c;
                // Breaking here returns the first overlapping child in child index order.
                break;
            }
            
            snapHelper.checker.flags = 0;
            snapHelper.checker.flags |= 0b000000101000000;
            
            if (snapHelper.checker.matchesSnap()) {
                child = c;
            }
        }
        // NO_POSITION when no child overlaps the band or there are no children.
        return child != null ? getPosition(child) : RecyclerView.NO_POSITION;
    }
    
    /**
     * 设置滚动偏移量
     */
    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    /**
     * 设置定位方式
     */
    public void setVerticalSnapPreference(int verticalSnapPreference) {
        this.verticalSnapPreference = verticalSnapPreference;
    }
    
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new SnapScroller is made per call; it reads scrollOffset when it finds the target, not
        // when it is created.
        SnapScroller snapScroller = new SnapScroller(recyclerView.getContext());
        snapScroller.setTargetPosition(position);
        startSmoothScroll(snapScroller);
    }
    
    class SnapScroller extends LinearSmoothScroller {

        public SnapScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDxToMakeVisible(View view, int snapPreference) {
            final RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
                return 0;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                    .getLayoutParams();
            // Same offset rule on the horizontal axis; the method returns 0 unless the layout
            // manager scrolls horizontally.
            final int left = layoutManager.getDecoratedLeft(view) - params.leftMargin
                    - scrollOffset;
            final int right = layoutManager.getDecoratedRight(view) + params.rightMargin
                    + 0;
            final int start = layoutManager.getPaddingLeft();
            final int end = layoutManager.getWidth() - layoutManager.getPaddingRight();
            return calculateDtToFit(left, right, start, end, snapPreference);
            
        }

        @Override
        public int calculateDyToMakeVisible(View view, int snapPreference) {
            final RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager == null || !layoutManager.canScrollVertically()) {
                return 0;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                    .getLayoutParams();
            
            // 在这里设置偏移 scrollOffset
            final int top = layoutManager.getDecoratedTop(view) - params.topMargin
                    - scrollOffset;
            final int bottom = layoutManager.getDecoratedBottom(view) + params.bottomMargin
                    + 0;
            final int start = layoutManager.getPaddingTop();
            final int end = layoutManager.getHeight() - layoutManager.getPaddingBottom();
            // Because top was reduced by scrollOffset, SNAP_TO_START leaves the view scrollOffset
            // pixels below the top padding; e.g. offset 50, top 300 and padding 0 give top 250 and
            // a dy of -250, so the view comes to rest at 50.
            return calculateDtToFit(top, bottom, start, end, snapPreference);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Read on each call, so LinearSmoothScroller uses the value set through
            // setVerticalSnapPreference.
            return verticalSnapPreference;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return horizontalSnapPreference;
        }
    }
    
}
