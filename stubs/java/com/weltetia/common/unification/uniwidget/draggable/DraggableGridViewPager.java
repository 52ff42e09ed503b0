// Stand-in for the host SDK's draggable grid: an Adapter's views in square cells, tappable and rearranged by dragging.
package com.weltetia.common.unification.uniwidget.draggable;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Cells are 4 to a row with a gap; taps and long presses are reported; after a long press a cell can be dragged onto
 * another item cell, swapping the two and telling the OnRearrangeListener. Only cells with an item (getItem != null) swap.
 */
public class DraggableGridViewPager extends ViewGroup {
    static final int COLUMNS = 4;

    public interface OnRearrangeListener {
        void onRearrange(int oldIndex, int newIndex);
    }

    private BaseAdapter adapter;
    private final List<View> cells = new ArrayList<View>();
    private int gap;
    private int rows = 1;
    private AdapterView.OnItemClickListener itemClickListener;
    private AdapterView.OnItemLongClickListener itemLongClickListener;
    private OnRearrangeListener rearrangeListener;
    private int dragIndex = -1;
    private float downX;
    private float downY;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public DraggableGridViewPager(Context context) {
        super(context);
    }

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridGap(int gap) {
        this.gap = gap;
        requestLayout();
    }

    void setRows(int rows) {
        this.rows = rows;
        requestLayout();
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        rebuild();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setOnRearrangeListener(OnRearrangeListener listener) {
        rearrangeListener = listener;
    }

    private void rebuild() {
        removeAllViews();
        cells.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View cell = adapter.getView(i, null, this);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = cells.indexOf(cell);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(null, cell, index, adapter.getItemId(index));
                    }
                }
            });
            cell.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int index = cells.indexOf(cell);
                    boolean handled = itemLongClickListener != null
                            && itemLongClickListener.onItemLongClick(null, cell, index, adapter.getItemId(index));
                    if (adapter.getItem(index) != null) {
                        dragIndex = index;
                        cell.bringToFront();
                        return true;
                    }
                    return handled;
                }
            });
            cells.add(cell);
            addView(cell);
        }
    }

    private int cellSize() {
        return Math.max(0, (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, 0);
        int size = cellSize();
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (View cell : cells) {
            cell.measure(spec, spec);
        }
        setMeasuredDimension(width, getPaddingTop() + getPaddingBottom() + rows * size + Math.max(0, rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = cellSize();
        for (int i = 0; i < cells.size(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (size + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (size + gap);
            cells.get(i).layout(left, top, left + size, top + size);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        return dragIndex >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragIndex < 0) {
            return super.onTouchEvent(event);
        }
        View dragged = cells.get(dragIndex);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragged.setTranslationX(event.getX() - downX);
                dragged.setTranslationY(event.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
                int target = indexAt(event.getX(), event.getY());
                dragged.setTranslationX(0);
                dragged.setTranslationY(0);
                int from = dragIndex;
                dragIndex = -1;
                if (target >= 0 && target != from && adapter.getItem(target) != null) {
                    Collections.swap(cells, from, target);
                    requestLayout();
                    if (rearrangeListener != null) {
                        rearrangeListener.onRearrange(from, target);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragged.setTranslationX(0);
                dragged.setTranslationY(0);
                dragIndex = -1;
                break;
            default:
                break;
        }
        return true;
    }

    private int indexAt(float x, float y) {
        int size = cellSize() + gap;
        if (size <= 0) {
            return -1;
        }
        int column = (int) ((x - getPaddingLeft()) / size);
        int row = (int) ((y - getPaddingTop()) / size);
        int index = row * COLUMNS + column;
        return column < 0 || column >= COLUMNS || row < 0 || index >= cells.size() ? -1 : index;
    }
}
