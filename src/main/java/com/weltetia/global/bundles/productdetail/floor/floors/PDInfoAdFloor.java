/*
 * Shows the product's advertising text. When both adLinkContent and adLink are present and the
 * content occurs in the text, its first occurrence becomes a colored, clickable link to adLink;
 * otherwise the text is set as plain. Every showData call rebuilds the text and tracks an exposure
 * event whose value is "1" when a link URL exists and "0" otherwise.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.jd.lib.productdetail.core.views.ClickUrlSpan;
import com.weltetia.common.entity.ProductDetailEntityBase;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.view.PDEllipsizeTextView;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 商品广告楼层
 * 
 */
public class PDInfoAdFloor extends BaseFloor {
    /**
     * Assigned in initView and set to null in onDestroyView.
     */
    public PDEllipsizeTextView mDetailAd;

    public PDInfoAdFloor(Context context, ProductDetailEntity product, int position, ViewGroup parent){
        super(context, product, position, parent);
    }

    /**
     * 详细广告语
     */
    private void getDetailAd() {
        String adWord = mProduct.mBasicInfo.adword;
        String adLinkContent = mProduct.mBasicInfo.adLinkContent;
        String adLinkABTestUrl = mProduct.mBasicInfo.adLink;
        if (!TextUtils.isEmpty(adLinkContent) && !TextUtils.isEmpty(adLinkABTestUrl)) {
            // Only the first occurrence is linked. E.g. adWord "Buy now see deals" with content
            // "see deals" gives position 8 and span 8..17.
            int adLinkContentPosition = adWord.indexOf(adLinkContent);
            if (-1 != adLinkContentPosition) {
                int adLinkContentLength = adLinkContent.length();
                SpannableString adWordSpanString = new SpannableString(adWord);
                ClickUrlSpan span = new ClickUrlSpan(mContext,adLinkABTestUrl);
                span.setEvents("Productdetail_AdWord", mProduct.getSearchParam());
                int linkEnd = adLinkContentPosition + adLinkContentLength;
                // The span is exclusive at both ends, so text inserted at either edge is not part
                // of the link.
                adWordSpanString.setSpan(span, adLinkContentPosition, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                adWordSpanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lib_pd_info_ad_link_color)), adLinkContentPosition, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without this movement method the click span would not receive taps.
                mDetailAd.setMovementMethod(LinkMovementMethod.getInstance());
                mDetailAd.setText(adWordSpanString);
                // Passes the link length to the ellipsizing view, where the plain-text branches
                // pass 0.
                mDetailAd.setEllipsizeText("...", adLinkContentLength);
            } else {
                mDetailAd.setText(adWord);
                mDetailAd.setEllipsizeText("...", 0);
            }
        } else {
            mDetailAd.setText(adWord);
            mDetailAd.setEllipsizeText("...", 0);
        }
        // The exposure value depends only on whether adLink is non-empty, so it reports "1" even
        // when the link text was not found in adWord.
        PDHelper.onClick("Productdetail_AdWordExpo", TextUtils.isEmpty(adLinkABTestUrl) ? "0" : "1",
                "com.weltetia.global.bundles.productdetail.ProductDetailActivity", ((ProductDetailEntityBase)mProduct).skuId);

    }

    @Override
    protected int getFloorPaddingBottom() {
        // Adds 16dp at the bottom when a bottom corner is shown, and 9dp otherwise.
        if(mFloorEntity.showBottomCorner){
            return DPIUtil.dip2px(16);
        }
        return DPIUtil.dip2px(9);
    }

    @Override
    protected void initView() {
        mDetailAd = (PDEllipsizeTextView) findViewById(R.id.lib_pd_info_ad_text);
    }

    @Override
    protected void onCreatedView() {
        mLayoutId = R.layout.lib_pd_info_ad_floor;
    }

    @Override
    protected void onDestroyView() {
        // Drops the view reference, so getDetailAd must not run again until initView assigns it
        // once more.
        mDetailAd = null;
    }

    @Override
    public void showData(FloorEntity floorEntity) {
        getDetailAd();
    }
}
