/*
 * Renders the price area of a product detail page from the product entity that BaseFloor holds.
 * showData either writes only the default price in simple mode or runs four steps: the main price,
 * the strike-through price with its discount, the collect badge and the history-low line.
 * Group-buy products (isPinGou) take their prices from shareBuyInfo and others from mPriceInfo.
 * When isHasPurchasePrice is set, a highlighted final-price row replaces the strike-through price
 * and discount. Tapping the highlighted row posts a tags layer on the event bus, and tapping the
 * new-user tag opens a one-button dialog.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.priceinfo.CrossLinePriceInfo;
import com.jd.lib.productdetail.core.entitys.priceinfo.TipContent;
import com.jd.lib.productdetail.core.entitys.sharebuy.ShareBuyInfo;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.jd.lib.productdetail.core.floor.FloorConstant;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDGlobalDialogFactory;
import com.weltetia.common.unification.uniconfig.UnIconConfigHelper;
import com.weltetia.common.utils.DecimalFormatUtils;
import com.weltetia.common.utils.EmptyUtil;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.view.PDCollectView;
import com.weltetia.global.bundles.productdetail.view.PDTagsLayerView;
import com.weltetia.jdsdk.utils.FontsUtil;

import app.event.SimpleEvent;
import app.event.TaggedEvent;

/**
 * 价格楼层
 */
public class PDInfoPriceFloor extends BaseFloor {
    private static final String TAG = PDInfoPriceFloor.class.getSimpleName();
    public final static String ACTION = "pd_PDInfomationPriceView";    //商品价格View

    private TextView mDetailPrice;                                                              //商品价格
    private TextView mCrossLinePrice;                                                           //划线价

    private TextView mDiscount;                                                                 //最大折扣

    private PDCollectView collectView;                                                          //关注角标

    private LinearLayout     mInfoPriceLow;                                                     //商品价格下方-历史最低价
    private LinearLayout     mHistoryPriceLayout;                                               //商品价格下方-历史最低价
    private RelativeLayout   mInfoPriceNewUser;                                                 //新人价
    private TextView         mPriceLowDesc;                                                     //历史最低价描述
    private TextView         mPriceLowDescDown;                                                   //历史最低价描述 另一种情况
    private TextView         mNewUserPriceTag;                                                  //新人价标签
    private LinearLayout     mLayoutFinalPrice;                                                 //商品价格，突出显示
    private TextView         textFinalPrice;                                                    //商品价格（优惠后），突出显示
    private TextView         textForNewUsers;                                                   //商品价格（优惠后），仅限新人购买。

    private boolean isSetPriceFloorBg = false;

    /**
     * Created on the first tap of the highlighted final-price row and reused for later taps, so it
     * keeps the couponInfo it was bound to at that first build.
     */
    private PDTagsLayerView pdTagsLayerView;

    public PDInfoPriceFloor(Context context, ProductDetailEntity mProduct, int index, ViewGroup parentView) {
        super(context, mProduct, index, parentView);
    }

    @Override
    protected void initView() {
        mDetailPrice = (TextView) findViewById(R.id.b1);
        mCrossLinePrice = (TextView) findViewById(R.id.a_);
        mDiscount = (TextView) findViewById(R.id.d0);
        FontsUtil.changeTextFont(mDiscount, 4097);
        collectView = (PDCollectView) findViewById(R.id.hu);
        mInfoPriceLow = (LinearLayout) findViewById(R.id.g5);
        mHistoryPriceLayout = (LinearLayout) findViewById(R.id.f4);
        // Both description views use the same id, so each one is searched inside its own
        // container; a search over the whole floor would return only the first match.
        mPriceLowDesc = (TextView) mInfoPriceLow.findViewById(R.id.r8);
        mPriceLowDescDown = (TextView) mHistoryPriceLayout.findViewById(R.id.r8);
        mNewUserPriceTag = (TextView) findViewById(R.id.qy);
        mInfoPriceNewUser = (RelativeLayout) findViewById(R.id.k4);
        mLayoutFinalPrice = (LinearLayout) findViewById(R.id.dw);
        // These two text views are looked up inside the highlighted row, which showFinalPrice
        // shows and fills.
        textFinalPrice = (TextView) mLayoutFinalPrice.findViewById(R.id.qt);
        textForNewUsers = (TextView) mLayoutFinalPrice.findViewById(R.id.qu);
    }

