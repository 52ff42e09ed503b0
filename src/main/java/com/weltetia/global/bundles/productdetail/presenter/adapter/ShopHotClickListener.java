/*
 * Handles a click on one hot-sale cell. It logs a tracking event keyed by the adapter's domain and
 * the ware's skuId, builds a deep-link bundle for that SKU with its image and price, and opens the
 * product detail screen from the clicked view's context. The ware and its price info are captured
 * when the cell is bound.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.os.Bundle;
import android.view.View;

import com.jd.lib.productdetail.core.entitys.PDShopHotEntity;
import com.jd.lib.productdetail.core.entitys.priceinfo.PriceInfoEntity;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.global.bundles.productdetail.util.ProductDetailRouter;

class ShopHotClickListener implements View.OnClickListener {
    final ShopHotAdapter adapter;
    final PDShopHotEntity.WareInfo ware;
    final PriceInfoEntity priceInfo;

    ShopHotClickListener(ShopHotAdapter adapter, PDShopHotEntity.WareInfo ware, PriceInfoEntity priceInfo) {
        this.adapter = adapter;
        this.ware = ware;
        this.priceInfo = priceInfo;
    }

    @Override
    public void onClick(View v) {
        // domain is read from the adapter at click time, not at bind time, so a later change to it
        // is used.
        PDTracker.trackEvent("Productdetail_MainPage_Hotsale", adapter.domain + "_" + ware.skuId);
        DeeplinkProductDetailHelper.BundleBuilder builder = DeeplinkProductDetailHelper.BundleBuilder.from(ware.skuId)
                .sourceEntity(new SourceEntity("recommend_productDetail", ""));
        // The price stays empty when there is no price info or no jdPrice, and the bundle is still
        // built and opened.
        String price ="";
        if (priceInfo != null && priceInfo.jdPrice != null){
            price = String.valueOf(priceInfo.jdPrice);
        }
        Bundle bundle = builder.imageTitlePrice(ware.imageurl, "", price)
                .personas()
                .build();
        ProductDetailRouter.startProductDetail(v.getContext(), bundle);
    }
}
