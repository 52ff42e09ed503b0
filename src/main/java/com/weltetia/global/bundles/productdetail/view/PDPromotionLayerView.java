/*
 * Builds the promotion detail panel of a product page as a white horizontal LinearLayout that
 * holds one vertical container, and stacks each section into that container as a child view.
 * bindData2View stores the source, product, promotion and 3C gift-pool data and computes the
 * largest suit discount. It then clears the container and appends sections in a fixed order:
 * hand-price card, white-bar title and tag, promotion title, activity tip, jdBeans item, activity
 * and gift rows, gift-pool row and suit row. Each section checks its own data and adds nothing
 * when that data is absent. The hideDivider field carries state from earlier sections to later
 * ones, so the gift-pool and suit rows can decide whether to show their top divider.
 */
package com.weltetia.global.bundles.productdetail.view;

import app.constants.JumpHelper;
import app.event.TaggedEvent;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.jdbean.JDBean;
import com.jd.lib.productdetail.core.entitys.priceinfo.Benefit;
import com.jd.lib.productdetail.core.entitys.priceinfo.PreferentialGuide;
import com.jd.lib.productdetail.core.entitys.promotion.GiftPools3C;
import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionEntry;
import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionGiftEntry;
import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionPackEntry;
import com.jd.lib.productdetail.core.entitys.promotion.PdSuitEntry;
import com.jd.lib.productdetail.core.entitys.whitebar.WhiteBarInfo;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.dofin.DofinSdkHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.settlement.FillOrder;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.FontsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商详弹框优惠信息视图
 */
public class PDPromotionLayerView extends LinearLayout {
    /**
     * Passed unchanged to every PDPromotionItemView through setData; this class never reads it
     * otherwise.
     */
    private SourceEntity mSource;
    /**
     * Used to inflate and create every child view. The white-bar click handler also casts it to
     * Activity and to BaseActivity, so it must be an instance of both when that button is used.
     */
    private Context mContext;
    // 商详数据源
    private ProductDetailEntity mProduct;
    // 优惠信息数据源
    private PdPromotionEntry mPdPromotionData;
    // 礼包数据
    private GiftPools3C giftPools3C;

    // 满减活动等列表容器
    private LinearLayout mPromotionContainer;

    // 3C礼包item视图
    PDPromotionItemView gift3CItemView = null;

    // 最大的优惠金额
    private double mMaxDiscount;

    /**
     * 白条点击监听回调
     */
    private OnClickListener whiteBarClickListener;

    /**
     * showHandPrice sets this to true, and showActivityAndGift then replaces it with whether its
     * combined list is empty. The gift-pool row reads it and then resets it to false, and the suit
     * row reads it last, so its value depends on the call order in bindData2View.
     */
    private boolean hideDivider; // 是否隐藏分割线

