/*
 * Renders one promotion row on a product detail screen in one of four modes: a bean message, an
 * activity or gift line with tappable styling, a gift pool showing the checked gifts, or a list of
 * pack combinations built from product images. setData must run first, because it stores the
 * product, source, pack info and theme key that the pack views, the description text and the click
 * jumps read later. Clicks on the pack and gift-pool containers are told apart by an integer tag
 * under R.id.lz. For activity rows, activityType is computed in bindActivitAndGiftData2View and
 * chooses the navigation in promActivityJump.
 */
package com.weltetia.global.bundles.productdetail.view;

import app.constants.JumpHelper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.jdbean.JDBean;
import com.jd.lib.productdetail.core.entitys.promotion.GiftPools3C;
import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionEntry;
import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionGiftEntry;
import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionPackEntry;
import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionPackProductEntry;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.deeplinkhelper.DeepLinkProductListHelper;
import com.weltetia.common.entity.ProductDetailEntityBase;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.GiftPool;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.bundles.productdetail.ProductDetailActivity;
import com.weltetia.global.bundles.productdetail.ProductPacksListActivity;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.util.ProductDetailRouter;
import com.weltetia.global.bundles.productdetail.util.RoundedBackgroundSpan;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.language.LanguageController;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销榜单itemiew
 */
public class PDPromotionItemView extends FrameLayout implements View.OnClickListener {
    private View mRootView;

    /**
     * Title label on the left of the row; it is a TextView despite its name, and each bind method
     * sets or hides it.
     */
    private TextView mPromImgView;
    private TextView mPromDescView;
    private TextView mPromDescView2;
    private TextView mPromNumView;
    private ImageView mArrowView;
    private LinearLayout mPackProductView;
    private LinearLayout mGiftPoolLayout;
    private ScrollView mPackScrollView;
    private ScrollView mGift3CScrollView;
    private View mDividerView;
    private Context mContext;
    private String mProductSkuId;
    private ProductDetailEntity mProduct;

    private String shopId;
    private String venderId;
    private Boolean isFromCar;
    private boolean isPop;
    private String mMaxDiscount;

    /**
     * Rounded-corner display options built once in the constructor and shared by every gift and
     * pack image created here.
     */
    private JDDisplayImageOptions mDisplayImageOptions;

    /**
     * Page name passed to PDHelper.onClick when the pack list is opened.
     */
    private static final String CLASS_NAME = ProductDetailActivity.class.getName();

    /** 活动促销类型 **/
    private byte activityType;
    /**
     * Codes returned by getActivityType; PROMOTION_GONE hides the arrow, and the other codes
     * select a branch in promActivityJump.
     */
    private static final byte PROMOTION_GONE = 0;
    private static final byte PROMOTION_PROMOID = 1;
    private static final byte PROMOTION_LINK = 2;
    private static final byte PROMOTION_SKUID = 3;
    private static final byte PROMOTION_TAG = 4;
    private static final byte PROMOTION_PROMOID_CHANNEL_3 = 5;


    //标志当前at类型
    public static final int DETAIL_PROMOTION_GIFT_AND_ACTIVITY = 1;
    /**
     * Values stored under the R.id.lz tag of the clickable containers and read back in onClick to
     * choose an action.
     */
    public static final int DETAIL_PROMOTION_SUIT = 2;
    public static final int DETAIL_PROMOTION_GIFTPOOL = 3;
    public static final int DETAIL_PROMOTION_JDBEANS = 4;
    /**
     * Container whose top padding hiddenTopPadding can clear.
     */
    private View mExpandInfoView;

