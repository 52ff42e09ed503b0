/*
 * Presents several child adapters as one ListView adapter, putting a title row before the items of
 * each segment whose adapter is non-null. Every positional method walks the segments in order and
 * subtracts each segment's size (its item count plus one title) until the position falls inside a
 * segment. It then handles the title itself or passes the child the position minus one. View types
 * are remapped so that type 0 is the title and each child's types are shifted past those of the
 * segments before it.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.constants.JumpHelper;

import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.sdk.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 将多个adapter拼接成一个列表，每个adapter前带一个标题行
 */
public class ConcatAdapter extends BaseAdapter {

    private Context context;

    /**
     * The constructor copies the given entries into this list, so later changes to the caller's
     * list are not seen. Each child adapter's count is still read live on every call.
     */
    private List<ConcatSegment> segments = new ArrayList<>();

    public ConcatAdapter(Context context, List<ConcatSegment> segment) {
        this.context = context;
        this.segments.clear();
        this.segments.addAll(segment);
    }

    @Override
    public int getCount() {
        int count = 0;
        // Segments with a null adapter add nothing, not even a title. For example, children with 3
        // and 2 items give 4 + 3 = 7 rows.
        for (ConcatSegment adapter : segments) {
            if (null != adapter && null != adapter.adapter) {
                //包含title所占的位置和item 个数
                count += (adapter.adapter.getCount() + 1);
            }
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        for (ConcatSegment segment : segments) {
            Adapter adapter = segment.adapter;
            if (adapter == null) {
                continue;
            }
            // Position 0 within the current segment is its title row. With children of 3 and 2
            // items, position 4 fails 4 < 4 in the first segment, becomes 0 and returns the second
            // segment's title. Position 5 becomes 1 and returns the second child's item 0.
            if (i == 0) {
                return segment.title;
            }
            final int size = adapter.getCount() + 1 /* +1 for the title*/;
            if (i < size) {
                return segment.adapter.getItem(i - 1);
            }
            i -= size;
        }

        return null;
    }

    @Override
    public int getViewTypeCount() {
        // a sum of the view types of all the concatenated adapters
        int viewTypeCount = 1; //one for the title type
        // This must agree with getItemViewType, which skips the same null segments in the same
        // order, so every remapped type stays below this total. Children with 2 and 6 types give 1
        // + 2 + 6 = 9.
        for (ConcatSegment segment : segments) {
            if (segment.adapter != null) {
                viewTypeCount += segment.adapter.getViewTypeCount();
            }
        }
        android.util.Log.e("TAG", "getViewTypeCount::" + viewTypeCount);
        return Math.max(viewTypeCount, 1);   //viewTypeCount至少返回1
    }

    @Override
    public int getItemViewType(int i) {
        // offset starts at 1 because type 0 is kept for titles, and it grows by each passed
        // segment's type count. With children of 2 and 6 types, the second child's type 3 becomes
        // 1 + 2 + 3 = 6.
        int offset = 1;
        for (ConcatSegment viewItem : segments) {
            Adapter adapter = viewItem.adapter;
            if (adapter == null) {
                continue;
            }
            if (i == 0) {
                return VIEW_ADAPTER_HEAD;
            }
            final int size = adapter.getCount() + 1 /* +1 for the title*/;
            if (i < size) {
                return offset + viewItem.adapter.getItemViewType(i - 1);
            }
            i -= size;
            offset += viewItem.adapter.getViewTypeCount();
        }

        return -1;
    }

    private static final int VIEW_ADAPTER_HEAD = 0;

    @Override
    public View getView(int i, View itemView, ViewGroup parent) {
        try {
            for (ConcatSegment segment : segments) {
                if (segment.adapter == null) {
                    continue;
                }
                if (i == 0) {  //title row of this segment
                    // Title rows share type 0, so any recycled itemView here was built by
                    // bindTitleView.
                    return bindTitleView(segment, itemView, parent);
                }
                final int size = segment.adapter.getCount() + 1 /* +1 for the title*/;
                if (i < size) {
                    // The recycled view comes from the remapped type, which maps back to one of
                    // this child's own types, so the child gets a view it created.
                    return segment.adapter.getView(i - 1, itemView, parent);
                }
                i -= size;  //let's try next one
            }
        } catch (Exception e) {
            Log.e("ConcatAdapter", e.getMessage());
        }
        // Reached when the position is past the end or a child throws. With a null segment a new
        // title view is inflated and its text hidden.
        return bindTitleView(null, null, null);
    }

    @Override
    public long getItemId(int i) {
        // Positions serve as ids, so an id refers to a position, not to a fixed item.
        return i;
    }

    /**
     * Reuses contentView when given and otherwise inflates the title layout. The title is shown
     * only when the segment has non-empty text and a child with at least one item. An empty child
     * therefore leaves a hidden title row that still takes up its position.
     */
    protected View bindTitleView(ConcatSegment snippet, View contentView, ViewGroup parent) {
        if (null == contentView) {
            contentView = LayoutInflater.from(context).inflate(R.layout.u, parent, false);
        }
        TextView titleView = JumpHelper.findView(contentView, R.id.im);
        if (snippet == null || TextUtils.isEmpty(snippet.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            if (snippet.adapter == null || snippet.adapter.getCount() == 0) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(snippet.title);
            }
        }
        return contentView;
    }

    public static class ConcatSegment {
        public String title;
        public Adapter adapter;

        public ConcatSegment(String titles, Adapter adapters) {
            title = titles;
            adapter = adapters;
        }
    }
}
