/*
 * Shows one row per pack of the suit given at construction. Each row shows the main SKU image, one
 * thumbnail per product in the pack, a title whose count includes the main SKU, and the part of
 * the pack price after a marker string. The pack list is read from the suit once in the
 * constructor, so the item count and the rows that get bound come from the same list. A click on
 * any row goes through the listener, which must be a PacksFloorCallback, and opens the packs
 * dialog for that callback's floor.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionPackEntry;
import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionPackProductEntry;
import com.jd.lib.productdetail.core.entitys.promotion.PdSuitEntry;
import com.weltetia.common.utils.EmptyUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.floor.floors.PDPacksFloor;
import com.weltetia.global.bundles.productdetail.floor.floors.PacksFloorCallback;

import java.util.List;

public class PackFloorAdapter extends RecyclerView.Adapter<PackHolder> {
    private Context context;
    private List<PdPromotionPackEntry> packs;
    private String domain;

    private PdSuitEntry suit;

    private PackActionListener listener;
    /**
     * When suit is null, packs stays null, so getItemCount returns 0 and onBindViewHolder is never
     * called for this adapter.
     */
    public PackFloorAdapter(Context context, PdSuitEntry suit, PackActionListener listener) {
        this.context = context;
        this.suit = suit;
        this.listener = listener;
        if (suit != null) {
            packs = suit.getSuit();
        }
    }

    @NonNull
    @Override
    public PackHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bp, parent, false);
        return new PackHolder(view);
    }

    @Override
    public int getItemCount() {
        return packs == null ? 0 : packs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PackHolder holder, int position) {
        // domain is re-read from the suit on every bind and is the prefix joined to each relative
        // picture path below.
        if (suit != null) {//有搭配套餐数据
            domain = suit.getDomain();
            String skuPicUrl = suit.getMainSkuPicUrl();
            if (EmptyUtil.isNotEmpty(domain) && EmptyUtil.isNotEmpty(skuPicUrl)) {
                JDImageUtils.displayImage(domain + skuPicUrl, holder.imageView);
            }

            // RecyclerView only binds positions from 0 to getItemCount() - 1, so this index is
            // always inside packs.
            PdPromotionPackEntry pack = packs.get(position);
            if (pack != null) {
                List<PdPromotionPackProductEntry> packList = pack.getProductList();
                if (packList != null && packList.size() >= 1) {
                    holder.container.setVisibility(View.VISIBLE);
                    // Holders are recycled, so the old thumbnails must be cleared first; without
                    // this a reused row would append the new pack's products after the previous
                    // pack's.
                    holder.container.removeAllViews();
                    for (int i = 0; i < packList.size(); i++) {
                        View child = ImageUtil.inflate(R.layout.bo, null);
                        SimpleDraweeView childImageView = child.findViewById(R.id.an);
                        PdPromotionPackProductEntry product = packList.get(i);
                        if (EmptyUtil.isNotEmpty(domain) && EmptyUtil.isNotEmpty(product.getSkuPicUrl())) {
                            JDImageUtils.displayImage(domain + product.getSkuPicUrl(), childImageView);
                        }
                        // The child is inflated with a null root, so it normally has no parent;
                        // this only detaches it if the inflate helper attached it somewhere.
                        if (child.getParent() != null) {
                            ((ViewGroup) child.getParent()).removeView(child);
                        }
                        holder.container.addView(child);
                    }
                } else {
                    // A pack with no products gets an empty container, but the container stays
                    // visible, unlike SuitPackAdapter, which hides it.
                    holder.container.removeAllViews();
                    holder.container.setVisibility(View.VISIBLE);
                }

                if (EmptyUtil.isNotEmpty(pack.getProductList()) && pack.getProductList().size() > 0) {
                    // One is added for the main SKU, so a pack with 2 products shows "3" followed
                    // by the string resource.
                    int allCount = pack.getProductList().size() + 1;
                    holder.titleView.setText(allCount + context.getResources().getString(R.string.cb));
                }

                //一口价
                String packPrice = pack.getPackPrice();
                //只显示R.string.go首次出现位置之后的内容
                if (EmptyUtil.isNotEmpty(packPrice)) {
                    // If the marker is absent, priceView keeps whatever text the recycled holder
                    // last had.
                    if(packPrice.contains(context.getString(R.string.go))) {
                        int priceIndex=packPrice.indexOf(context.getString(R.string.go));
                        // The text is cut one character after the start of the first match: with
                        // the marker found at index 3, the shown text starts at index 4.
                        holder.priceView.setText(packPrice.substring(priceIndex+1));
                    }
                }
            }

            if(packs != null && packs.size() > 0){
                //分割线控制
                if(position == packs.size()-1){
                    holder.divider.setVisibility(View.GONE);
                }else{
                    holder.divider.setVisibility(View.VISIBLE);
                }
            }
            holder.itemView.setOnClickListener(this::onPackClicked);
        } else {
            holder.container.setVisibility(View.GONE);
        }
    }

    public void onPackClicked(View view) {
        if(listener != null) {
            // The listener is cast to PacksFloorCallback to reach its floor, so any other
            // PackActionListener implementation throws ClassCastException here.
            PDPacksFloor.openPacksDialog(((PacksFloorCallback) listener).floor);
        }
    }

    /**
     * Marker interface with no methods; onPackClicked only checks for null and casts it.
     */
    public interface PackActionListener {
    }
}