    /**
     * 获取活动类型
     * @param promoInfo
     * @return
     */
    private byte getActivityType(PdPromotionGiftEntry promoInfo){
        // Channel 2 prefers link, then promo id, then sku id. Channel 3 accepts only a promo id.
        // Other channels first check tag 1, which needs a logged-in user, and then try promo id
        // before link. For example, an entry with both a link and a promo id gives PROMOTION_LINK
        // on channel 2 but PROMOTION_PROMOID on any other channel whose tag is not 1.
        if (promoInfo.getProChannel() == 2){
            if (!TextUtils.isEmpty(promoInfo.getLink())){
                return PROMOTION_LINK;
            }else if(!TextUtils.isEmpty(promoInfo.getPromoId())) {
                return PROMOTION_PROMOID;
            }else if (!TextUtils.isEmpty(promoInfo.getSkuId())){
                return PROMOTION_SKUID;
            }else {
                return PROMOTION_GONE;
            }
        }else if (promoInfo.getProChannel() == 3){
            if (!TextUtils.isEmpty(promoInfo.getPromoId())){
                return PROMOTION_PROMOID_CHANNEL_3;
            }
            return PROMOTION_GONE;
        }        else if (promoInfo.getTag() == 1){
            if (LoginUserBase.hasLogin()){
                return PROMOTION_TAG;
            }else {
                return PROMOTION_GONE;
            }
        } else if(!TextUtils.isEmpty(promoInfo.getPromoId())) {
            return PROMOTION_PROMOID;
        }else if (!TextUtils.isEmpty(promoInfo.getLink())){
            return PROMOTION_LINK;
        }else if (!TextUtils.isEmpty(promoInfo.getSkuId())){
            return PROMOTION_SKUID;
        }else {
            return PROMOTION_GONE;
        }
    }