    /**
     * Calls initView here, so the inner container exists before the first bindData2View call.
     */
    public PDPromotionLayerView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }


    private void initView() {
        // Created once and reused across binds; bindData2View only empties it and never replaces
        // it.
        mPromotionContainer = new LinearLayout(mContext);
        mPromotionContainer.setOrientation(LinearLayout.VERTICAL);
        // Only a left inset is applied to the outer layout, so every section is shifted 13dp
        // right, and children add their own right padding where needed.
        setPadding(DPIUtil.dip2px(13), 0, 0, 0);
        // 将容器加入到最外层布局列表中
        addView(mPromotionContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        setVerticalFadingEdgeEnabled(false);
        setBackgroundColor(Color.parseColor("#ffffff"));
    }


    /**
     * 最大套装优惠金额
     */
    private double getMaxDiscount() {
        // This local has the same name as the field; the result reaches the field only through the
        // assignment in bindData2View.
        double mMaxDiscount = 0.0;
        if (mPdPromotionData != null) {
            PdSuitEntry suitEntry = mPdPromotionData.suitEntry;
            if (suitEntry != null) {
                List<PdPromotionPackEntry> suit = suitEntry.getSuit();
                if (suit != null && !suit.isEmpty()) {
                    for (PdPromotionPackEntry suitInfo : suit) {
                        if (suitInfo != null) {
                            // An entry with an empty discount is skipped. Any other discount must
                            // parse as a number once its first character is dropped, or the entry
                            // is skipped.
                            final String str_discount = suitInfo
                                    .getDiscount();
                            if (!TextUtils.isEmpty(str_discount)) {
                                try {
                                    // Worked example: a discount of "a12.5" becomes "12.5", which
                                    // parses to 12.5, while "12.5" becomes "2.5", because the
                                    // first character is dropped whatever it is. A
                                    // single-character discount leaves an empty string, which
                                    // throws and is skipped.
                                    double dou = Double.parseDouble(str_discount
                                            .substring(1));
                                    // The maximum starts at 0.0, so entries with zero or negative
                                    // discounts never raise it.
                                    if (dou > mMaxDiscount)
                                        mMaxDiscount = dou;
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returns 0.0 when there is no promotion data, no suit entry, an empty suit list, or no
        // parseable discount.
        return mMaxDiscount;
    }

    /**
     * 绑定数据刷新视图(这里也是主入口)
     *
     * @param sourceEntity     需要绑定的数据源
     */
    public void bindData2View(SourceEntity sourceEntity, ProductDetailEntity productData,
                              PdPromotionEntry promotionData, GiftPools3C giftPools3C, String tips) {
        // The fields are stored before the null check, so a bind with null promotion data still
        // replaces the product and source but returns without clearing the container, leaving the
        // views from an earlier bind in place.
        this.mSource = sourceEntity;
        this.mProduct = productData;
        this.mPdPromotionData = promotionData;
        this.giftPools3C = giftPools3C;

        if (null == mPdPromotionData) {
            return;
        }
        //最大满减额度
        mMaxDiscount = getMaxDiscount();
        // 清除全部view，准备重新填充
        if (mPromotionContainer != null && mPromotionContainer.getChildCount() > 0) {
            // Clearing here lets the same view be bound again without stacking duplicate sections.
            mPromotionContainer.removeAllViews();
        }

        // 添加包括京豆、活动、赠品、促销文案提示等
        try {
            // Only the hand-price section is guarded, so an exception there is printed and the
            // later sections are still built. An exception in any call below propagates and stops
            // the sections after it.
            showHandPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sections are added top to bottom in this order, and the hideDivider hand-off between the
        // hand-price, activity, gift-pool and suit sections depends on it.
        showWhiteBarInfo(); // 白条
        showPromoTitle(); // 标题部分
        showPromoTips(); //提示文案
        showJdBeansTips(); //京豆
        showActivityAndGift();
        showGiftPool3C();  //3C礼包
        // A null title is passed on to the suit row's setData.
        showSuit(null); //套装
    }

    private void showHandPrice() {
        //没有到手价时不显示
        if (!mProduct.isHasPurchasePrice) {
            return;
        }

        // Inflated without a parent, so its layout params come only from the addView call at the
        // end of this method.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.b6, null);

        TextView titleHand;
        TextView purchasePriceTxtView;
        ConstraintLayout priceHandCL;

        LinearLayout benefitsLayout;
        TextView oneBenefitType;
        TextView twoBenefitTypeIT;
        TextView twoBenefitTypeRS;
        LinearLayout twoBenefitTypeRSContainer;

        RelativeLayout promotionBenefitContainer;
        RelativeLayout couponBenefitContainer;
        ConstraintLayout promotionBenefitCL;
        ConstraintLayout couponBenefitCL;
        //购买价
        LinearLayout purchasePriceLL;
        TextView purchasePriceText;
        TextView purchace_unit;
        TextView purchase_price;
        LinearLayout newUserPriceLL;
        TextView newUserPriceText;
        TextView newUserPriceUnit;
        TextView newUserPrice;
        //促销优惠
        LinearLayout promotionPriceBenefitLL;
        TextView promotionPriceBenefitText;
        TextView promotion_benefit_price_unit;
        TextView promotion_benefit_price;
        //优惠券优惠
        LinearLayout couponPriceBenefitLL;
        TextView couponPriceBenefitText;
        TextView coupon_benefit_price_unit;
        TextView coupon_benefit_price;

        titleHand = inflate.findViewById(R.id.r_);
        purchasePriceTxtView = inflate.findViewById(R.id.r6);
        priceHandCL = inflate.findViewById(R.id.y);

        benefitsLayout = inflate.findViewById(R.id.g3);
        oneBenefitType = inflate.findViewById(R.id.qk);
        twoBenefitTypeIT = inflate.findViewById(R.id.qr);
        twoBenefitTypeRS = inflate.findViewById(R.id.qs);
        twoBenefitTypeRSContainer = inflate.findViewById(R.id.g1);

        promotionBenefitContainer = inflate.findViewById(R.id.sa);
        couponBenefitContainer = inflate.findViewById(R.id.sb);
        promotionBenefitCL = inflate.findViewById(R.id.x);
        couponBenefitCL = inflate.findViewById(R.id.w);
        //购买价
        purchasePriceLL = inflate.findViewById(R.id.dy);
        // The four price rows reuse the same child ids, so each row's children are looked up
        // inside that row's LinearLayout. A lookup from the inflated root would return only the
        // first matching child.
        purchasePriceText = purchasePriceLL.findViewById(R.id.qv);
        purchase_price = purchasePriceLL.findViewById(R.id.r5);
        purchace_unit = purchasePriceLL.findViewById(R.id.r7);
        FontsUtil.changeTextFont(purchase_price);
        FontsUtil.changeTextFont(purchace_unit);
        //新人价
        newUserPriceLL = inflate.findViewById(R.id.dz);
        newUserPriceText = newUserPriceLL.findViewById(R.id.qv);
        newUserPrice = newUserPriceLL.findViewById(R.id.r5);
        newUserPriceUnit = newUserPriceLL.findViewById(R.id.r7);
        FontsUtil.changeTextFont(newUserPrice);
        FontsUtil.changeTextFont(newUserPriceUnit);
        //促销优惠
        promotionPriceBenefitLL = inflate.findViewById(R.id.dv);
        promotionPriceBenefitText = promotionPriceBenefitLL.findViewById(R.id.qv);
        promotion_benefit_price = promotionPriceBenefitLL.findViewById(R.id.r5);
        promotion_benefit_price_unit = promotionPriceBenefitLL.findViewById(R.id.r7);
        FontsUtil.changeTextFont(promotion_benefit_price);
        FontsUtil.changeTextFont(promotion_benefit_price_unit);
        //优惠券优惠
        couponPriceBenefitLL = inflate.findViewById(R.id.du);
        couponPriceBenefitText = couponPriceBenefitLL.findViewById(R.id.qv);
        coupon_benefit_price = couponPriceBenefitLL.findViewById(R.id.r5);
        coupon_benefit_price_unit = couponPriceBenefitLL.findViewById(R.id.r7);
        FontsUtil.changeTextFont(coupon_benefit_price);
        FontsUtil.changeTextFont(coupon_benefit_price_unit);
        // These are default labels; the new-user row's label is replaced below depending on which
        // price is present.
        purchasePriceText.setText(mContext.getResources().getString(R.string.i));
        newUserPriceText.setText(mContext.getResources().getString(R.string.cj));
        promotionPriceBenefitText.setText(mContext.getResources().getString(R.string.bq ));
        couponPriceBenefitText.setText(mContext.getResources().getString(R.string.bg));

        //画背景
        oneBenefitType.setBackground(new PDHandPriceDrawable(true));
        promotionPriceBenefitLL.setBackground(new PDHandPriceDrawable(false));
        benefitsLayout.setBackground(new PDHandPriceDrawable(true));
        couponPriceBenefitLL.setBackground(new PDHandPriceDrawable(false));

        // When the guide is null, the card is still added with only the default labels,
        // backgrounds and fonts set above.
        PreferentialGuide preferentialGuide = mProduct.mPreferentialGuide;
        if (preferentialGuide != null) {
            //购买价
            purchase_price.setText(preferentialGuide.purchasePrice);

            // 优先显示新人价，否则显示京东价
            if( null != mProduct.mPriceInfo && null != mProduct.mPriceInfo.newUserPrice
                    && !TextUtils.isEmpty(mProduct.mPriceInfo.newUserPrice.value) ) {
                    // The new-user price takes precedence over the regular price. Each branch also
                    // sets the row's aspect ratio, so with neither price the ratio and value keep
                    // their layout defaults.
                    newUserPrice.setText(mProduct.mPriceInfo.newUserPrice.value );
                    setPriceViewHeight(priceHandCL, "h,9:6");
                    newUserPriceText.setText(mContext.getResources().getString(R.string.c9 ));
            } else if( null != mProduct.mPriceInfo && null != mProduct.mPriceInfo.jdPrice
                && !TextUtils.isEmpty(mProduct.mPriceInfo.jdPrice.value) ) {
                    newUserPrice.setText(mProduct.mPriceInfo.jdPrice.value );
                    setPriceViewHeight(priceHandCL,"h,9:5" );
                    newUserPriceText.setText(mContext.getResources().getString(R.string.cj ));
            }

            // The card's caption keeps its layout text unless the guide supplies a non-empty one.
            if (!TextUtils.isEmpty(mProduct.mPreferentialGuide.purchasePriceTxt)) {
                purchasePriceTxtView.setText(mProduct.mPreferentialGuide.purchasePriceTxt);
            }

            //促销优惠
            if (!TextUtils.isEmpty(mProduct.mPreferentialGuide.promotionBenefit)) {
                //得额外判断下，如果优惠是0的话就不显示
                try {
                    // The original string is shown, not the parsed number. For example, "12.50"
                    // shows "12.50", "0" parses to 0 and hides both containers, and "abc" throws
                    // and is hidden by the catch.
                    double temp = Double.parseDouble(mProduct.mPreferentialGuide.promotionBenefit);
                    if (temp > 0) {
                        promotion_benefit_price.setText(mProduct.mPreferentialGuide.promotionBenefit);
                        promotionBenefitContainer.setVisibility(View.VISIBLE);
                        promotionBenefitCL.setVisibility(View.VISIBLE);
                    } else {
                        promotionBenefitContainer.setVisibility(View.GONE);
                        promotionBenefitCL.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    promotionBenefitContainer.setVisibility(View.GONE);
                    promotionBenefitCL.setVisibility(View.GONE);
                }
            } else {
                promotionBenefitContainer.setVisibility(View.GONE);
                promotionBenefitCL.setVisibility(View.GONE);
            }

            //优惠券优惠
            if (!TextUtils.isEmpty(mProduct.mPreferentialGuide.couponBenefit)) {

                //得额外判断下，如果优惠是0的话就不显示
                try {
                    // Besides the coupon rows, this check also picks the card title: one string
                    // when the coupon benefit is positive, and R.string.n on the zero, unparseable
                    // and empty paths.
                    double temp = Double.parseDouble(mProduct.mPreferentialGuide.couponBenefit);
                    if (temp > 0) {
                        coupon_benefit_price.setText(mProduct.mPreferentialGuide.couponBenefit);
                        couponBenefitContainer.setVisibility(View.VISIBLE);
                        couponBenefitCL.setVisibility(View.VISIBLE);
                        titleHand.setText(mContext.getResources().getString(R.string.c5));
                    } else {
                        couponBenefitContainer.setVisibility(View.GONE);
                        couponBenefitCL.setVisibility(View.GONE);
                        titleHand.setText(mContext.getResources().getString(R.string.n));

                    }
                } catch (Exception e) {
                    couponBenefitContainer.setVisibility(View.GONE);
                    couponBenefitCL.setVisibility(View.GONE);
                    titleHand.setText(mContext.getResources().getString(R.string.n));

                }

            } else {
                couponBenefitContainer.setVisibility(View.GONE);
                couponBenefitCL.setVisibility(View.GONE);
                titleHand.setText(mContext.getResources().getString(R.string.n));

            }

            // benefits
            List<Benefit> benefitArray = mProduct.mPreferentialGuide.benefitList;
            // The loop overwrites this for every type-1 entry, so the last one wins. Type-2
            // entries are kept in list order, and entries of other types are ignored.
            Benefit firstBenefit1 = null;
            List<Benefit> tempTwoBenefitArray = new ArrayList<>();
            if(benefitArray != null && benefitArray.size() > 0){
                for (int i = 0; i < benefitArray.size(); i++) {
                    if(benefitArray.get(i).benefitType == 1){
                        firstBenefit1 = benefitArray.get(i);
                    }
                    if(benefitArray.get(i).benefitType == 2){
                        tempTwoBenefitArray.add(benefitArray.get(i));
                    }
                }

            }
            if(firstBenefit1 != null && !TextUtils.isEmpty(firstBenefit1.benefitTxt)){
                oneBenefitType.setVisibility(View.VISIBLE);
                oneBenefitType.setText(firstBenefit1.benefitTxt);
            }else {
                oneBenefitType.setVisibility(View.GONE);
            }
            Benefit firstBenefit2 = null;
            Benefit secondBenefit2 = null;

            // Only the first two type-2 entries are used. For example, types [2,1,2,2,1] make the
            // type-1 tag show index 4, and the type-2 tags show indices 0 and 2, while index 3 is
            // dropped.
            if(tempTwoBenefitArray != null && tempTwoBenefitArray.size() > 0){
                if(tempTwoBenefitArray.size() == 1){
                    firstBenefit2 = tempTwoBenefitArray.get(0);
                }else {
                    firstBenefit2 = tempTwoBenefitArray.get(0);
                    secondBenefit2 = tempTwoBenefitArray.get(1);
                }
            }
            // With two type-2 entries, each tag is shown or hidden by its own text. The second
            // tag's container is hidden together with it.
            if(firstBenefit2 != null && secondBenefit2 !=null) {
                benefitsLayout.setVisibility(View.VISIBLE);

                if(!TextUtils.isEmpty(firstBenefit2.benefitTxt)) {
                    twoBenefitTypeIT.setVisibility(View.VISIBLE);
                    twoBenefitTypeIT.setText(firstBenefit2.benefitTxt);
                }else {
                    twoBenefitTypeIT.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(secondBenefit2.benefitTxt)) {
                    twoBenefitTypeRS.setVisibility(View.VISIBLE);
                    twoBenefitTypeRSContainer.setVisibility(View.VISIBLE);
                    twoBenefitTypeRS.setText(secondBenefit2.benefitTxt);
                }else {
                    twoBenefitTypeRS.setVisibility(View.GONE);
                    twoBenefitTypeRSContainer.setVisibility(View.GONE);
                }
            }else if(firstBenefit2 != null){
                benefitsLayout.setVisibility(View.VISIBLE);
                twoBenefitTypeRS.setVisibility(View.GONE);
                twoBenefitTypeRSContainer.setVisibility(View.GONE);

                if(!TextUtils.isEmpty(firstBenefit2.benefitTxt)) {
                    twoBenefitTypeIT.setVisibility(View.VISIBLE);
                    twoBenefitTypeIT.setText(firstBenefit2.benefitTxt);
                }else {
                    twoBenefitTypeIT.setVisibility(View.GONE);
                }
            }else {
                benefitsLayout.setVisibility(View.GONE);
            }

        }

        // The card is added whether or not the guide was present.
        mPromotionContainer.addView(inflate, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Marks that a section sits above, but showActivityAndGift overwrites this before any
        // reader sees it.
        hideDivider = true;
    }
    /**
     * 赠品+活动角标信息添加
     */
    private void showActivityAndGift() {
        // Activity entries come first, then gift entries, so activity.size() is the index of the
        // first gift entry.
        ArrayList<PdPromotionGiftEntry> promoArray = new ArrayList<>();
        promoArray.addAll(mPdPromotionData.activity);
        promoArray.addAll(mPdPromotionData.gift);
        // Null entries count here too, so a list of only nulls still leaves hideDivider false.
        hideDivider = promoArray.isEmpty();

        int length = promoArray.size();
        String activityTextStr = "";
        for (int i = 0; i < length; i++) {
            PdPromotionGiftEntry promotionInfo = promoArray.get(i);
            if (promotionInfo != null) {
                PDPromotionItemView mPDPromotionItemView = new PDPromotionItemView(mContext);
                // Each row gets the maximum discount as text, for example 30.0 becomes "30.0".
                mPDPromotionItemView.setData(mPdPromotionData, mSource, mProduct, "" + mMaxDiscount, null);
                //没有京豆时，把第一个活动的顶部分割线以及paddingtop隐藏
                if (!mProduct.hasJdBeans()) {
                    mPDPromotionItemView.hiddenDivider(i == 0);
                    mPDPromotionItemView.hiddenTopPadding(TextUtils.isEmpty(mPdPromotionData.activityTip) && i == 0);
                }
                mPDPromotionItemView.hiddenTitle(false);
                // The first gift entry records its text as the current gift title.
                if (i == mPdPromotionData.activity.size()) {
                    activityTextStr = promotionInfo.getText();
                }
                // A later gift whose text equals the last recorded text hides its divider and
                // title, so consecutive gifts share one heading. For example, gift texts A, A, B
                // show titles on the first A and on B only.
                if (i > mPdPromotionData.activity.size()) {
                    if (TextUtils.equals(activityTextStr, promotionInfo.getText())) {
                        mPDPromotionItemView.hiddenDivider(true);
                        mPDPromotionItemView.hiddenTitle(true);
                    } else {
                        activityTextStr = promotionInfo.getText();
                    }
                }
                mPDPromotionItemView.bindActivitAndGiftData2View(promotionInfo);
                // Tag values set on this key differ by row kind: 1 for activity and gift rows, 3
                // for the gift-pool row and 2 for the suit row.
                mPDPromotionItemView.setTag(R.id.lz, 1);
                mPromotionContainer.addView(mPDPromotionItemView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * 3c礼包列表显示
     */
    private void showGiftPool3C() {
        // The row is added only when the pool list is non-empty; otherwise gift3CItemView keeps
        // its previous value and hideDivider is left as is.
        if (giftPools3C != null && giftPools3C.giftPools != null && !giftPools3C.giftPools.isEmpty()) {
            gift3CItemView = new PDPromotionItemView(mContext);
            gift3CItemView.setTag(R.id.lz, 3);
            gift3CItemView.setData(mPdPromotionData, mSource, mProduct, "" + mMaxDiscount,
                    null);
            gift3CItemView.bindGiftPoolData2View(giftPools3C);
            // The divider is hidden when showActivityAndGift had an empty combined list, so the
            // row then has nothing above it to separate from.
            gift3CItemView.hiddenDivider(hideDivider);
            mPromotionContainer.addView(gift3CItemView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Resetting here makes a following suit row show its divider.
            hideDivider = false;
        }
    }

    /**
     * 显示套装品
     */
    private void showSuit(String title) {
        // The suit row is added only when suitABTest is exactly 0 and the promotion data reports a
        // suit.
        if (mProduct.suitABTest != 0 || !mPdPromotionData.hasSuit()) {
            return;
        }
        List<PdPromotionPackEntry> suitArray = mPdPromotionData.suitEntry.getSuit();
        PDPromotionItemView mPDPromotionItemView = new PDPromotionItemView(mContext);
        mPDPromotionItemView.setTag(R.id.lz, 2);
        mPDPromotionItemView.setData(mPdPromotionData, mSource, mProduct, "" + mMaxDiscount, title);
        mPDPromotionItemView.bindPackData2View(suitArray);
        mPromotionContainer.addView(mPDPromotionItemView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The divider setting is applied after the row is added to the container.
        mPDPromotionItemView.hiddenDivider(hideDivider);
    }

    // 显示白条信息
    private void showWhiteBarInfo() {
        // Past this check, mBasicInfo.whiteBarInfo and its bestTag are dereferenced directly.
        if (!mProduct.hasWhiteBarInfo()) {
            return;
        }
        WhiteBarInfo whiteBarInfo = mProduct.mBasicInfo.whiteBarInfo;

        //先显示白条标题
        showWhiteBarTitle(whiteBarInfo);

        //白条最优标签描述
        TextView whiteBarText = new TextView(mContext);
        whiteBarText.setText(whiteBarInfo.bestTag.desc);
        // The single-argument setTextSize takes the value in sp.
        whiteBarText.setTextSize(15);
        whiteBarText.setPadding(DPIUtil.dip2px(18), 0, DPIUtil.dip2px(18), 0);
        mPromotionContainer.addView(whiteBarText);
    }



    //显示白条标题
    private void showWhiteBarTitle(WhiteBarInfo whiteBarInfo) {
        // When isPinGou is true and the white bar is already opened, the right-hand button text is
        // dropped.
        String buttonText = whiteBarInfo.jumpButtonText;
        if (mProduct.isPinGou() && whiteBarInfo.isOpenWhiteBar) {
            buttonText = null;
        }
        //配置跳转链接，显示右上角跳转按钮并处理点击事件
        addPDPromotionTitleBarView(whiteBarInfo.title, buttonText, !whiteBarInfo.isOpenWhiteBar, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss event is posted first, on both branches of the click.
                EventBusHolder.getInstance().post(new TaggedEvent("pd_ProductDetailActivity_dismiss_layer", "action_event_layer_promotion", mProduct.mManageKey));
                // The external listener is called only when a non-empty open URL was launched; an
                // empty URL does nothing beyond the dismiss event.
                if (!whiteBarInfo.isOpenWhiteBar) { //未开通白条时跳转开通链接

                    if (!TextUtils.isEmpty(whiteBarInfo.openWhiteBarUrl)) {
                        DofinSdkHelper.startDofinWebview((Activity)mContext, whiteBarInfo.openWhiteBarUrl);
                        if(whiteBarClickListener != null){
                            whiteBarClickListener.onClick(PDPromotionLayerView.this);
                        }
                    }
                } else {
                    // The order page opens only inside the login runnable. isYuShow selects the
                    // PRESALE order type, and every other case uses NORMAL.
                    LoginUserHelper.getInstance().executeLoginRunnable((BaseActivity) mContext, new Runnable() {
                        @Override
                        public void run() {
                            if(mProduct.isYuShow()) { //支持预约，带入预约信息
                                JumpHelper.toFillOrder(mContext, mProduct.skuId, mProduct.number,mProduct.deliveryId, mProduct.giftPoolIdsSelect, mProduct.yanbaoIdsSelect, FillOrder.PRESALE);
                            } else {
                                JumpHelper.toFillOrder(mContext, mProduct.skuId, mProduct.number, mProduct.deliveryId, mProduct.giftPoolIdsSelect, mProduct.yanbaoIdsSelect, FillOrder.NORMAL);
                            }
                        }
                    });
                }
            }
        },13);
    }

    /**
     * The listener receives this layer view as its argument, and it is called only after the
     * white-bar open page is launched.
     */
    public void setOnWhiteBarActiveListener(OnClickListener whiteBarClickListener){
        this.whiteBarClickListener = whiteBarClickListener;
    }

    /**
     * 京豆相关处理
     */
    private void showJdBeansTips() {
        // 首先需要判断是否有京豆信息才显示此布局
        // 有的话添加的对应的容器里面
         if (mProduct != null && mProduct.hasJdBeans()) {
            // Added only when hasJdBeans is true, which also decides whether the first activity
            // row hides its divider.
            View itemView = createJdBeanItemView(mProduct.jdBeans);
            mPromotionContainer.addView(itemView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 活动文案提示
     */
    private void showPromoTips() {
        // With an empty activityTip, no tip row is added and the first activity row keeps its top
        // padding.
        if (TextUtils.isEmpty(mPdPromotionData.activityTip)) {
            return;
        }

        LinearLayout tipsRl = new LinearLayout(mContext);
        tipsRl.setOrientation(LinearLayout.HORIZONTAL);
        tipsRl.setGravity(Gravity.CENTER_VERTICAL);
        // There is no left padding here because the outer layout already supplies 13dp.
        tipsRl.setPadding(0, 0, DPIUtil.dip2px(18), DPIUtil.dip2px(10));

        // The icon is a 17dp square with 5dp on the left and 15dp on the right, and it is added
        // only when a tip image URL is present.
        if (!TextUtils.isEmpty(mPdPromotionData.tipImage)) {

            SimpleDraweeView tipsImage = new SimpleDraweeView(mContext);
            JDImageUtils.displayImage(mPdPromotionData.tipImage, tipsImage);
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(DPIUtil.dip2px(17), DPIUtil.dip2px(17));
            imgParams.leftMargin = DPIUtil.dip2px(5);
            imgParams.rightMargin = DPIUtil.dip2px(15);
            tipsRl.addView(tipsImage, imgParams);
        }
        TextView tipsText = new TextView(mContext);
        tipsText.setText(mPdPromotionData.activityTip);
        tipsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tipsText.setTextColor(Color.parseColor("#848689"));
        tipsRl.addView(tipsText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mPromotionContainer.addView(tipsRl, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    //显示促销标题
    private void showPromoTitle() {
        // The title appears when there is a promotion or jdBeans. Its top margin is 31dp when the
        // white-bar section sits above it, and 13dp otherwise.
        if (!mProduct.hasPromotion() && !mProduct.hasJdBeans()) {
            return;
        }
        addPDPromotionTitleBarView(mPdPromotionData.discountTitle, null, false, null, mProduct.hasWhiteBarInfo() ? 31 : 13);
    }




    //添加促销标题
    private void addPDPromotionTitleBarView(String titleText, String rightText, final boolean enbleOpenWhiteBar, OnClickListener rightTextClickListener, int paddingTop) {

        // With an empty title, nothing is added, even if right text or a click listener was given.
        if (TextUtils.isEmpty(titleText)) {
            return;
        }

        LinearLayout.LayoutParams flTitleLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The paddingTop argument is in dp and is applied as a top margin, not as padding; the
        // bottom margin is fixed at 12dp.
        flTitleLP.topMargin = DPIUtil.dip2px(paddingTop);
        flTitleLP.bottomMargin = DPIUtil.dip2px(12);

        PDPromotionTitleBarView promotionTitle = new PDPromotionTitleBarView(mContext);
        promotionTitle.setRightText(rightText);
        // The boolean is passed as the title view's activated state.
        promotionTitle.setActivated(enbleOpenWhiteBar);
        promotionTitle.setLeftTitle(titleText);
        promotionTitle.setRightTextClickListener(rightTextClickListener);
        mPromotionContainer.addView(promotionTitle, flTitleLP);
    }

    /**
     * 创建京豆布局item添加到里面去
     */
    private View createJdBeanItemView(JDBean jdBeans) {
        // Inflated without a parent; the caller supplies the layout params when adding it. The
        // title fills the first text view and msg fills the second.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.bd, null);
        TextView tv_jd_hint = convertView.findViewById(R.id.kc);
        TextView tv_jd_point = convertView.findViewById(R.id.kb);
        String title = jdBeans.title;
        String msg = jdBeans.msg;
        tv_jd_hint.setText(title);
        tv_jd_point.setText(msg);

        return convertView;
    }

    /**
     * The current constraints are cloned, only the ratio of the R.id.dz child is changed, and the
     * result is applied back. With "h,9:6" the height is derived from the width, so a width of
     * 90px gives a height of 60px, and "h,9:5" gives 50px.
     */
    private void setPriceViewHeight(ConstraintLayout priceHandCL, String key) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(priceHandCL);
        constraintSet.setDimensionRatio(R.id.dz,key ); // key ="h,9:6", "h,9:5"
        constraintSet.applyTo(priceHandCL);
    }

}
