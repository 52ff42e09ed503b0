/*
 * Shows locally picked media files as thumbnails in a grid, followed by one trailing tile that
 * displays how many have been chosen out of three. Image rows and the count tile use separate
 * holder classes, and a recycled view is re-inflated whenever its tag holds the other holder type.
 * Tapping a thumbnail's action view reports that file's path to the registered
 * OnImageClickListener.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.lib.unification.album.entity.LocalMedia;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.global.bundles.productdetail.feature.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalMediaAdapter extends BaseAdapter {

    /**
     * The adapter owns this list; setMedias copies into it rather than keeping the caller's list.
     */
    private List<LocalMedia> medias = new ArrayList<>();
    @Nullable
    private Context context;
    private OnImageClickListener listener;

    /**
     * Replaces the contents but does not notify observers, so the caller must refresh the grid
     * afterwards.
     */
    public void setMedias(List<LocalMedia> medias) {
        this.medias.clear();
        if (medias != null) {
            this.medias.addAll(medias);
        }
    }

    public interface OnImageClickListener {
        void onImageClick(LocalMediaAdapter adapter, String path);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public LocalMediaAdapter(@Nullable Context context, List<LocalMedia> medias) {
        super();
        this.context = context;
        this.medias.clear();
    }

    @Override
    public int getCount() {
        // Adds one slot for the count tile. For example, two media files make three items.
        return medias.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The trailing count slot has no media item behind it.
        if (position == medias.size()) {
            return null;
        }
        return medias.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the count tile; image rows keep BaseAdapter's default type of 0.
        return position == medias.size() ? 1 : super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 1) {
            CountHolder countHolder = null;
            // A recycled view that carries an ImageHolder cannot be reused for the count tile, so
            // a new count view is inflated instead.
            if (convertView == null || !(convertView.getTag() instanceof CountHolder)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.bu, parent, false);
                countHolder = new CountHolder();
                countHolder.textView = (TextView) convertView.findViewById(R.id.fe);
                convertView.setTag(countHolder);
            } else {
                countHolder = (CountHolder) convertView.getTag();
            }
            // With 0 files the tile shows the text from string resource c3, with 1 or 2 it shows
            // "1/3" or "2/3", and with 3 or more it is hidden.
            if (medias.size() < 3) {
                String count = (medias.size() == 0 ? StringUtil.getString(R.string.c3) : medias.size() + "/3");
                countHolder.textView.setText(count);
                convertView.setVisibility(View.VISIBLE);
            } else {
                convertView.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == 0) {
            ImageHolder imageHolder = null;
            if (convertView == null || !(convertView.getTag() instanceof ImageHolder)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.bv, parent, false);
                imageHolder = new ImageHolder();
                imageHolder.imageView = (ImageView) convertView.findViewById(R.id.e4);
                imageHolder.actionView = (ImageView) convertView.findViewById(R.id.f2);
                convertView.setTag(imageHolder);
            } else {
                imageHolder = (ImageHolder) convertView.getTag();
            }
            // The path is captured per bind, so a recycled row's listener reports the file it
            // currently shows.
            final String path = medias.get(position).getPath();
            imageHolder.actionView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(LocalMediaAdapter.this, path);
                    }
                }
            });
            // Loads the thumbnail directly from the file path as a file URI.
            imageHolder.imageView.setImageURI(Uri.fromFile(new File(medias.get(position).getPath())));
        }
        return convertView;
    }

    /*图片*/
    static class ImageHolder {
        public ImageView imageView;
        public ImageView actionView;
    }

    /*数量*/
    static class CountHolder {
        public TextView textView;
    }
}
