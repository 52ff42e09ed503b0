/*
 * A single recommended-product tile. The layout inflation supplies the child views in
 * onFinishInflate. bindData2View fills price, line price, discount, image size and the ad mark
 * from a recommendation entity, and stores that entity as the view's tag. A tap reads the tag
 * back. It then opens the product detail page, reports a "Like" click for type-1 recommendations,
 * sends a promotion click request when the product has showClick data, and logs a Firebase product
 * click. bindData2View must run before a tap, because onClick and the tracking helpers use
 * mProduct.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.productdetail.core.entitys.PDRecommendEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.common.utils.TrackUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.bundles.productdetail.ProductDetailActivity;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.track.ProductTracker;
import com.weltetia.global.bundles.productdetail.util.ProductDetailRouter;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.HashMap;

public class PDRecommendItemView extends RelativeLayout implements View.OnClickListener {
    private ImageView mRecommendImg;
    private TextView mRecommendTitle;
    private TextView mRecommendPrice;
    private Context mContext;
    private ImageView mRankLevelView;
    private TextView mRecommendCrossLinePrice;
    private TextView mRecommendDiscount;
    private static final String TAG = ProductDetailActivity.class.getSimpleName();
    private static final String CLASS_NAME = ProductDetailActivity.class.getName();
    private ProductDetailEntity mProduct;
    private View mAdPDSignView;

    public PDRecommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public PDRecommendItemView(Context context) {
        super(context);
    }

    /**
     * The tma2 string joins a fixed "1", the device UUID, index, sku and expid with underscores.
     * It is only logged in debug builds. Only recommendType 1 sends a tracking event. Its abt
     * parameter falls back to the literal text "null" when abt is empty.
     */
    private void getRecommendPoint(PDRecommendEntity recommendEntity) {
        final int type = recommendEntity.recommendType;
        String tma2 = "1" + "_" + StatisticsReportUtil.readDeviceUUID() + "_" + recommendEntity.index
                + "_" + recommendEntity.skuId + "_" + recommendEntity.expid;
        if (Log.D) {
            Log.d(TAG, "STRMTA2 = " + tma2);
        }
        if (type == 1) {// 猜你喜欢
            String pageId = recommendEntity.sv;
            HashMap<String, String> params = new HashMap<>(1);
            if(!TextUtils.isEmpty(recommendEntity.abt)) {
                params.put("abt", recommendEntity.abt);
            }else{
                params.put("abt", "null");
            }
            PDHelper.onClick("Productdetail_Like",
                    pageId,
                    CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(),
                    mProduct.getShopId(),
                    CLASS_NAME, recommendEntity.skuId, params);
        }

    }

    private void promotionClick(String skuId) {
        // No request is sent when the product's showClick is empty. Otherwise an async request
        // with effect 0 posts the sku and a "recommend|||click|||" payload to the ware host.
        String showClick = mProduct.mBasicInfo.showClick;
        if (!TextUtils.isEmpty(showClick)) {
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setFunctionId("promotionClick");
            httpSetting.putJsonParam("wareId", skuId+"");
            httpSetting.putJsonParam("data", "recommend|||click|||" + showClick);
            httpSetting.setHost(Configuration.getWareHost());
            httpSetting.setEffect(0);
            HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    public void bindData2View(PDRecommendEntity re, ProductDetailEntity product) {
        mProduct = product;
        // The entity is kept as the tag so onClick can recover it without holding a separate
        // field.
        setTag(re);
        JDImageUtils.displayImage(re.image, mRecommendImg, null, false);
        mRecommendTitle.setText(re.name);
        String jdPrice = re.jdPrice;
        if (!TextUtils.isEmpty(jdPrice)) {
            mRecommendPrice.setText(PDTracker.formatPrice(jdPrice, product.priceLabel));
        } else {
            mRecommendPrice.setText("");
        }
        // Strike-through is added to the paint's existing flags rather than replacing them.
        mRecommendCrossLinePrice.setPaintFlags(mRecommendCrossLinePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        String linePrice = re.linePrice;
        String priceLabel = product.priceLabel;
        // The currency label defaults to "¥" when the product has none.
        if (TextUtils.isEmpty(priceLabel)) {
            priceLabel = "¥";
        }
        // A missing or negative-looking line price is blanked. Otherwise the label is added only
        // if it is not already there, for example "120" becomes "¥120" and "¥120" stays the same.
        if (TextUtils.isEmpty(linePrice) || linePrice.startsWith("-")) {
            linePrice = "";
        } else if (!linePrice.startsWith(priceLabel)) {
            linePrice = priceLabel + linePrice;
        }
        String percentageReduction = re.percentageReduction;
        String roundMark = re.roundMark;
        // The discount becomes "-n%", with "*" appended when roundMark is "1". For example, "15"
        // with roundMark "1" gives "-15%*". An empty value blanks the text.
        if (!TextUtils.isEmpty(percentageReduction)) {
            StringBuilder sb = new StringBuilder();
            sb.append("-");
            sb.append(percentageReduction);
            sb.append("%");
            if ("1".equals(roundMark)) { //roundMark 为 1 时在折扣后增加*标识
                sb.append("*");
            }
            percentageReduction = sb.toString();
        } else {
            percentageReduction = "";
        }
        PDTracker.showText(mRecommendCrossLinePrice, linePrice);
        PDTracker.showText(mRecommendDiscount, percentageReduction);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // The image is left at its layout size only when the screen width in scaled-density units
        // is exactly 360. Otherwise it becomes a square one third of the screen width after
        // removing 2dp and 6dp. For example, if those come to 24px on a 1080px screen, the side is
        // (1080-24)/3 = 352.
        boolean isSmallPhone = ((int) (dm.widthPixels / dm.scaledDensity) == 360);
        if (!isSmallPhone) {
            int width = (DPIUtil.getWidth() - DPIUtil.dip2px((float) 2) - DPIUtil.dip2px((float) 6)) / 3;
            mRecommendImg.getLayoutParams().height = width;
            mRecommendImg.getLayoutParams().width = width;
            mRecommendImg.requestLayout();
        }
        if (re.isAd()) {
            mAdPDSignView.setVisibility(VISIBLE);
        } else {
            mAdPDSignView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is null until bindData2View has run, so taps before binding do nothing.
        PDRecommendEntity re = (PDRecommendEntity) v.getTag();
        if (re != null) {
            SourceEntity source = new SourceEntity("recommend_productDetail", "");
            Bundle bundle =
                    DeeplinkProductDetailHelper.BundleBuilder.from(re.skuId)
                            .sourceEntity(source)
                            .imageTitlePrice(re.image, re.name, re.jdPrice)
                            .targetUrl(re.clkUrl)
                            .recommendParam(re.index, re.rid, re.expid, mProduct.skuId)
                            .personas()
                            .build();
            ProductDetailRouter.startProductDetail(mContext, bundle);
            getRecommendPoint(re);
            promotionClick(re.skuId);

            // The Firebase event records the parsed price with the fixed currency "THB", the
            // position stored by the page view and a fixed list name.
            double price = ProductTracker.parsePrice(re.jdPrice);

            TrackUtil.FirebaseParam firebaseEntity = new TrackUtil.FirebaseParam.Builder()
                    .setItemId(re.skuId)
                    .setItemName(re.name)
                    .setCurrency("THB")
                    .setPrice(price)
                    .setIndex(re.recommendIndex)
                    .setItemList("Product Detail Screen List")
                    .build();
            TrackUtil.firebaseClickProductTrack(ProductTracker.getAppContext(), firebaseEntity);

        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are looked up only after XML inflation, so they exist only for tiles built from a
        // layout, which bindData2View relies on.
        mRecommendImg = findViewById(R.id.bf);
        mRecommendTitle = findViewById(R.id.bp);
        mRecommendPrice = findViewById(R.id.bq);
        mRankLevelView = findViewById(R.id.ma);
        mAdPDSignView = findViewById(R.id.m8);
        mRecommendCrossLinePrice = findViewById(R.id.p3);
        mRecommendDiscount = findViewById(R.id.p4);

        setOnClickListener(this);
    }

    public void recycleBitmap() {
        if (mRecommendImg != null) {
            mRecommendImg.setImageBitmap(null);
        }
    }

    public void setBitmap(String url) {
        if (!TextUtils.isEmpty(url)) {
            JDImageUtils.displayImage(url, mRecommendImg, null, false);
        }
    }

    public void setRankLevelImage(int rank) {
        // Sets the drawable's level so a level-list image can pick a rank badge. The page view
        // passes 0 to 2.
        if (mRankLevelView != null)
            mRankLevelView.getDrawable().setLevel(rank);
    }

    public void setRankLevelViewVisible(int visible) {
        if (mRankLevelView != null)
            mRankLevelView.setVisibility(visible);
    }
}
