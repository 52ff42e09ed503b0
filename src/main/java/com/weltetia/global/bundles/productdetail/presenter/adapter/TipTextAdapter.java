/*
 * Shows a single tip text as a one-row list, reusing the row through a TextHolder kept in the
 * view's tag. The text is fixed by the constructor.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.common.utils.ImageUtil;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class TipTextAdapter extends BaseAdapter {

    private String text;
    private Context context;
    /**
     * 12dp in pixels, applied as top padding to any row other than the first.
     */
    private int paddingTop;

    public TipTextAdapter(Context context, String text) {
        this.context = context;
        this.text = text;
        paddingTop = DPIUtil.dip2px(12);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextHolder textHolder;
        if (convertView == null) {
            convertView = ImageUtil.inflate(context, R.layout.x, null);
            textHolder = new TextHolder();
            textHolder.textView = (TextView) convertView.findViewById(R.id.ra);
            convertView.setTag(textHolder);
        } else {
            textHolder = (TextHolder) convertView.getTag();
        }
        TextView textView = textHolder.textView;
        // An empty text skips setText, so the view keeps its inflated or previous content.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }

        // With getCount returning 1, only position 0 is requested, so the top padding stays 0
        // here.
        convertView.setPadding(0, position == 0 ? 0 : paddingTop, 0, 0);
        return convertView;
    }

    static class TextHolder {
        TextView textView;
    }

    @Override
    public int getCount() {
        // The adapter always reports exactly one row, whether or not the text is empty.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // There is no backing item, so callers get null for the single row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
