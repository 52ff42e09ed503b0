/*
 * Fills the promotion floor of the product detail page: a white-bar label, up to two text rows of
 * promotion entries, a strip of labels for further entries, and a more icon shown only when there
 * are no coupons. showData takes the main sku style from the entity and then runs showWhiteBar,
 * getPromotionInfo and setViewVisible in turn. getPromotionInfo parses the gift pool from the
 * entry's JSON, lets the entry prepare its data, and binds it. getShowData merges activity
 * entries, the first gift, a gift-pool summary and a bean entry into one ordered list, which
 * bindShowData2View splits between the rows and the label strip. Tapping the floor posts a tags
 * layer on the event bus.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.jdbean.JDBean;
import com.jd.lib.productdetail.core.entitys.promotion.GiftPools3C;
import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionEntry;
import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionGiftEntry;
import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionPackEntry;
import com.jd.lib.productdetail.core.entitys.promotion.PdSuitEntry;
import com.jd.lib.productdetail.core.entitys.whitebar.BestTag;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.util.ProductDetailRouter;
import com.weltetia.global.bundles.productdetail.view.CompleteShowTextView;
import com.weltetia.global.bundles.productdetail.view.PDPromotionLabelTextView;
import com.weltetia.global.bundles.productdetail.view.PDPromotionLayerView;
import com.weltetia.global.bundles.productdetail.view.PDTagsLayerView;
import com.weltetia.jdsdk.utils.DPIUtil;
import app.event.SimpleEvent;
import app.event.TaggedEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销楼层
 */
public class PDPromotionFloor extends BaseFloor {

    /**
     * Label for the white-bar offer, shown above the promotion rows only when the product has
     * white-bar info.
     */
    private PDPromotionLabelTextView mWhiteBarLabelTextView;

    /**
     * Strip of label views for the entries after the text rows; showLabels rebuilds it on each
     * bind.
     */
    protected LinearLayout mShowActivityLayout;
    // 显示特价、预售等促销数据
    protected TextView mShowGiftImg;

    // 显示次要的（下面一行）特价、预售等促销数据
    protected TextView mShowGiftImg1;
    // 显示次要的（下面一行）促销内容数据
    protected TextView mShowGiftText1;
    // 显示主要的（上面一行）促销内容数据
    protected TextView mShowGiftText;
    // 把数据填充到这个容器看里面是否有数据，有的话就直接显示布局，没有就隐藏
    protected LinearLayout mShowLayout;
    // 促销数据
    private PdPromotionEntry mPdPromotionData;
    // 最大的套餐的优惠金额
    private double mMaxDiscount;
    // 首条促销内容文本
    private String mGiftText;
    // 主商品样式
    private String mMainSkuStyle;
    private SourceEntity mSource;

    /**
     * 更多图标，有券时隐藏
     */
    private SimpleDraweeView moreImg;

    private TextView mPromotionTitle;
    public static final String ACTION = "pd_PDPromotionView";
    public static final String ACTION_EVENT_REFRESH_TIP = ACTION + "_refresTip";

    /**
     * Vertical padding of each label view, converted from 0.5 dp when the floor is created.
     */
    protected int oneDip = DPIUtil.dip2px(0.5f);
    /**
     * Created on the first tap of the floor and reused afterwards.
     */
    private PDTagsLayerView pdTagsLayerView;
    private PDPromotionLayerView layerPromotionView;

    /**
     * Replaced on each getPromotionInfo call and read by isHasGiftPool and addGiftPool2List, so
     * those see the pool of the latest bind.
     */
    private GiftPools3C giftPool3C = null;

    public PDPromotionFloor(Context context, ProductDetailEntity product, int floorIndex, ViewGroup parent) {
        super(context, product, floorIndex, parent);
    }

    /**
     * showData calls this with the product's source entity before anything is drawn.
     */
    public void setData(SourceEntity sourceEntity, String mainSkuStyle) {
        this.mSource = sourceEntity;
        this.mMainSkuStyle = mainSkuStyle;
    }

