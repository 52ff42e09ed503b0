/*
 * Adds a switch that stops a RecyclerView from scrolling by adding or removing an item touch
 * listener that swallows touches while scrolling is off.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 设置不可滑动的RecyclerView
 */

public class ScrollEnableRecyclerView extends RecyclerView {
    private boolean isScrollEnabled = true;

    public ScrollEnableRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ScrollEnableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEnableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        isScrollEnabled = scrollEnabled;
        // Enabling removes the listener and disabling adds it; the listener also reads the flag,
        // so its answer always follows the current setting.
        if (isScrollEnabled){
            removeOnItemTouchListener(onItemTouchListener);
        }else {
            addOnItemTouchListener(onItemTouchListener);
        }
    }

    private OnItemTouchListener onItemTouchListener = new OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // Returning true claims the gesture for this listener, whose empty onTouchEvent drops
            // it, so the list neither scrolls nor passes the touch on to its items.
            return !isScrollEnabled;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };

}
