/*
 * Builds a white, scroll-bar-free ListView of rows, each showing an image, a title and a subtitle.
 * The adapter inflates a row layout once per recycled view, keeps its child views in a holder
 * stored as the view's tag, and refills the row from the ListItem at that position.
 */
package com.weltetia.global.bundles.productdetail.action.listview;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weltetia.common.utils.ImageUtil;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class ListViewFactory {
    static class ListItemAdapter extends BaseAdapter {

        private int padding;

        private Context context;
        private List<ListItem> items;

        public ListItemAdapter(Context context, List<ListItem> items) {
            this.context = context;
            this.items = items;

            // 12dp in pixels, worked out once and used as the row's top, right and bottom padding.
            this.padding = DPIUtil.dip2px(12);
        }

        @Override
        public int getCount() {
            // A null list is shown as empty instead of throwing.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        class ListItemViewHolder {
            TextView titleView;
            TextView subtitleView;
            ImageView imageView;
            ImageView badgeView;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {

            ListItemViewHolder viewHolder;
            View contentView;
            if(convertView != null) {
                contentView = convertView;
                // A recycled view already carries its holder in its tag, so findViewById runs only
                // when a row is first inflated.
                viewHolder = (ListItemViewHolder) convertView.getTag();
            } else {
                contentView = ImageUtil.inflate(context, R.layout.cc, null);
                viewHolder = new ListItemViewHolder();

                viewHolder.titleView = (TextView) contentView.findViewById(R.id.bx);
                viewHolder.subtitleView = (TextView) contentView.findViewById(R.id.bw);
                viewHolder.imageView = (ImageView) contentView.findViewById(R.id.bv);
                viewHolder.badgeView = (ImageView) contentView.findViewById(R.id.mi);

                contentView.setTag(viewHolder);
            }

            ListItem item = items.get(i);
            // Row contents are set only for a non-null item.
            if(item != null) {
                viewHolder.imageView.setImageURI(Uri.parse(item.imageUrl));
                viewHolder.titleView.setText(item.title);
                viewHolder.subtitleView.setText(item.subtitle);
                // The badge is hidden on every row.
                viewHolder.badgeView.setVisibility(View.GONE);
            }

            // The last row gets 32dp of bottom padding instead of 12dp; with 4 items, only index 3
            // does. The left padding is 0 because the ListView itself adds 10dp on the left.
            contentView.setPadding(0, padding, padding, i == getCount()-1 ? DPIUtil.dip2px(32) : padding);

            return contentView;
        }
    }

    public static class ListItem {
        public String imageUrl;
        public String title;
        public String subtitle;
    }

    public static View createListView(Context context, @NonNull List<ListItem> items) {
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.parseColor("#ffffff"));//白色
        listView.setCacheColorHint(Color.parseColor("#00000000"));
        listView.setDividerHeight(1);
        // Passes a color resource id as the selector, so a pressed row shows no highlight colour.
        listView.setSelector(com.weltetia.common.R.color.transparent);
        listView.setVerticalScrollBarEnabled(false);
        listView.setPadding(DPIUtil.dip2px(10), 0, 0, 0);
        listView.setAdapter(new ListItemAdapter(context, items));
        return listView;
    }
}