    public PDPromotionItemView(Context context) {
        super(context);
        mContext = context;
        // The 4dp corner radius is converted to pixels once, so every image built later shares the
        // same rounding.
        mDisplayImageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(4)));
        // initView inflates from mContext, so it must run after the field is assigned.
        initView();
    }

    /**
     * These three fields are filled by setData and read by the pack builders and the click jumps.
     */
    private String mManagerKey;
    private SourceEntity mSource;
    private PdPromotionEntry mPromotionInfo;

    /**
     * 控制分割线的展示
     *
     * @param isLastItem 是否是最后一项促销
     */
    public void hiddenDivider(boolean isLastItem) {
        if (mDividerView != null) {
            // The last row passes true so that no divider is drawn below it.
            mDividerView.setVisibility(isLastItem ? GONE : VISIBLE);
        }
    }

    /**
     * 隐藏标题
     */
    public void hiddenTitle(boolean isHiddenTitle) {
        if (mPromImgView != null) {
            // INVISIBLE, unlike GONE, keeps the title's space in the layout while hiding its text.
            mPromImgView.setVisibility(isHiddenTitle ? INVISIBLE : VISIBLE);
        }
    }

    /**
     * 隐藏上边距
     */
    public void hiddenTopPadding(boolean isHiddenTopPadding) {
        // Passing false leaves the padding as it is; an earlier zeroed top padding is not
        // restored.
        if (mExpandInfoView != null && isHiddenTopPadding) {
            mExpandInfoView.setPadding(mExpandInfoView.getPaddingLeft(), 0, mExpandInfoView.getPaddingRight(), mExpandInfoView.getPaddingBottom());
        }
    }

    /**
     * 京豆单行展示
     * */
    public void bindJdBeans2View(JDBean beans){
        // beans must be non-null. The count, the second description line and the arrow are hidden,
        // so only the title and the message show.
        mPromImgView.setText(beans.title);
        mPromDescView.setText(beans.msg);
        mPromNumView.setVisibility(GONE);
        mPromDescView2.setVisibility(GONE);
        mArrowView.setVisibility(GONE);
    }

    /**
     * 绑定促销
     */
    public void bindActivitAndGiftData2View(PdPromotionGiftEntry promoInfo) {
        // Kept so that promActivityJump can later read the promo id, link, sku id and value of
        // this entry.
        mPdPromoGiftEntry = promoInfo;
        mPromImgView.setVisibility(GONE);
        //gone num
        mPromNumView.setVisibility(GONE);
        // A count of "2" becomes "X2"; an empty or null count leaves numText empty, and no right
        // part is added.
        String num = promoInfo.getNum();
        String numText = "";
        if (!TextUtils.isEmpty(num)) {
            numText = "X" + num;
        }
        Context context = mContext;
        TextView text = mPromDescView;
        String promoText = promoInfo.getText();
        String promoTag = promoInfo.getValue();

        try {
            // The text is built from three parts: left is the entry text, mid is the value, right
            // is the count. Each non-empty part is preceded by spaces so the rounded background of
            // the left part has room.
            String leftStr = TextUtils.isEmpty(promoText) ? "" : " " + promoText;
            String midStr = promoTag;
            String rightStr = TextUtils.isEmpty(numText) ? "" : "  " + numText;
            // With no value, mid becomes a space followed by a left-to-right mark, so mid is never
            // empty and the count stays after it.
            if (TextUtils.isEmpty(promoTag)) {
                midStr = " \u200e";
            } else if (!TextUtils.isEmpty(leftStr)) {
                midStr = "  " + promoTag;
            }

            // Example with text "Gift", value "Free" and count "2": left " Gift" covers 0-5, mid "
            // Free" covers 5-11 and right "  X2" covers 11-15, giving a 15-character string.
            String promotionInfo = leftStr + midStr + rightStr;

            SpannableStringBuilder builder = new SpannableStringBuilder(promotionInfo);
            //设置left
            final RoundedBackgroundSpan span = new RoundedBackgroundSpan(ContextCompat.getColor(context, R.color.n),
                    ContextCompat.getColor(context, R.color.bf),
                    2,
                    (int) (context.getResources().getDisplayMetrics().scaledDensity * 14));
            // The rounded background and the 13sp size cover only the left part, and the spans are
            // sized by scaledDensity so they follow the user's font scale; with scaledDensity 3,
            // 14 gives 42px.
            builder.setSpan(span, 0, leftStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) (context.getResources().getDisplayMetrics().scaledDensity * 13));
            //设置left字体大小
            builder.setSpan(absoluteSizeSpan, 0, leftStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            if (!TextUtils.isEmpty(midStr)) {
                //设置mid字体大小
                AbsoluteSizeSpan midSpan = new AbsoluteSizeSpan((int) (context.getResources().getDisplayMetrics().scaledDensity * 14));
                // The mid span ends where the right part starts, found by subtracting the right
                // length from the total; in the example above that is 15 - 4 = 11.
                builder.setSpan(midSpan, leftStr.length(), builder.length() - rightStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            if (!TextUtils.isEmpty(rightStr)) {
                //设置right字体大小
                AbsoluteSizeSpan rightSpan = new AbsoluteSizeSpan((int) (context.getResources().getDisplayMetrics().scaledDensity * 14));
                // The count gets its own 14sp size and color R.color.w, so it stands apart from
                // the value.
                builder.setSpan(rightSpan, builder.length() - rightStr.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置right字体颜色
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.w));
                builder.setSpan(colorSpan, builder.length() - rightStr.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text.setText(builder);
        } catch (Throwable e) {
            // If building the text throws, the description keeps whatever text it had before, but
            // activityType and the arrow are still updated below.
            e.printStackTrace();
        }

        // The arrow is shown only when a jump target exists, which hints that the row can be
        // tapped.
        activityType = getActivityType(promoInfo);
        if (activityType == PROMOTION_GONE) {
            mArrowView.setVisibility(GONE);
        } else {
            mArrowView.setVisibility(VISIBLE);
        }
    }

    /**
     * 绑定赠品池
     * 赠品列表为空时隐藏
     */
    public void bindGiftPoolData2View(GiftPools3C giftPool3C) {
        // Stored even when null; a null pool changes nothing else, and an empty gift list hides
        // the whole row.
        this.giftPool3C = giftPool3C;
        if (null != giftPool3C) {
            if (giftPool3C.giftPools == null || giftPool3C.giftPools.isEmpty()) {
                setVisibility(View.GONE);
                return;
            }
            setVisibility(View.VISIBLE);
            //显示3c
            mGift3CScrollView.setVisibility(View.VISIBLE);
            //加载标题
            mPromImgView.setText(mContext.getResources().getString(R.string.ed));
            mPromNumView.setVisibility(View.GONE);

            //加载title描述
            int total = giftPool3C.total;
            int canSelNum = giftPool3C.canSelNum;
            // The ee format string receives the selectable count first and the total second.
            String title1 = String.format(mContext.getString(R.string.ee), canSelNum, total);
            String title2 = mContext.getResources().getString(R.string.ec);
            mPromDescView.setText(title1);
            mPromDescView2.setText(title2);
            mPromDescView2.setVisibility(View.VISIBLE);
            //加载single data 2 ui
            List<GiftPool> giftPools = giftPool3C.giftPools;
            // Only the checked gifts are drawn; bindCheckedData2GiftView hides the row again if
            // none are checked.
            List<CartResponseSku> checkedGift = getCheckedGifts(giftPools);
            bindCheckedData2GiftView(checkedGift);
        }
    }


    /**
     * 获取已经选择的gift
     *
     * @param gifts
     * @return
     */
    private List<CartResponseSku> getCheckedGifts(List<GiftPool> gifts) {
        // Returns null for a null or empty list, otherwise a list that may be empty.
        if (gifts == null || gifts.isEmpty()) {
            return null;
        }
        ArrayList<CartResponseSku> checkedSkus = new ArrayList<>();
        for (GiftPool gift : gifts) {
            if (null != gift) {
                ArrayList<CartResponseSku> childGifts = gift.getGifts();
                if (null != childGifts) {
                    for (CartResponseSku childGiftSku : childGifts) {
                        if (null != childGiftSku) {
                            // The break keeps at most one checked sku per pool. For pools A (x
                            // unchecked, y checked, z checked) and B (none checked), the result is
                            // [y].
                            if (childGiftSku.isChecked()) {
                                checkedSkus.add(childGiftSku);
                                break;
                            }
                        }
                    }
                }
            }
        }
        return checkedSkus;
    }


    /***
     *绑定选择了的gift数据到gift view
     */
    private void bindCheckedData2GiftView(final List<CartResponseSku> checkedSkuList) {
        // An empty selection hides the whole row, even though bindGiftPoolData2View has just made
        // it visible.
        if (checkedSkuList == null || checkedSkuList.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        //清空gift view
        if (null != mGiftPoolLayout && mGiftPoolLayout.getChildCount() > 0) {
            // Earlier gift columns are removed so that binding again does not stack duplicate
            // columns.
            mGiftPoolLayout.removeAllViews();
        }

        //childe gift view
        int px = (int) mContext.getResources().getDimension(R.dimen.af);
        for (int i = 0; i < checkedSkuList.size(); i++) {
            CartResponseSku sku = checkedSkuList.get(i);
            if (null == sku) {
                continue;
            }
            LinearLayout giftChildView = new LinearLayout(mContext);
            giftChildView.setOrientation(LinearLayout.VERTICAL);
            ImageView mainView = getPackImageView();
            String imgUrl = sku.getImgUrl();
            //加载3c商品图片到ui
            JDImageUtils.displayImage(imgUrl, mainView, mDisplayImageOptions, false);
            LinearLayout.LayoutParams layoutParams = getLayoutParam(px, px);
            giftChildView.addView(mainView, layoutParams);

            TextView giftDesc = getGiftDescTextView();
            giftDesc.setText(sku.getName());
            giftChildView.addView(giftDesc, getLayoutParam(px, LayoutParams.WRAP_CONTENT));

            TextView giftNum = getGiftNunTextView();
            // The count is shown as "X" followed by the sku's number, for example "X1".
            String text = "X" + sku.getNum();
            giftNum.setText(text);
            giftChildView.addView(giftNum, getLayoutParam(px, LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams childviewParams = getLayoutParam(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // A 27dp right margin separates adjacent gift columns.
            childviewParams.rightMargin = DPIUtil.dip2px(27);
            mGiftPoolLayout.addView(giftChildView, childviewParams);
        }
    }


    /**
     * 绑定套装数据
     */
    public void bindPackData2View(final List<PdPromotionPackEntry> sub) {
        if (sub != null && !sub.isEmpty()) {
            setVisibility(View.VISIBLE);
            // The container is hidden first; getCombinations shows it again once at least one
            // non-null pack has been added.
            mPackProductView.setVisibility(View.GONE);
            //加载标题
            mPromImgView.setText(R.string.co);
            mPromNumView.setVisibility(View.GONE);
            // Needs setData to have run, because the pack images take their URL domain from
            // mPromotionInfo.suitEntry.
            getCombinations(sub);
            int size = sub.size();
            // Without a max discount the description is not set, so it keeps any text it already
            // had.
            if (!TextUtils.isEmpty(mMaxDiscount)) {
                mPromDescView.setText(getPackDescText(mMaxDiscount));
            }
            if (size > 0) {
                mPromDescView2.setVisibility(View.VISIBLE);
                // The ft string is formatted with the number of packs, including null entries in
                // the list.
                mPromDescView2.setText(mContext.getString(R.string.ft, String.valueOf(size)));
            } else {
                mPromDescView2.setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * 获取pack desc
     *
     * @param maxDiscount
     * @return
     */
    private CharSequence getPackDescText(String maxDiscount) {
        String suitDesc = mContext.getString(R.string.ex);
        // The discount is parsed as a double and truncated, so "15.8" shows as 15. A non-numeric
        // string throws NumberFormatException, and mProduct must already be set by setData.
        String descTextString = suitDesc + mProduct.priceLabel + Double.valueOf(maxDiscount).intValue();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(descTextString);
        // The theme color comes from the EventBusHolder instance keyed by mManagerKey and colors
        // the price label and the number, but not the leading description.
        ForegroundColorSpan span = new ForegroundColorSpan(EventBusHolder.getInstance(this.mManagerKey).getThemeHelper().getCurrentThemeColor(mContext, mProduct.getFloorTheme()));
        spannableStringBuilder.setSpan(span, suitDesc.length(), descTextString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * 获取套装内容
     *
     * @param subSuits
     */
    private void getCombinations(final List<PdPromotionPackEntry> subSuits) {
        // Becomes true once any non-null pack is added and decides whether the container is shown.
        boolean hasSub_1 = false;
        LinearLayout.LayoutParams layoutParams;
        int size = subSuits.size();
        for (int i = 0; i < size; i++) {
            final PdPromotionPackEntry subSuit = subSuits.get(i);
            if (null == subSuit) {
                continue;
            }
            LinearLayout linearLayout = new LinearLayout(mContext);
            layoutParams = getLayoutParam(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // Titles use the list position plus one, so null entries leave gaps: for [a, null, b]
            // the titles read 1 and 3.
            TextView packTitle = getPackTitle(i + 1);
            linearLayout.addView(packTitle, layoutParams);
            // Each pack is a vertical block holding a numbered title and a horizontal strip of
            // product images.
            PDHorizontalScrollView combinationLayout = getOneCombinationLayout(subSuit.getProductList(), subSuit.getMainSkuPicUrl());
            linearLayout.addView(combinationLayout, layoutParams);
            LinearLayout.LayoutParams itemLayoutParams = getLayoutParam(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // A 15dp top margin separates consecutive pack blocks.
            itemLayoutParams.topMargin = DPIUtil.dip2px(15);
            mPackProductView.addView(linearLayout, itemLayoutParams);
            hasSub_1 = true;
        }
        mPackProductView.setVisibility(hasSub_1 ? VISIBLE : GONE);
    }


    private ImageView getPackImageView() {
        // SimpleDraweeView is used so that JDImageUtils can load remote images into it. A grey
        // rounded background and 2.5dp padding frame each picture.
        ImageView imageView = new SimpleDraweeView(mContext);
        imageView.setBackgroundResource(R.drawable.lib_pd_eeeeee_corners);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = DPIUtil.dip2px(2.5f);
        imageView.setPadding(padding, padding, padding, padding);
        return imageView;
    }

    private LinearLayout.LayoutParams getLayoutParam(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }


    private TextView getPackTitle(int number) {
        TextView textView = new TextView(mContext);
        // The cn string is formatted with the one-based pack number.
        textView.setText(mContext.getString(R.string.cn, Integer.valueOf(number)));
        textView.setTextColor(ContextCompat.getColor(mContext, com.weltetia.common.R.color.c_A5A5A5));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setPadding(0, 0, 0, DPIUtil.dip2px(9));
        return textView;
    }

    private void initView() {
        // Inflating with this as the root attaches the layout directly under this FrameLayout, so
        // mRootView is this view.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.bw, this);
        mDividerView = mRootView.findViewById(R.id.lj);
        mPromImgView = (TextView) mRootView.findViewById(R.id.lk);
        // For the Thai language code the title gets a 20dp minimum height.
        if(TextUtils.equals(LanguageController.getAppLanguageCode(), "th_TH")){
            mPromImgView.setMinHeight(DPIUtil.dip2px(20));
        }
        mPromDescView = (TextView) mRootView.findViewById(R.id.lh);
        mPromDescView2 = (TextView) mRootView.findViewById(R.id.li);
        mPromNumView = (TextView) mRootView.findViewById(R.id.ll);
        mExpandInfoView = mRootView.findViewById(R.id.lf);
        mPackProductView = (LinearLayout) mRootView.findViewById(R.id.lm);
        // The tags let onClick tell the pack container from the gift-pool container, because all
        // three listeners point at this view.
        mPackProductView.setTag(R.id.lz, DETAIL_PROMOTION_SUIT);
        mPackProductView.setOnClickListener(this);
        mGiftPoolLayout = (LinearLayout) mRootView.findViewById(R.id.lp);
        mGiftPoolLayout.setTag(R.id.lz, DETAIL_PROMOTION_GIFTPOOL);
        mGiftPoolLayout.setOnClickListener(this);
        mGift3CScrollView = (ScrollView) mRootView.findViewById(R.id.lo);
        // The gift scroll area stays hidden until bindGiftPoolData2View shows it.
        mGift3CScrollView.setVisibility(View.GONE);
        mArrowView = (ImageView) mRootView.findViewById(R.id.lg);
        // The row itself is also clickable, with this as its listener.
        setOnClickListener(this);
    }


    /**
     * 捆绑销售的内容
     *
     * @return
     */
    private PDHorizontalScrollView getOneCombinationLayout(List<PdPromotionPackProductEntry> subSuits, String mainSkuPicUrl) {
        // subSuits must be non-null. An empty list returns an empty strip, without even the main
        // sku image.
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        if (!subSuits.isEmpty()) {
            LinearLayout.LayoutParams itemLayoutParams;
            int size = subSuits.size();
            int pxWidth = (int) mContext.getResources().getDimension(R.dimen.af);
            //加载主sku图片
            ImageView imageView = getPackImageView();
            // Image URLs are the suitEntry domain plus a relative path; the main sku image always
            // comes first, with no left margin.
            JDImageUtils.displayImage(mPromotionInfo.suitEntry.getDomain() + mainSkuPicUrl, imageView, mDisplayImageOptions);
            itemLayoutParams = getLayoutParam(pxWidth, pxWidth);
            linearLayout.addView(imageView, itemLayoutParams);
            for (int i = 0; i < size; i++) {
                ImageView connView = getPackImageView();
                PdPromotionPackProductEntry subSuit = subSuits.get(i);
                if (null == subSuit) {
                    continue;
                }
                JDImageUtils.displayImage(mPromotionInfo.suitEntry.getDomain() + subSuit.getSkuPicUrl(), connView, mDisplayImageOptions);
                itemLayoutParams = getLayoutParam(pxWidth, pxWidth);
                // Each following product gets a 6dp left gap, and null products are skipped
                // without leaving a slot.
                itemLayoutParams.leftMargin = DPIUtil.dip2px(6);
                linearLayout.addView(connView, itemLayoutParams);
            }
        }
        PDHorizontalScrollView horizontalScrollView = new PDHorizontalScrollView(mContext);
        // The strip scrolls sideways without a visible scrollbar when the images are wider than
        // the row.
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.addView(linearLayout);
        return horizontalScrollView;
    }

    private ImageView getConnView() {
        // Builds a plain image holding the add drawable.
        SimpleDraweeView appCompatImageView = new SimpleDraweeView(mContext);
        appCompatImageView.setImageResource(R.drawable.lib_pd_style_add);
        return appCompatImageView;
    }


    private TextView getGiftDescTextView() {
        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.g));
        textView.setMaxLines(2);
        // Exactly two lines are reserved and longer names end in an ellipsis, so every gift column
        // has the same height.
        textView.setLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(0, DPIUtil.dip2px(3), 0, DPIUtil.dip2px(3));
        return textView;
    }

    private TextView getGiftNunTextView() {
        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.f));
        // The count stays on one line under the two-line name.
        textView.setSingleLine();
        return textView;
    }

    public void setData(PdPromotionEntry promotionInfo, SourceEntity sourceEntity, ProductDetailEntity productEntity,
                        String maxDiscount, String productSkuId) {
        // Must be called before bindPackData2View and before any click, because the pack builders
        // and jumps read these fields. productEntity and its mBasicInfo must be non-null.
        mPromotionInfo = promotionInfo;
        mSource = sourceEntity;
        mProduct = productEntity;
        // The sku id is read from the product entity.
        mProductSkuId = mProduct.skuId;
        isPop = productEntity.mBasicInfo.isPop;
        isFromCar = productEntity.isFromCar;
        mMaxDiscount = maxDiscount;
        mManagerKey = productEntity.mManageKey;
        venderId = productEntity.mBasicInfo.venderId;
        shopId = productEntity.getShopId();
    }


    private void promActivityJump() {
        // Only the code computed by the most recent bindActivitAndGiftData2View is used; any code
        // without a case falls through and does nothing.
        switch (activityType) {
            case PROMOTION_PROMOID:
                try {
                    Bundle bundle = new Bundle();
                    // The product list screen receives the promotion id, the current sku, the
                    // value as its tip and an inlet of 0.
                    bundle.putString("activityId", mPdPromoGiftEntry.getPromoId());
                    bundle.putString("skuId", mProductSkuId);
                    bundle.putString("tip", mPdPromoGiftEntry.getValue());
                    bundle.putInt("inlet", 0);
                    DeepLinkProductListHelper.startProductListActivity(mContext, bundle);
                } catch (ActivityNotFoundException e) {
                    // A missing target activity is swallowed, and its stack trace is printed only
                    // when Log.D is set.
                    if (Log.D) {
                        e.printStackTrace();
                    }
                }
                break;
            case PROMOTION_LINK:
                JumpHelper.jumpToLink(mContext, null, mPdPromoGiftEntry.getLink());
                break;
            case PROMOTION_SKUID:
                try {
                    // Long.valueOf throws on a non-numeric sku id; the catch turns that into no
                    // navigation.
                    ProductDetailRouter.startProductDetailById(mContext, Long.valueOf(mPdPromoGiftEntry.getSkuId()), "", mSource);
                } catch (Exception e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                }
                break;
            case PROMOTION_PROMOID_CHANNEL_3:
                try {
                    // Channel-3 promotions open with the current product's image, name and display
                    // price in addition to the ids.
                    JumpHelper.jumpToPromotion(mContext, mPdPromoGiftEntry.getPromoId(), mProductSkuId,
                            mPdPromoGiftEntry.getValue(), mProduct.getImageUrl(), mProduct.mBasicInfo.name, mProduct.getShowPrice());

                } catch (ActivityNotFoundException e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                }
                break;

        }
    }

    /**
     * 跳转套装页面
     */
    private void promSuitJump() {
        Intent next = new Intent(mContext, ProductPacksListActivity.class);
        next.putExtra("source", mSource);
        next.putExtra("packinfo", mPromotionInfo.suitEntry);
        // The class loader is set so the Parcelable pack and source extras can be unmarshalled
        // with the classes this view was loaded with.
        next.setExtrasClassLoader(getClass().getClassLoader());
        next.putExtra("pop", isPop);
        next.putExtra("fromCar", isFromCar);
        next.putExtra("managerKey", mManagerKey);
        next.putExtra("mainSkuStyle", mProduct.mStyleSelect);
        // The cast reads skuId as declared on ProductDetailEntityBase.
        next.putExtra("mainSkuid", ((ProductDetailEntityBase)mProduct).skuId);
        next.putExtra("mainSkuTag", mProduct.getSkuTag());
        mContext.startActivity(next);

        // Records the pack list click together with this page's name and the current sku.
        PDHelper.onClick("Saleinfo_Packlist", null, CLASS_NAME, mProductSkuId, null, null,
                ProductPacksListActivity.class.getName(), null);
    }

    /**
     * Set by bindActivitAndGiftData2View; null until an activity entry has been bound.
     */
    private PdPromotionGiftEntry mPdPromoGiftEntry;

    GiftPools3C giftPool3C = null;

    @Override
    public void onClick(View v) {
        // The action depends on the R.id.lz tag of the clicked view, not on the clicked view
        // itself.
        Object tag = v.getTag(R.id.lz);
        int result = ((Integer) tag).intValue();
        switch (result) {
            case DETAIL_PROMOTION_GIFTPOOL:
                // Taps on the gift pool are consumed with no action.
                break;
            case DETAIL_PROMOTION_GIFT_AND_ACTIVITY:
                promActivityJump();
                if (mPdPromoGiftEntry != null) {
                    String performance = mPdPromoGiftEntry.getPromoId();
                    if (TextUtils.isEmpty(performance)) {
                        performance = "-100";
                    }
                    new StringBuilder().append(mPdPromoGiftEntry.getText()).append("#").append(performance);
                }
                break;
            case DETAIL_PROMOTION_SUIT:
                // Opens the pack list screen using the pack info and the product state stored by
                // setData.
                promSuitJump();
                break;

            default:
                break;
        }
    }
}