    @Override
    protected void onCreatedView() {
        // The layout is given by id here, unlike the installment and bean floors, which build
        // their root view in code.
        mLayoutId = R.layout.af;
    }

    @Override
    protected void onDestroyView() {
        // Only these three text views are cleared; the other view fields keep their references.
        mDetailPrice = null;
        mPriceLowDesc = null;
        mPriceLowDescDown = null;
    }

    /**
     * floorType 为 29 时，用带背景色的 FrameLayout 包裹楼层根View。
     */
    private void setPriceFloorBg() {
        if (mFloorEntity.floorType == FloorConstant.PD_INFORMATION_PRICE_FLOOR) {
            if (mRootView != null && mRootView instanceof LinearLayout) {
                try {
                    FrameLayout startSelling = new FrameLayout(mContext);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    startSelling.setBackgroundColor(Color.parseColor("#F2F2F2"));
                    startSelling.setLayoutParams(layoutParams);
                    // The root is detached from its current parent before being added to the grey
                    // wrapper, because a view can have only one parent; mRootView then points at
                    // the wrapper.
                    if (mRootView != null && mRootView.getParent() != null) {
                        ((ViewGroup) mRootView.getParent()).removeView(mRootView);
                        startSelling.addView(mRootView);
                        mRootView = startSelling;

                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void showData(FloorEntity mFloorEntity) {
        // Simple mode writes only the default price, and only when it is non-empty; every other
        // view keeps its current state, and an empty defaultPrice leaves the old price text in
        // place.
        if (mFloorEntity.showSimple) {
            if (!TextUtils.isEmpty(mProduct.defaultPrice)) {
                mDetailPrice.setText(PDTracker.formatPrice(mProduct.defaultPrice, ""));
            }
        } else {
            // The order matters: showHistoryLowPrice reads the visibility that showCrossLinePrice
            // gives the strike-through price and discount, and the new-user tag visibility that
            // showPrice sets through showNewUserPrice.
            showPrice();
            showCrossLinePrice();//显示折扣、秒杀、一般商品的 划线价
            collectView.showCollect(mProduct);
            showHistoryLowPrice();
        }
    }

    /**
     * 划线价、折扣、秒杀、一般商品
     */
    private void showCrossLinePrice() {
        // Group-buy path: both views are shown only when shareBuyInfo has an originalPrice, and
        // the discount then appears only if discountPercent is non-empty.
        if (mProduct.isPinGou()) {            //拼购
            if (null != mProduct.shareBuyInfo) {
                ShareBuyInfo shareBuyInfo = mProduct.shareBuyInfo;
                if (!TextUtils.isEmpty(shareBuyInfo.originalPrice)) {
                    // The currency symbol falls back to a string resource unless the product has
                    // its own priceLabel; showFinalPrice and the group-buy branch of showPrice use
                    // the same fallback.
                    String sharePrice = mContext.getResources().getString(R.string.go);
                    if (!EmptyUtil.isEmpty(mProduct.priceLabel)) {
                        sharePrice = mProduct.priceLabel;
                    }
                    mCrossLinePrice.setText(new StringBuilder().append(sharePrice).append(shareBuyInfo.originalPrice).toString());
                    mCrossLinePrice.setVisibility(View.VISIBLE);
                    FontsUtil.changeTextFont(mCrossLinePrice, 4099);
                    // OR-ing in the strike-through flag keeps the paint's other flags; nothing in
                    // this floor clears the flag, so it stays on this view for later data.
                    mCrossLinePrice.getPaint().setFlags(mCrossLinePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    if (!TextUtils.isEmpty(shareBuyInfo.discountPercent)) {
                        mDiscount.setText(shareBuyInfo.discountPercent);
                        mDiscount.setVisibility(View.VISIBLE);
                        FontsUtil.changeTextFont(mDiscount);
                        mDiscount.setTextColor(getResources().getColor(R.color.q));
                    } else {
                        mDiscount.setVisibility(View.GONE);
                    }
                } else {
                    mCrossLinePrice.setVisibility(View.GONE);
                    mDiscount.setVisibility(View.GONE);
                }
            } else {
                mCrossLinePrice.setVisibility(View.GONE);
                mDiscount.setVisibility(View.GONE);
            }
        } else {
            if (mProduct.mPriceInfo != null) {
                // When a final purchase price exists, the highlighted row shows the price instead,
                // so both views are hidden.
                if (!mProduct.isHasPurchasePrice) {//非最终优惠价
                    CrossLinePriceInfo crossLinePriceInfo = mProduct.mPriceInfo.crossLinePriceInfo;
                    // Both crossLinePriceInfo and jdPrice must be present, although only
                    // crossLinePrice, discount and the price label are written to the views.
                    if (crossLinePriceInfo != null && mProduct.mPriceInfo.jdPrice != null) {
                        FontsUtil.changeTextFont(mCrossLinePrice, 4099);
                        FontsUtil.changeTextFont(mDiscount);
                        mCrossLinePrice.getPaint().setFlags(mCrossLinePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        String crossLinePrice = DecimalFormatUtils.formatPrice(crossLinePriceInfo.crossLinePrice);
                        mCrossLinePrice.setText(mProduct.mPriceInfo.priceLabel + crossLinePrice);
                        mDiscount.setText(crossLinePriceInfo.discount);
                        mCrossLinePrice.setVisibility(View.VISIBLE);
                        mDiscount.setVisibility(View.VISIBLE);
                        // crossMark picks between two colours for the discount text.
                        if (mProduct.mPriceInfo.crossLinePriceInfo.crossMark) {
                            mDiscount.setTextColor(getResources().getColor(R.color.b4));
                        } else {
                            mDiscount.setTextColor(getResources().getColor(R.color.q));
                        }
                    } else {
                        mCrossLinePrice.setVisibility(View.GONE);
                        mDiscount.setVisibility(View.GONE);
                    }
                } else {//最终优惠价时，不显示划线价、折扣
                    mCrossLinePrice.setVisibility(View.GONE);
                    mDiscount.setVisibility(View.GONE);
                }
            } else {
                mCrossLinePrice.setVisibility(View.GONE);
                mDiscount.setVisibility(View.GONE);
            }
        }
    }

    private void showFinalPrice(boolean tagVisiable) {
        mLayoutFinalPrice.setVisibility(View.VISIBLE);
        FontsUtil.changeTextFont(textFinalPrice, 4099);
        // The new-user note appears only when the caller passes true (showPrice does so when the
        // final price came from newUserPrice) and the guide text is non-empty.
        if (tagVisiable && !TextUtils.isEmpty(mProduct.mPreferentialGuide.newPurchasePriceTxt)) {//是否展示"仅限新用户首买"
            textForNewUsers.setText(mProduct.mPreferentialGuide.newPurchasePriceTxt);
            textForNewUsers.setVisibility(View.VISIBLE);
        } else {
            textForNewUsers.setVisibility(View.GONE);
        }

        String salePrice = mProduct.mPreferentialGuide.purchasePrice;
        // If purchasePrice is empty, the row stays visible with its previous text; otherwise the
        // symbol and the price are joined, for example an empty priceLabel and 12.90 give the
        // resource symbol followed by 12.90.
        if (!TextUtils.isEmpty(salePrice)) {
            String simbol = mContext.getResources().getString(R.string.go);
            if (!EmptyUtil.isEmpty(mProduct.priceLabel)) {
                simbol = mProduct.priceLabel;
            }
            textFinalPrice.setText(new StringBuilder().append(simbol).append(salePrice).toString());//商品价格，突出显示
        }

        // A new listener is set on every call and replaces the previous one; a tap opens the tags
        // layer.
        mLayoutFinalPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTagsLayer();
            }
        });

    }

    private void showHistoryLowPrice() {
        if (mProduct != null) {
            String lowestPriceDay = mProduct.lowestPriceDay;
            //拼购商品：不显示历史最低价
            if (mProduct.isPinGou()) {
                mInfoPriceLow.setVisibility(View.GONE);
                mHistoryPriceLayout.setVisibility(View.GONE);
            } else if (mProduct.isHasPurchasePrice) {//最终优惠价
                mInfoPriceLow.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(lowestPriceDay)) {
                    if (mCrossLinePrice.getVisibility() == View.GONE && mDiscount.getVisibility() == View.GONE) {
                        mHistoryPriceLayout.setVisibility(View.VISIBLE);
                        mPriceLowDescDown.setText(lowestPriceDay);
                    } else {
                        mHistoryPriceLayout.setVisibility(View.GONE);
                    }
                } else {
                    mHistoryPriceLayout.setVisibility(View.GONE);
                }
            } else {
                //显示新人价的时候，不显示历史最低价
                if (!TextUtils.isEmpty(lowestPriceDay)) {
                    // This relies on showPrice having already set the new-user tag visibility; a
                    // visible tag suppresses the history-low line.
                    if (mInfoPriceNewUser != null && mInfoPriceNewUser.getVisibility() == View.VISIBLE) {
                        mInfoPriceLow.setVisibility(View.GONE);
                    } else {
                        mInfoPriceLow.setVisibility(View.VISIBLE);
                        mPriceLowDesc.setText(lowestPriceDay);
                    }
                } else {
                    mInfoPriceLow.setVisibility(View.GONE);
                }
                // The lower history row belongs only to the final-price case, so it is hidden in
                // this branch.
                mHistoryPriceLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 展示价格信息
     */
    private void showPrice() {
        FontsUtil.changeTextFont(mDetailPrice, 4099);
        // Off-sale products get a smaller size and a fixed message; the new-user tag and the
        // highlighted row are left untouched in this branch.
        if (mProduct.isOffSale()) {
            mDetailPrice.setTextSize(18);
            mDetailPrice.setText(mContext.getString(R.string.c_));
        } else {
            // setTextSize with a single argument treats the number as sp.
            mDetailPrice.setTextSize(26);
            String price;
            if (mProduct.isPinGou()) {//拼购商品
                // Group-buy products never show the new-user tag or the highlighted final-price
                // row.
                if (mInfoPriceNewUser != null) {
                    mInfoPriceNewUser.setVisibility(View.GONE);
                }
                if (mLayoutFinalPrice != null) {
                    mLayoutFinalPrice.setVisibility(View.GONE);
                }
                ShareBuyInfo shareBdfuyInfo = mProduct.shareBuyInfo;
                // If shareBuyPrice is missing or empty, the main price keeps its previous text.
                if (shareBdfuyInfo != null && !TextUtils.isEmpty(shareBdfuyInfo.shareBuyPrice)) {
                    price = shareBdfuyInfo.shareBuyPrice;
                    String symbol = mContext.getResources().getString(R.string.go);
                    if (!EmptyUtil.isEmpty(mProduct.priceLabel)) {
                        symbol = mProduct.priceLabel;
                    }

                    CharSequence text = PDTracker.buildPriceText(symbol, price, true);
                    mDetailPrice.setText(text);
                }
            } else {
                // A non-empty newUserPrice value wins over jdPrice. Either one fills the main
                // price view, and then showFinalPrice shows the highlighted row; the new-user note
                // is shown only in the newUserPrice case.
                if (mProduct.mPriceInfo != null && mProduct.isHasPurchasePrice) {//最终优惠价展示分支
                    if (mProduct.mPriceInfo.newUserPrice != null && !TextUtils.isEmpty(mProduct.mPriceInfo.newUserPrice.value)) {
                        price = mProduct.mPriceInfo.newUserPrice.value;
                        CharSequence text = PDTracker.buildPriceText(mProduct.priceLabel, price, true);
                        mDetailPrice.setText(text);
                        showFinalPrice(true);//商品价格，突出显示
                    } else {
                        price = mProduct.mPriceInfo.jdPrice.value;
                        CharSequence text = PDTracker.buildPriceText(mProduct.priceLabel, price, true);
                        mDetailPrice.setText(text);
                        showFinalPrice(false);//商品价格，突出显示
                    }
                    // The tag is hidden because the highlighted row already carries the new-user
                    // note.
                    if (mInfoPriceNewUser != null) {
                        mInfoPriceNewUser.setVisibility(View.GONE);
                    }
                } else {
                    // With no mPriceInfo, nothing in this branch changes, so the price views keep
                    // their earlier state.
                    if (mProduct.mPriceInfo != null) {
                        // Outside the final-price case the highlighted row is hidden, so only the
                        // main price view carries the price.
                        mLayoutFinalPrice.setVisibility(View.GONE);//商品价格只显示在 商品价格旁边，不显示成突出样式，非最终优惠价
                        if (mProduct.mPriceInfo.newUserPrice != null && !TextUtils.isEmpty(mProduct.mPriceInfo.newUserPrice.value)) {
                            price = mProduct.mPriceInfo.newUserPrice.value;//新人价
                            CharSequence text = PDTracker.buildPriceText(mProduct.priceLabel, price, true);
                            mDetailPrice.setText(text);
                            // showNewUserPrice sets the tag's visibility from the icon, and
                            // showHistoryLowPrice reads that visibility afterwards.
                            showNewUserPrice();
                        } else {
                            if (mInfoPriceNewUser != null) {
                                mInfoPriceNewUser.setVisibility(View.GONE);
                            }

                            price = mProduct.mPriceInfo.jdPrice.value;
                            CharSequence text = PDTracker.buildPriceText(mProduct.priceLabel, price, true);
                            mDetailPrice.setText(text);
                        }
                    }

                }

            }
        }
    }

    /**
     * 展示新人价，如果有的话
     */
    private void showNewUserPrice() {
        // The tag is shown only when priceIcon is non-empty and UnIconConfigHelper returns a
        // bitmap for it; otherwise the tag is hidden.
        if (mProduct.mPriceInfo != null && mProduct.mPriceInfo.newUserPrice != null && !TextUtils.isEmpty(mProduct.mPriceInfo.newUserPrice.priceIcon)) {
            try {
                Bitmap mIcon = UnIconConfigHelper.getBitmap(mProduct.mPriceInfo.newUserPrice.priceIcon);
                if (mIcon != null) {
                    mInfoPriceNewUser.setVisibility(View.VISIBLE);
                    Drawable mgDrawableTop = new BitmapDrawable(mIcon);
                    mNewUserPriceTag.setBackgroundDrawable(mgDrawableTop);
                    PDTracker.setTagBitmap(mNewUserPriceTag, mIcon);
                    // The listener is replaced on each call; a tap opens the new-user dialog.
                    mInfoPriceNewUser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showNewUserPriceDialog();
                        }
                    });
                } else {
                    mInfoPriceNewUser.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mInfoPriceNewUser.setVisibility(View.GONE);
        }

    }

    /**
     * 展示新人价弹框
     */
    private void showNewUserPriceDialog() {
        // This listener is attached only after showNewUserPrice has checked mPriceInfo. Only the
        // first tip is used, and the dialog opens only when that tip has both a title and a
        // message.
        if (mProduct.mPriceInfo.newUserPrice != null && mProduct.mPriceInfo.newUserPrice.tipContents != null && mProduct.mPriceInfo.newUserPrice.tipContents.size() > 0) {
            TipContent itemBean = mProduct.mPriceInfo.newUserPrice.tipContents.get(0);
            if (itemBean != null) {
                String mDialogTitle = itemBean.tipTitle;
                String mDialogMessage = itemBean.tipContent;
                if (!TextUtils.isEmpty(mDialogTitle) && !TextUtils.isEmpty(mDialogMessage)) {
                    JDDialog dialog = JDGlobalDialogFactory.Companion.getInstance().createJdDialogWithSingleButton(getContext(), mDialogTitle, mDialogMessage, getContext().getResources().getString(R.string.f6));
                    // Both buttons get listeners built around the same dialog instance.
                    dialog.setOnPosButtonClickListener(new DialogDismissListener(dialog));
                    dialog.setOnNegButtonClickListener(new DialogCloseListener(dialog));
                    dialog.show();
                }
            }
        }
    }

    private void showTagsLayer() {
        // Built on the first call only; later calls post the same view even if couponInfo has
        // changed since then.
        if (this.pdTagsLayerView == null && mProduct != null) {
            pdTagsLayerView = new PDTagsLayerView(mContext, mProduct);
            pdTagsLayerView.bindData2LayerView(mProduct.couponInfo);
        }
        // The event is posted on every call, so each tap hands the cached layer view to the
        // receiver.
        getEventBus().post(new SimpleEvent("action_event_layer_tags", pdTagsLayerView));
    }

    @Override
    public void onEventMainThread(TaggedEvent event) {
        // This only forwards to the BaseFloor handler.
        super.onEventMainThread(event);
    }

}
