package com.weltetia.global.bundles.productdetail.bottom;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.global.bundles.productdetail.feature.R;

/**
 * The title bar's share button: opens the host's share sheet for the product, with its name, link
 * (the share url, else the link built from the sku id) and share image.
 */
public class ShareClickListener implements View.OnClickListener {
    private final MainContentHolder holder;

    public ShareClickListener(MainContentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ProductDetailEntity product = holder.detailEntity;
        ProductDetailEntity.BasicInfo basicInfo = product.mBasicInfo;
        String title = basicInfo.name;
        String nickName = holder.activity.getString(R.string.d6);
        String url = basicInfo.shareUrl;
        if (TextUtils.isEmpty(url)) {
            url = holder.activity.getString(R.string.d8, product.skuId);
        }
        String text = holder.activity.getString(R.string.d7, title, url);
        ShareInfo shareInfo = new ShareInfo(title, nickName, nickName, url, text, "from_product_detail", product.shareImage, null);
        ShareUtil.open(holder.activity, shareInfo);
    }
}
