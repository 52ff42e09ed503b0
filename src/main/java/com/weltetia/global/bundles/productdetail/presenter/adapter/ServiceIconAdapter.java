/*
 * Backs a list of service icons. Each row shows an image looked up by the entry's iconType in the
 * product detail's icon-type map, plus a title and a tip. Rows with a jump URL show an arrow and
 * open that URL on click. setProductDetail must be called before rows are drawn, because getView
 * reads productDetail's map without a null check. Padding depends on position: the first row has
 * no top padding and the last gets a larger bottom gap.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import app.constants.JumpHelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.serviceIconList.PDServiceIconEntity;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.common.unification.uniconfig.UnIconConfigHelper;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;
import java.util.Map;

public class ServiceIconAdapter extends BaseAdapter {
    private Context context;
    private List<PDServiceIconEntity> serviceIcons;
    private ProductDetailEntity productDetail;
    private int padding;

    public ServiceIconAdapter(Context context, List<PDServiceIconEntity> serviceIcons){
        this.context = context;
        this.serviceIcons = serviceIcons;
        // 12dp converted to pixels once; used as the top, right and bottom row padding in getView.
        padding = DPIUtil.dip2px(12f);
    }

    public void updateIcons(List<PDServiceIconEntity> icons) {
        // A null or empty list keeps the current icons, but the list is still notified. The list
        // passed to the constructor is cleared and refilled in place, so it must be mutable, and
        // the caller's list changes too.
        if(icons != null && !icons.isEmpty()) {
            serviceIcons.clear();
            serviceIcons.addAll(icons);
        }
        notifyDataSetChanged();
    }

    public void setProductDetail(ProductDetailEntity productDetail) {
        this.productDetail = productDetail;
    }

    @Override
    public int getCount() {
        return serviceIcons != null ? serviceIcons.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return serviceIcons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the adapter has no stable ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconItemHolder holder;

        // A recycled row keeps its holder in the view tag, so the child views are looked up only
        // once per inflated row.
        if(convertView == null) {
            convertView = ImageUtil.inflate(context, R.layout.cc, null);
            holder = new IconItemHolder();
            holder.iconView = convertView.findViewById(R.id.bv);
            holder.titleView = convertView.findViewById(R.id.bx);
            holder.tipView = convertView.findViewById(R.id.bw);
            holder.arrowView = convertView.findViewById(R.id.mi);
            convertView.setTag(holder);
        } else {
            holder = (IconItemHolder) convertView.getTag();
        }

        PDServiceIconEntity icon = serviceIcons.get(position);
        if(icon != null) {
            Map<String, String> iconUrls = productDetail.mServiceIconType;
            if (iconUrls != null) {
                String url = iconUrls.get(serviceIcons.get(position).iconType);
                JDImageUtils.displayImage(UnIconConfigHelper.getPath4DraweeView(url), holder.iconView);
            }
            holder.titleView.setText(icon.text);
            holder.tipView.setText(icon.tip);
            // The arrow and the click listener are reset because the row may be recycled;
            // otherwise a row without a jump URL would keep the previous row's arrow and click
            // action.
            holder.arrowView.setVisibility(View.GONE);
            convertView.setOnClickListener(null);

            if(!TextUtils.isEmpty(icon.jumpUrl)) {
                holder.arrowView.setVisibility(View.VISIBLE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tracking fires only for jumpType 1, but the jump itself happens for
                        // every type with a non-empty URL.
                        if(icon.jumpType == 1 && !TextUtils.isEmpty(icon.jumpUrl)) {
                            PDTracker.trackSkuEvent("Productdetail_OverseaPolicy", productDetail.skuId);
                        }
                        JumpHelper.jump(context, null, icon.jumpUrl);
                    }
                });
            }
        }

        // With P = 12dp and three rows: row 0 gets top 0 and bottom P, row 1 gets top P and bottom
        // P, and row 2 gets top P and bottom 32dp. A single row gets top 0 and bottom 32dp. Left
        // is always 0 and right always P.
        convertView.setPadding(0, position == 0 ? 0 : padding, padding, position == getCount() - 1 ? DPIUtil.dip2px(32f) : padding);
        return convertView;
    }
}
