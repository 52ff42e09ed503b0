/*
 * Binds a list of PDIcon entries, each shown as an image with a tip text, reusing rows through an
 * IconItemHolder kept in the view's tag. Spacing depends on position: the first row has no top
 * padding, and the last row gets a larger bottom margin than the rest.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.productdetail.core.entitys.jdbean.PDIcon;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class IconAdapter extends BaseAdapter {


    private List<PDIcon> icons = new ArrayList<>();
    private Context context;
    private int padding;

    public IconAdapter(Context context, List<PDIcon> icons) {
        this.context = context;
        this.icons = icons;
        // 12dp in pixels, used both as the top padding of non-first rows and as the bottom margin
        // of non-last rows.
        padding = DPIUtil.dip2px(12);
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public Object getItem(int position) {
        return icons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconItemHolder iconHolder;
        if (convertView == null) {
            convertView = ImageUtil.inflate(context, R.layout.bc, null);
            iconHolder = new IconItemHolder();


            iconHolder.iconView = (ImageView) convertView.findViewById(R.id.ar);
            iconHolder.tipView = (TextView) convertView.findViewById(R.id.as);

            convertView.setTag(iconHolder);
        } else {
            iconHolder = (IconItemHolder) convertView.getTag();
        }
        PDIcon icon = icons.get(position);
        if (icon != null) {
            // An empty URL skips loading, so a recycled row keeps its previous image.
            if (!TextUtils.isEmpty(icon.imageUrl)) {
                JDImageUtils.displayImage(icon.imageUrl, iconHolder.iconView, null, true);
            }
            iconHolder.tipView.setText(icon.tip);
        }
        // For example, with three icons the top padding is 0 at position 0 and 12dp at positions 1
        // and 2.
        convertView.setPadding(0, position == 0 ? 0 : padding, 0, 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconHolder.tipView.getLayoutParams();
        // Continuing that example, positions 0 and 1 get a 12dp bottom margin and position 2 gets
        // 32dp.
        if (position == getCount() - 1) {
            layoutParams.bottomMargin = DPIUtil.dip2px(32);
        } else {
            layoutParams.bottomMargin = padding;
        }
        iconHolder.tipView.setLayoutParams(layoutParams);
        return convertView;
    }

}
