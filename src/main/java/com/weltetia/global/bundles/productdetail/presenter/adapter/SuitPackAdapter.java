/*
 * Lists each pack of a suit as a card numbered from 1. A card shows the main SKU image, one
 * thumbnail with a name per product, a title whose count includes the main SKU, the full pack
 * price, a saving line and the main SKU name. Clicks on the main image, a product thumbnail and
 * the tag view go to listener objects built with this adapter, and with the product or pack where
 * needed; the adapter's context, suit and listener fields are package-private. Unlike
 * PackFloorAdapter, a pack with no products hides its container.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import java.util.List;

public class SuitPackAdapter extends RecyclerView.Adapter<PackProductHolder> {
    Context context;
    private List<PdPromotionPackEntry> packs;
    private String domain;

    PdSuitEntry suit;

    OnAddCartListener listener;
    /**
     * When suit is null, packs stays null, so getItemCount returns 0 and no card is bound.
     */
    public SuitPackAdapter(Context context, PdSuitEntry suit,OnAddCartListener listener) {
        this.context = context;
        this.suit = suit;
        this.listener = listener;
        if (suit != null) {
            packs = suit.getSuit();
        }
    }

    @NonNull
    @Override
    public PackProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.br, parent, false);
        return new PackProductHolder(view);
    }

    @Override
    public int getItemCount() {
        return packs == null ? 0 : packs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PackProductHolder holder, int position) {
        if (suit != null) {//有搭配套餐数据
            // The card number is one-based: position 0 shows the string resource, a space and "1".
            holder.stockView.setText(context.getResources().getString(R.string.cc) + " " + (position + 1));
            domain = suit.getDomain();
            String skuPicUrl = suit.getMainSkuPicUrl();
            if (EmptyUtil.isNotEmpty(domain) && EmptyUtil.isNotEmpty(skuPicUrl)) {
                JDImageUtils.displayImage(domain + skuPicUrl, holder.imageView);
            }
            //主sku商品图
            holder.imageView.setOnClickListener(new MainSkuClickListener(this));

            PdPromotionPackEntry pack = packs.get(position);
            if (pack != null) {
                List<PdPromotionPackProductEntry> packList = pack.getProductList();
                if (packList != null && packList.size() >= 1) {
                    holder.container.setVisibility(View.VISIBLE);
                    // Holders are recycled, so old product views are removed first; without this a
                    // reused card would list the previous pack's products too.
                    holder.container.removeAllViews();
                    for (int i = 0; i < packList.size(); i++) {
                        View child = ImageUtil.inflate(R.layout.bq, null);
                        SimpleDraweeView childImageView = child.findViewById(R.id.an);
                        TextView childLabel =  child.findViewById(R.id.r2);
                        PdPromotionPackProductEntry product = packList.get(i);
                        if (EmptyUtil.isNotEmpty(domain) && EmptyUtil.isNotEmpty(product.getSkuPicUrl())) {
                            JDImageUtils.displayImage(domain + product.getSkuPicUrl(), childImageView);
                        }
                        if (EmptyUtil.isNotEmpty(product.getSkuName())) {
                            childLabel.setText(product.getSkuName());
                        }
                        //图片点击
                        child.setOnClickListener(new PackProductClickListener(this, product));

                        // The child is inflated with a null root, so this only detaches it if the
                        // inflate helper attached it to a parent.
                        if (child.getParent() != null) {
                            ((ViewGroup) child.getParent()).removeView(child);
                        }
                        holder.container.addView(child);
                    }
                } else {
                    // Hidden for a pack without products; the next bind with products makes it
                    // visible again.
                    holder.container.setVisibility(View.GONE);
                }

                if (EmptyUtil.isNotEmpty(pack.getProductList()) && pack.getProductList().size() > 0) {
                    // One is added for the main SKU, so 2 products show "3" followed by the string
                    // resource.
                    int allCount = pack.getProductList().size() + 1;
                    holder.titleView.setText(allCount + context.getResources().getString(R.string.cb));
                }

                //一口价
                String packPrice = pack.getPackPrice();
                if (EmptyUtil.isNotEmpty(packPrice)) {
                    // The whole pack price string is shown, unlike PackFloorAdapter, which cuts it
                    // at a marker.
                    holder.priceView.setText(packPrice);
                }

                //节省多少
                String discount = pack.getDiscount();
                if (EmptyUtil.isNotEmpty(discount)) {
                    // The discount is appended directly after the string resource, with no
                    // separator.
                    holder.originalPriceView.setText(context.getResources().getString(R.string.ce) + discount);
                }

                String desc = pack.getMainSkuName();
                if (EmptyUtil.isNotEmpty(desc)) {
                    holder.descView.setText(desc);
                }

                //加车按钮
                holder.tagView.setOnClickListener(new AddCartClickListener(this, pack));

            }
        } else {
            holder.container.setVisibility(View.GONE);
        }

    }

    /**
     * Callback that takes the whole pack entry, not single products.
     */
    public interface OnAddCartListener {
        void onAddCart(PdPromotionPackEntry entry);
    }
}
