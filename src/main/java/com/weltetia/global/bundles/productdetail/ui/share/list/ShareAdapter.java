/*
 * Shows share targets as a list of icon and label cells; each cell carries its item's tag, and one
 * shared click listener passes that tag to the ShareListener.
 */
package com.weltetia.global.bundles.productdetail.ui.share.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.global.bundles.productdetail.feature.R;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter {
    View.OnClickListener clickListener;
    List<ShareItem> items;

    public ShareAdapter(ShareListener listener, List<ShareItem> items) {
        // One listener serves every cell; it reads the tag set in onBindViewHolder, which must be
        // a String or the cast throws, and does nothing when the listener is null.
        this.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    String tag = (String) view.getTag();
                    listener.onShare(view.getContext(), tag);
                }
            }
        };
        this.items = items;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to bind against it.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding is skipped for holders of another type or positions past the end of the list.
        if (holder instanceof ShareViewHolder && position < items.size()) {
            ShareItem item = items.get(position);
            ShareViewHolder h = (ShareViewHolder) holder;
            h.itemView.setTag(item.getTag());
            h.itemView.setOnClickListener(clickListener);
            h.icon.setBackgroundResource(item.getIconRes());
            h.label.setText(item.getLabel());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type uses the same layout.
        View view = ImageUtil.inflate(R.layout.cg, parent, false);
        return new ShareViewHolder(view);
    }

    class ShareViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView icon;
        TextView label;

        public ShareViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The icon view is cast to SimpleDraweeView but is used only through ImageView
            // methods.
            icon = (SimpleDraweeView) itemView.findViewById(R.id.ml);
            label = (TextView) itemView.findViewById(R.id.mm);
        }
    }

}
