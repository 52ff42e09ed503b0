/*
 * Shows the selectable styles of a product as a horizontal list of thumbnails. Each style's
 * selected and in-stock state picks the background and the sold-out mark. Tapping a style hands it
 * to StyleItemClickListener, which records the click under an id built by buildTrackingId and asks
 * the product page to reload for that style's SKU. The product entity supplies the SKU, category
 * and manage key used by that click path.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.style.PDStylePropertyEntity;
import com.weltetia.common.entity.ProductDetailEntityBase;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.feature.R;

import java.util.LinkedList;

public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.StyleHolder> {
    /**
     * Positions in this list are the indexes passed to the click listener and into the tracking
     * id.
     */
    LinkedList<PDStylePropertyEntity> styles;
    ProductDetailEntity productEntity;
    public StyleAdapter(LinkedList<PDStylePropertyEntity> styles, ProductDetailEntity productEntity) {
        this.styles = styles;
        this.productEntity = productEntity;
    }

    @Override
    public StyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so viewType is ignored and every row uses the same layout.
        return new StyleHolder(ImageUtil.inflate(R.layout.m, null));
    }

    @Override
    public void onBindViewHolder(StyleHolder holder, int position) {
        StyleHolder styleHolder = holder;
        PDStylePropertyEntity item = styles.get(position);
        // A null entry hides the row's container and leaves the rest unbound.
        styleHolder.container.setVisibility((item == null) ? View.GONE : View.VISIBLE);
        if (item != null) {
            // show mask when sold out
            styleHolder.soldOutMark.setVisibility(item.hasStock ? View.INVISIBLE : View.VISIBLE);
            // Re-enabled on each bind so that a recycled row accepts taps again.
            styleHolder.container.setEnabled(true);

            // 1. Selected state
            if (item.isSelect) {
                // A selected style uses the normal selected background when in stock and the
                // sold-out selected background when not.
                styleHolder.selectedBg.setBackgroundResource(item.hasStock ? R.drawable.lib_pd_clothes_style_item_select_bg : R.drawable.lib_pd_clothes_style_sold_out_selected);
            }
            // 2. Non-selected state
            else {
                // Resource 0 clears the background of an unselected in-stock style.
                styleHolder.selectedBg.setBackgroundResource(!item.hasStock ? R.drawable.lib_pd_clothes_style_sold_out : 0);
            }
            // No sku to switch to: show the sold out background without the mark
            if (TextUtils.isEmpty(item.selectSkuId)) {
                // This overrides both earlier choices: a style with no SKU to switch to shows the
                // sold-out background and hides the sold-out mark.
                styleHolder.selectedBg.setBackgroundResource(R.drawable.lib_pd_clothes_style_sold_out);
                styleHolder.soldOutMark.setVisibility(View.GONE);
            }
            // The position is captured at bind time and becomes the 1-based index in the tracking
            // id.
            styleHolder.container.setOnClickListener(new StyleItemClickListener(StyleAdapter.this, item, position));
            JDImageUtils.displayImage(item.image, styleHolder.image, null);
        }
    }

    @Override
    public int getItemCount() {
        return styles == null ? 0 : styles.size();
    }

    class StyleHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        SimpleDraweeView image;
        ImageView selectedBg;
        ImageView soldOutMark;
        public StyleHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.ho);
            image = (SimpleDraweeView) itemView.findViewById(R.id.hn);
            selectedBg = (ImageView) itemView.findViewById(R.id.hm);
            soldOutMark = (ImageView) itemView.findViewById(R.id.hq);
        }
    }

    /**
     * Builds the id as skuId, category, item count, 1-based index and "_sold", joined by
     * underscores. For example, SKU 100, category c, 5 styles and index 2 give "100_c_5_3_sold".
     */
    static String buildTrackingId(StyleAdapter adapter, PDStylePropertyEntity entity, int index) {
        return ((ProductDetailEntityBase)adapter.productEntity).skuId
                + "_" + adapter.productEntity.getCategroyMta()
                + "_" + adapter.getItemCount()
                + "_" + (index + 1)
                + "_sold";
    }
}