    @Override
    protected void onCreatedView() {
        mLayoutId = R.layout.al;
    }

    @Override
    protected int getFloorPaddingTop() {
        return 0;
    }

    /**
     * No top padding and 15 dp at the bottom, converted to pixels on each call.
     */
    @Override
    protected int getFloorPaddingBottom() {
        return DPIUtil.dip2px(15);
    }

    @Override
    protected void initView() {
        mWhiteBarLabelTextView = (PDPromotionLabelTextView) findViewById(R.id.b2);
        mShowLayout = (LinearLayout) findViewById(R.id.ba);

        mPromotionTitle = (TextView) findViewById(R.id.bb);
        //字体大小自适应
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mPromotionTitle,5,14,1,TypedValue.COMPLEX_UNIT_SP);

        // Any tap on the floor opens the tags layer, whichever row was touched.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTagsLayer();
            }
        });
        mShowActivityLayout = (LinearLayout) findViewById(R.id.b4);
        mShowGiftImg = (TextView) findViewById(R.id.b6);
        //这个是第一行的 更多优惠信息
        moreImg = (SimpleDraweeView) findViewById(R.id.b5);
        mShowGiftText = (TextView) findViewById(R.id.b9);
        mShowGiftImg1 = (TextView) findViewById(R.id.b7);
        mShowGiftText1 = (TextView) findViewById(R.id.b_);
    }

    /**
     * Drops the references to the rows and the strip; moreImg, the title and the white-bar label
     * keep theirs.
     */
    @Override
    public void onDestroyView() {
        mShowGiftImg = null;
        mShowGiftText = null;
        mShowGiftImg1 = null;
        mShowGiftText1 = null;
        mShowActivityLayout = null;
        mShowLayout = null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void showData(FloorEntity entity) {
        // entity must be non-null and mData a String or null, otherwise the field access or the
        // cast throws; the three calls below each write their own views, with getPromotionInfo
        // doing the data work.
        String mainSkuStyle = (String) entity.mData;
        setData(mProduct.mSourceEntity, mainSkuStyle);
        showWhiteBar(mProduct);
        getPromotionInfo();
        setViewVisible();
    }

    @Override
    protected void hideFloor() {
        // A product with white-bar info keeps the floor visible even when a caller asks to hide
        // it, since the white-bar label still has something to show.
        if (mProduct.hasWhiteBarInfo()) {
            return;
        }
        super.hideFloor();
    }

    private void showWhiteBar(ProductDetailEntity product) {
        if (product.hasWhiteBarInfo()) {
            mWhiteBarLabelTextView.setVisibility(View.VISIBLE);
            mWhiteBarLabelTextView.setLabel(product.mBasicInfo.whiteBarInfo.bannerTag);
            BestTag bestTag = product.mBasicInfo.whiteBarInfo.bestTag;
            if (bestTag != null) {
                mWhiteBarLabelTextView.setText(bestTag.desc);
            } else {
                mWhiteBarLabelTextView.setText(null);
            }
            // 8 dp of bottom padding separates the label from the promotion rows when the product
            // has promotions; without promotions it sits flush.
            mWhiteBarLabelTextView.setPadding(0, 0, 0, product.hasPromotion() ? DPIUtil.dip2px(8) : 0);
        } else {
            mWhiteBarLabelTextView.setVisibility(View.GONE);
        }
    }

    /***
     *解析促销数据并展示
     */
    public void getPromotionInfo() {
        PdPromotionEntry data = mProduct.mPdPromotionEntry;
        // With no promotion entry nothing is rebound, so the rows and the strip keep whatever they
        // showed before.
        if (data == null) {
            return;
        }
        // The gift pool is parsed from the entry's raw JSON under the giftPool3C key and its pools
        // are written back onto the product, then dealData runs before any list is read for
        // display.
        giftPool3C = new GiftPools3C(data.promotionJson.optJSONObject("giftPool3C"));
        mProduct.giftPoolsList = giftPool3C.giftPools;
        data.dealData();

        bindShowPromotionData(data);
    }

    private void bindShowPromotionData(PdPromotionEntry data) {
        if (data == null) {
            hideFloor();
            return;
        }
        mPdPromotionData = data;
        mMaxDiscount = getMaxDiscount();
        // An empty title leaves the title view's current text unchanged.
        if(!TextUtils.isEmpty(mPdPromotionData.promotionTitle)){
            mPromotionTitle.setText(mPdPromotionData.promotionTitle);
        }
        showPromotionView();
    }

    private void showPromotionView() {
        bindShowData2View();
        // The exposure event fires on each bind where at least one of the four sources has
        // content.
        if (isHasGift() || isHasActivity() || isHasGiftPool() || isShowJDBean()) {
            PDHelper.onClick("Productdetail_SaleinfoExpo", "",
                    "com.weltetia.global.bundles.productdetail.ProductDetailActivity",
                    mProduct.skuId, mProduct.getSkuTag() , mProduct.getShopId());
        }
    }

    /**
     * 设置显示
     *
     */
    protected void bindShowData2View() {
        // Entry 0 of getShowData fills the first row. When isTwoLine is set and there are two or
        // more entries, entry 1 fills the second row and labels start at index 2; otherwise the
        // second row is hidden and labels start at index 1. Example: four entries with isTwoLine
        // give rows from entries 0 and 1 and labels from 2 and 3; without it, labels come from 1,
        // 2 and 3.
        List<PdPromotionGiftEntry> showData = getShowData();
        // The divider is shown only when at least one entry exists.
        View gap = mShowLayout.findViewById(R.id.b8);
        if (showData != null && !showData.isEmpty()) {
            //有data 数据才显示这一块
            gap.setVisibility(View.VISIBLE);
            PdPromotionGiftEntry promotionGiftEntry = null;
            int length = showData.size();
            promotionGiftEntry = showData.get(0);
            // A null first entry leaves the first row untouched, while the rest of the layout is
            // still updated.
            if (promotionGiftEntry != null) {
                CharSequence content = null;
                if (mShowGiftImg != null) {
                    final String text = promotionGiftEntry.getText();
                    mShowGiftImg.setText(text);
                }

                // 赠品或增值服务优惠文本
                content = mGiftText = promotionGiftEntry.getValue();
                if (mShowGiftText != null) {
                    mShowGiftText.setText(content);
                }
            }

            // isTwoLine with a single entry hides the second row and clears the strip directly, as
            // nothing is left for labels.
            if (mPdPromotionData.isTwoLine) {//如果有两行数据
                if (length > 1) {
                    promotionGiftEntry = showData.get(1);
                    mShowGiftImg1.setText(promotionGiftEntry.getText());
                    mShowGiftText1.setText(promotionGiftEntry.getValue());
                    mShowGiftImg1.setVisibility(View.VISIBLE);
                    mShowGiftText1.setVisibility(View.VISIBLE);

                    // Exactly two entries leave nothing past index 1, so showLabels hides the
                    // strip; a third entry onward becomes labels.
                    showLabels(showData, 2);
                } else {
                    mShowGiftImg1.setVisibility(View.GONE);
                    mShowGiftText1.setVisibility(View.GONE);
                    if (mShowActivityLayout != null) {
                        mShowActivityLayout.removeAllViews();
                        mShowActivityLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                mShowGiftImg1.setVisibility(View.GONE);
                mShowGiftText1.setVisibility(View.GONE);
                showLabels(showData, 1);
            }
        } else {
            // The gap, the second row and the label strip are hidden, and the first row is cleared.
            gap.setVisibility(View.GONE);
            if (mShowGiftImg != null) {
                mShowGiftImg.setText(null);
            }
            if (mShowGiftText != null) {
                mShowGiftText.setText(null);
            }
            mShowGiftImg1.setVisibility(View.GONE);
            mShowGiftText1.setVisibility(View.GONE);
            showLabels(showData, 1);
        }

    }

    /**
     * Runs after binding; any exception in the coupon check is printed and leaves the icon as it
     * was.
     */
    private void setViewVisible() {
        if (moreImg == null) {
            return;
        }
        try {
            // A null product or null couponInfo counts as no coupon, so the more icon is shown.
            boolean hasCoupon = mProduct != null && mProduct.couponInfo != null && !mProduct.couponInfo.isEmpty();
            // 无券时显示更多图标
            if (hasCoupon) {
                moreImg.setVisibility(View.GONE);
            } else {
                moreImg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * i is the index of the first entry drawn as a label. The strip is cleared every time so
     * repeated binds never stack labels, and it becomes visible only when the list holds more than
     * i entries, e.g. 3 entries with i = 2 draw one label.
     */
    private void showLabels(List<PdPromotionGiftEntry> showData, int i) {
        if(mShowActivityLayout != null){
            mShowActivityLayout.removeAllViews();
            if (showData != null && !showData.isEmpty() && showData.size() > i) {
                mShowActivityLayout.setVisibility(View.VISIBLE);
                addPromoImg(i, showData);
            } else {
                mShowActivityLayout.setVisibility(View.GONE);
            }
        }
    }

    private void addPromoImg(int start, List<PdPromotionGiftEntry> showData) {
        int end = showData.size();
        // The discount text is added only when exactly one label is drawn, and then it follows
        // that label. Example: 3 entries with start 2 give one label plus its value; with start 1
        // they give two labels and no value.
        boolean showLastDiscount = (start + 1 == end);
        for (; start < end; start++) {
            PdPromotionGiftEntry entry = showData.get(start);
            if (entry != null) {
                addPromoImgView(entry, showLastDiscount);
            }
        }
    }

    private void addPromoImgView(PdPromotionGiftEntry entry, boolean showLastDiscount) {
        TextView activityRowView;
        if (entry == null) {
            return;
        }
        // The label and the optional discount view share one LayoutParams: wrap width, 20 dp high,
        // and a right margin taken from a dimension resource.
        int rightMarin = (int) mContext.getResources().getDimension(R.dimen.ac);
        activityRowView = getShowActivityItemView(entry.getText());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(20));
        layoutParams.setMargins(0, 0, rightMarin, 0);
        mShowActivityLayout.addView(activityRowView, layoutParams);
        if (showLastDiscount) {
            String discount = entry.getValue();
            TextView discountRowView = getPackDiscountView(discount);
            mShowActivityLayout.addView(discountRowView, layoutParams);
        }
    }

    private TextView getPackDiscountView(String discount) {
        TextView discountRowView;
        // Shows the value of the single remaining entry: 13 dp text on one line, cut with an
        // ellipsis at the end.
        discountRowView = new CompleteShowTextView(mContext);
        discountRowView.setText(discount);
        discountRowView.setTextColor(mContext.getResources().getColor(R.color.f));
        discountRowView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        discountRowView.setSingleLine();
        discountRowView.setEllipsize(TextUtils.TruncateAt.END);
        return discountRowView;
    }

    protected TextView getShowActivityItemView(String text) {
        // Label for an entry's text: at least 18 dp high, 6 dp side padding, 12 dp text on the
        // label background.
        TextView activityRowView = new CompleteShowTextView(mContext);
        activityRowView.setText(text);
        activityRowView.setMinHeight(DPIUtil.dip2px(18));
        activityRowView.setPadding(DPIUtil.dip2px(6), oneDip, DPIUtil.dip2px(6), oneDip);
        activityRowView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        resetFrameTextTheme(activityRowView);
        activityRowView.setBackgroundResource(R.drawable.lib_pd_label_bg);
        return activityRowView;
    }

    /**
     * Order decides where each entry lands: every activity entry, then only the first gift, then
     * one gift-pool summary, then one bean entry. Example: two activities, three gifts and a gift
     * pool give four entries, a0, a1, g0 and the pool summary. mPdPromotionData must be set before
     * this runs.
     */
    protected List<PdPromotionGiftEntry> getShowData() {
        List<PdPromotionGiftEntry> result = new ArrayList<PdPromotionGiftEntry>();
        // activity must be non-null here, since addAll throws on a null list.
        result.addAll(mPdPromotionData.activity);
        //判断赠品或增值服务是否有值，如果没有则不显示
        List<PdPromotionGiftEntry> gift = mPdPromotionData.gift;
        if (gift != null && !gift.isEmpty()) {
            result.add(mPdPromotionData.gift.get(0));
        }
        addGiftPool2List(result);
        addJDBean2List(result);
        return result;
    }

    /**
     * Returns the largest pack discount, parsed after dropping the first character of each
     * discount string. Example: "x12.5" gives 12.5. Null packs, empty strings and a remainder that
     * doesn't parse are skipped. The comparison starts from the current mMaxDiscount.
     */
    private double getMaxDiscount() {
        PdSuitEntry suitEntry = mPdPromotionData.suitEntry;
        if (suitEntry == null) {
            mMaxDiscount = 0;
            return mMaxDiscount;
        }
        List<PdPromotionPackEntry> packs = suitEntry.getSuit();
        if (packs == null || packs.isEmpty()) {
            mMaxDiscount = 0;
            return mMaxDiscount;
        } else {
            for (PdPromotionPackEntry pack : packs) {
                if (pack == null) {
                    continue;
                }
                String discountStr = pack.getDiscount();
                if (!TextUtils.isEmpty(discountStr)) {
                    String integerDiscount = discountStr.substring(1);
                    try {
                        double discountNum = Double.parseDouble(integerDiscount);
                        if (discountNum > mMaxDiscount) {
                            mMaxDiscount = discountNum;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return mMaxDiscount;
    }

    private List<PdPromotionGiftEntry> addGiftPool2List(List<PdPromotionGiftEntry> result) {
        // Adds a summary only when the pool has at least one entry; its value is the format
        // resource filled with canSelNum first and total second.
        if (isHasGiftPool() && result != null) {
            PdPromotionGiftEntry entry = new PdPromotionGiftEntry();
            entry.setText(mContext.getResources().getString(R.string.ed));
            if (giftPool3C != null) {
                int alreadySel = giftPool3C.canSelNum;
                int total = giftPool3C.total;
                String str = mContext.getString(R.string.ee);
                String value = String.format(str, alreadySel, total);
                entry.setValue(value);
            }
            result.add(entry);
        }
        return result;
    }

    private List<PdPromotionGiftEntry> addJDBean2List(List<PdPromotionGiftEntry> result) {
        // Added only when isShowJDBean holds, using the same title and msg it checked.
        if (isShowJDBean()) {
            if (result != null) {
                if (mProduct != null && mProduct.jdBeans != null) {
                    PdPromotionGiftEntry entry = new PdPromotionGiftEntry();
                    entry.setText(mProduct.jdBeans.title);
                    entry.setValue(mProduct.jdBeans.msg);
                    result.add(entry);
                }
            }
        }
        return result;
    }

    private boolean isHasGift() {
        // A null list and an empty list both count as absent, here and in isHasActivity.
        List<PdPromotionGiftEntry> gift = mPdPromotionData.gift;
        return gift != null && !gift.isEmpty();
    }

    private boolean isHasActivity() {
        List<PdPromotionGiftEntry> activity = mPdPromotionData.activity;
        return activity != null && !activity.isEmpty();
    }

    private boolean isHasGiftPool() {
        // Requires a parsed pool whose giftPools list is non-empty; before the first
        // getPromotionInfo giftPool3C is null and this is false.
        return giftPool3C != null
                && giftPool3C.giftPools != null
                && !giftPool3C.giftPools.isEmpty();
    }

    private boolean isShowJDBean() {
        // False when the product or its jdBeans is null or when either title or msg is empty; true
        // only when both texts are present.
        boolean result = false;
        if (mProduct != null) {
            JDBean jdBeans = mProduct.jdBeans;
            if (jdBeans == null) {
                result = false;
            } else {
                if (TextUtils.isEmpty(jdBeans.title) || TextUtils.isEmpty(jdBeans.msg)) {
                    result = false;
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    private void dealMtaClpParam() {
        if (mPdPromotionData != null) {
            StringBuilder sb = new StringBuilder();
            ArrayList<PdPromotionGiftEntry> giftList = (ArrayList<PdPromotionGiftEntry>) mPdPromotionData.activity;
            if (giftList != null && !giftList.isEmpty()) {
                for (PdPromotionGiftEntry pdPromotionGiftEntry : giftList) {
                    if (pdPromotionGiftEntry == null) {
                        continue;
                    }
                    if (sb.toString().length() > 0) {
                        sb.append("_");
                    }
                    String promoId = pdPromotionGiftEntry.getPromoId();
                    if (TextUtils.isEmpty(promoId)) {
                        promoId = "-100";
                    }
                    sb.append(pdPromotionGiftEntry.getText());
                    sb.append("#");
                    sb.append(promoId);
                }
            }

            ArrayList<PdPromotionGiftEntry> giftList2 = (ArrayList<PdPromotionGiftEntry>) mPdPromotionData.gift;
            if (giftList2 != null && !giftList2.isEmpty()) {
                for (PdPromotionGiftEntry pdPromotionGiftEntry : giftList2) {
                    if (pdPromotionGiftEntry == null) {
                        continue;
                    }
                    if (sb.toString().length() > 0) {
                        sb.append("_");
                    }
                    String promoId = pdPromotionGiftEntry.getPromoId();
                    if (TextUtils.isEmpty(promoId)) {
                        promoId = "-100";
                    }
                    sb.append(pdPromotionGiftEntry.getText());
                    sb.append("#");
                    sb.append(promoId);
                }
            }
            String importParam = sb.toString();
            PDHelper.onClick("Productdetail_Saleinfo", importParam,
                    "com.weltetia.global.bundles.productdetail.ProductDetailActivity",
                    mProduct.skuId, mProduct.getSkuTag() , mProduct.getShopId());
        }
    }

    private void showTagsLayer() {
        // The layer is built and bound to couponInfo on the first tap only; later taps post the
        // same view again with the action_event_layer_tags event.
        if (pdTagsLayerView == null) {
            if (mProduct != null) {
                pdTagsLayerView = new PDTagsLayerView(mContext, mProduct);
                pdTagsLayerView.bindData2LayerView(mProduct.couponInfo);
            }
        }
        getEventBus().post(new SimpleEvent("action_event_layer_tags", pdTagsLayerView));
    }

    private void showPromoLayer(String promoId) {
        if (layerPromotionView == null) {
            layerPromotionView = new PDPromotionLayerView(mContext);
        }
        layerPromotionView.bindData2View(mSource, mProduct, mPdPromotionData, giftPool3C, promoId);
        layerPromotionView.setOnWhiteBarActiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailRouter.runOnActivityResumed((Activity) mContext, new Runnable() {
                    @Override
                    public void run() {
                        final TaggedEvent event = new TaggedEvent("pd_action_login_and_refresh", new Object(), mProduct.mManageKey);
                        getEventBus().post(event);

                    }
                });
            }
        });
        getEventBus().post(new SimpleEvent("action_event_layer_promotion", layerPromotionView));
        dealMtaClpParam();
    }
}
