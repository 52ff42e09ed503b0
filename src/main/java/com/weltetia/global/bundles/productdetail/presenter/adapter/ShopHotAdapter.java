/*
 * Binds a shop's hot-selling wares into fixed-width cells. Each cell shows the ware image and its
 * price, with the price label drawn at a smaller size. When cross-line price info is present, a
 * cell also shows a discount and a struck-through original price. Every branch sets text, padding
 * or visibility for each view it touches, so recycled holders do not carry stale prices. A click
 * hands the ware and its price info to a ShopHotClickListener, which also reads this adapter's
 * domain.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.productdetail.core.entitys.PDShopHotEntity;
import com.jd.lib.productdetail.core.entitys.priceinfo.CrossLinePriceInfo;
import com.jd.lib.productdetail.core.entitys.priceinfo.PriceInfoEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.FontsUtil;
import com.weltetia.sdk.log.Log;

import java.util.List;

public class ShopHotAdapter extends RecyclerView.Adapter<ShopHotViewHolder> {
    private List<PDShopHotEntity.WareInfo> wares;
    private Context context;

    /**
     * A quarter of the screen width minus 12dp. Example: a 1080px screen at 3x density gives (1080
     * - 36) / 4 = 261px.
     */
    public int itemWidth;
    String domain;

    /**
     * data must be non-null; its shopHotWare list may be null, which gives 0 items.
     */
    public ShopHotAdapter(Context context, PDShopHotEntity data,String domain) {
        itemWidth = (DPIUtil.getWidth() - DPIUtil.dip2px(12f)) / 4;
        this.context = context;
        this.wares = data.shopHotWare;
        this.domain = domain;
    }

    @Override
    public int getItemCount() {
        return wares == null ? 0 : wares.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ShopHotViewHolder holder, int position) {
        ViewGroup.LayoutParams lp = holder.container.getLayoutParams();
        // Layout params are written only when the width differs, so already-sized recycled cells
        // avoid a new layout request.
        if (lp.width != itemWidth) {
            lp.width = itemWidth;
            holder.container.setLayoutParams(lp);
        }
        PDShopHotEntity.WareInfo product = wares.get(position);
        // A null ware keeps its slot in the list but hides the cell's content.
        holder.container.setVisibility(product == null ? View.GONE : View.VISIBLE);
        if (product != null) {

                FontsUtil.changeTextFont(holder.priceView);
            FontsUtil.changeTextFont(holder.discountView);
            FontsUtil.changeTextFont(holder.originalPriceView);

            PriceInfoEntity priceInfo = product.priceInfo;
            if (priceInfo != null) {
                // A price is shown only when both the value and the label exist; otherwise the
                // price text and its 11dp right padding are cleared.
                if (priceInfo.jdPrice != null && !TextUtils.isEmpty(priceInfo.jdPrice.value) && priceInfo.priceLabel != null) {
                    holder.priceView.setPadding(0,0,DPIUtil.dip2px(11f),0);
                    String jdPrice = priceInfo.jdPrice.value;
                    try {
                        // A zero or negative price shows the fallback string resource instead of a
                        // number. A value that is not a number throws NumberFormatException, which
                        // is caught below with the same fallback.
                        if (jdPrice != null && Double.parseDouble(jdPrice) <= 0) {
                            holder.priceView.setText(R.string.fk);
                        } else {
                            SpannableString ss = new SpannableString(priceInfo.priceLabel + priceInfo.jdPrice.value);
                            // The span covers only the label: with a 1-character label and value
                            // "19.9", the first character is drawn at 12dp and the number at the
                            // view's own size.
                            ss.setSpan(new AbsoluteSizeSpan(12, true), 0, priceInfo.priceLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.priceView.setText(ss);
                        }
                    } catch (Exception e) {
                        if (Log.D) {
                            Log.d("PDShopHotAdapter", "jdPrice is not a number");
                        }
                        holder.priceView.setText(R.string.fk);
                    }

                } else {
                    holder.priceView.setText("");
                    holder.priceView.setPadding(0,0,0,0);
                }
                CrossLinePriceInfo crossLinePriceInfo = priceInfo.crossLinePriceInfo;
                if (crossLinePriceInfo != null) {
                    holder.discountView.setText(crossLinePriceInfo.discount);
                    holder.discountView.setVisibility(View.VISIBLE);

                    // Strike-through is added to the existing paint flags rather than replacing
                    // them.
                    holder.originalPriceView.getPaint().setFlags(holder.originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.originalPriceView.setText(priceInfo.priceLabel + crossLinePriceInfo.crossLinePrice);
                    holder.originalPriceView.setVisibility(View.VISIBLE);
                } else {
                    holder.discountView.setVisibility(View.GONE);
                    holder.originalPriceView.setVisibility(View.GONE);
                }
            } else {
                holder.priceView.setText("");
                holder.priceView.setPadding(0,0,0,0);
                holder.discountView.setVisibility(View.GONE);
                holder.originalPriceView.setVisibility(View.GONE);
            }
            JDImageUtils.displayImage(product.imageurl, holder.imageView);
            // A new listener is made on each bind, so a recycled cell always opens the ware it
            // currently shows.
            holder.container.setOnClickListener(new ShopHotClickListener(this,product,priceInfo));
        }
    }

    @NonNull
    @Override
    public ShopHotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.ci, parent, false);
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so they are also replaced by
        // itemWidth; a fixed width already at least itemWidth is kept here, and onBindViewHolder
        // then forces the exact width.
        int w = convertView.getLayoutParams().width;
        if (w < itemWidth) {
            ViewGroup.LayoutParams lp = convertView.getLayoutParams();
            lp.width = itemWidth;
            convertView.setLayoutParams(lp);
        }
        ShopHotViewHolder holder = new ShopHotViewHolder(convertView);
        return holder;
    }
}
