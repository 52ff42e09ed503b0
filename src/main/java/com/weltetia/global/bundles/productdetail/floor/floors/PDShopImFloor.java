/*
 * Renders the shop card on the product detail page: logo, name, follower count, star grade,
 * fan-coupon entry icon, up to three rating rows and a horizontal list of hot products. For O2O
 * products it shows the store's own name, logo and contact button instead. initView looks up the
 * views once. showData then calls bindData2View, which takes shop info from the product, fills the
 * views through buildDetailData2View and applies the theme background. Event-bus events tagged
 * with the product's manage key refresh the theme or resize hot-list items. Taps on the card, the
 * enter-shop button and the contact button post tagged events for the host to act on.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.PDShopHotEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.unification.uniconfig.UnIconConfigHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.JDMobileConfigUtils;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.presenter.adapter.ShopHotAdapter;
import com.weltetia.global.bundles.productdetail.util.WrapperDrawable;
import com.weltetia.global.bundles.productdetail.view.NewStarLayout;
import com.weltetia.global.sdk.ui.title.theme.ThemeTitleHelper;
import com.weltetia.jdsdk.utils.DPIUtil;

import app.event.TaggedEvent;

public class PDShopImFloor extends BaseFloor implements View.OnClickListener {

    private ImageView mShopLogo;
    private TextView mShopFollowersCount;
    private TextView mShopName;
    private RelativeLayout mShopIntoBtnLayout,mShopContactBtnLayout;
    /**
     * Set by buildDetailData2View and read by onAttachToWindow for the exposure event, so data
     * must be bound before the floor is attached.
     */
    private ProductDetailEntity.ShopInfo pdShopDetailInfo;
    private NewStarLayout starLayout;
    private ProductDetailEntity.BasicInfo mBasicInfo;
    private ProductDetailEntity.ShopInfo mShopInfo;
    private LinearLayout mShopInfoLayout;
    private RecyclerView mShopCommonRecycler;
    /**
     * Shows either the fan-coupon icon or the default bottom-shop drawable; see getShopCouponIcon.
     */
    public SimpleDraweeView pdShopInto;
    /**
     * These three scores are only appended to the click-tracking string built in onClick.
     */
    private double mWareScore;
    private double mServiceScore;
    private double mEfficiencyScore = 0;
    private LinearLayout llShopRating;
    private TextView tvProductRatingName;
    private TextView tvProductRatingScore;
    private TextView tvProductRatingLevel;
    private LinearLayout tvProductRatingRoot;
    private TextView tvShipOnTimeName;
    private TextView tvShipOnTimeScore;
    private TextView tvShipOnTimeLevel;
    private LinearLayout tvShipOnTimeRoot;
    private TextView tvAnswerOnTimeName;
    private TextView tvAnswerOnTimeScore;
    private TextView tvAnswerOnTimeLevel;
    private LinearLayout tvAnswerOnTimeRoot;
    private SimpleDraweeView shopBg;

    /**
     * Rebuilt on every bind that has hot items. It stays null when the first bind has none, and
     * then configuration-change events are ignored.
     */
    private ShopHotAdapter shophotAdapter;

    public PDShopImFloor(Context context, ProductDetailEntity product, int layoutId, ViewGroup parentView) {
        super(context, product, layoutId, parentView);
    }

    @Override
    protected void onCreatedView() {
        // Replaces mLayoutId with the shop-card layout.
        mLayoutId = R.layout.pd_shop_im_floor;
    }

    @Override
    protected void initView() {
        // The card root and the enter-shop button get this floor as click listener here; the
        // contact button gets it only in handleShopO2O, once a phone number is known.
        mShopInfoLayout = (LinearLayout) findViewById(R.id.mw);
        shopBg = (SimpleDraweeView) findViewById(R.id.da);
        mShopInfoLayout.setOnClickListener(this);
        mShopName = (TextView) findViewById(R.id.n0);
        mShopLogo = (ImageView) findViewById(R.id.mv);
        mShopFollowersCount = (TextView) findViewById(R.id.mt);
        mShopContactBtnLayout = (RelativeLayout) findViewById(R.id.ms);

        mShopIntoBtnLayout = (RelativeLayout) findViewById(R.id.mz);
        mShopIntoBtnLayout.setOnClickListener(this);
        mShopCommonRecycler = (RecyclerView)findViewById(R.id.mp);
        starLayout = (NewStarLayout) findViewById(R.id.n2);
        // Besides a 4dp value converted to pixels, it passes full, half and empty star drawables;
        // setNewShopStar feeds it levels in half-star units.
        starLayout.init(DPIUtil.dip2px(4), R.drawable.pd_shop_star_full, R.drawable.pd_shop_star_half, R.drawable.pd_shop_star_empty);
        llShopRating = (LinearLayout) findViewById(R.id.g6);
        tvShipOnTimeRoot = (LinearLayout) findViewById(R.id.ry);
        tvShipOnTimeScore = (TextView) findViewById(R.id.s5);
        tvShipOnTimeLevel = (TextView) findViewById(R.id.s3);
        tvShipOnTimeName = (TextView) findViewById(R.id.s4);
        tvProductRatingRoot = (LinearLayout) findViewById(R.id.s1);
        tvProductRatingScore = (TextView) findViewById(R.id.s2);
        tvProductRatingLevel = (TextView) findViewById(R.id.rz);
        tvProductRatingName = (TextView) findViewById(R.id.s0);
        tvAnswerOnTimeRoot = (LinearLayout) findViewById(R.id.rw);
        tvAnswerOnTimeScore = (TextView) findViewById(R.id.rx);
        tvAnswerOnTimeLevel = (TextView) findViewById(R.id.ru);
        tvAnswerOnTimeName = (TextView) findViewById(R.id.rv);
        pdShopInto = (SimpleDraweeView) findViewById(R.id.my);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opting in is what makes onEventMainThread receive TaggedEvents.
        return true;
    }

    @Override
    public void onEventMainThread(TaggedEvent event) {
        super.onEventMainThread(event);
        // Filtering on the manage key keeps events meant for another product page from touching
        // this card.
        if (event != null && TextUtils.equals(event.tag, mProduct.mManageKey)) {
            if ("pd_action_theme_effect_shop".equals(event.key)) {
                updateShopTheme();
            } else if ("pd_action_event_configuration_change".equals(event.key)) {
                if(shophotAdapter != null) {

                    if(event.data instanceof Configuration){
                        Configuration conf = (Configuration) event.data;
                        int width = conf.screenWidthDp;
                        // Item width is the screen width minus 12dp, split four ways. For example,
                        // 360dp gives dip2px(348) / 4, which is 261px per item at a density of 3.
                        shophotAdapter.itemWidth = (DPIUtil.dip2px(width - 12))/4;
                    }
                    // Runs even when the payload is not a Configuration, so items rebind with the
                    // width they already have.
                    shophotAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected int getFloorPaddingTop() {
        return 0;
    }
    @Override
    protected int getFloorPaddingBottom() {
        return 0;
    }


    @Override
    public void onAttachToWindow() {
        super.onAttachToWindow();

        // The isExpo flag lives on the floor entity, so the exposure is tracked once per entity
        // even if the view detaches and reattaches.
        if (!mFloorEntity.isExpo) {
            mFloorEntity.isExpo = true;
            PDHelper.onClick("Productdetail_ShopidExpo", pdShopDetailInfo.getEventParam(),
                    "com.weltetia.global.bundles.productdetail.ProductDetailActivity", mProduct.getSearchParam(),
                    mProduct.getSkuTag(), mProduct.getShopId());
        }

    }

    /**
     * Order matters here. handleShopO2O runs last so that an O2O store's name and logo overwrite
     * the shop's, and it hides the hot list and answer row that earlier steps may have shown.
     */
    private void buildDetailData2View(ProductDetailEntity.ShopInfo shopInfo) {


        this.pdShopDetailInfo = shopInfo;
        if (shopInfo.hasShop) {
            mShopInfoLayout.setVisibility(View.VISIBLE);
            mShopIntoBtnLayout.setVisibility(View.VISIBLE);
            // The hot list and the contact button start hidden; handleShopCommon and handleShopO2O
            // show them again only when their data is present.
            mShopCommonRecycler.setVisibility(View.GONE);
            tvAnswerOnTimeRoot.setVisibility(View.VISIBLE);
            mShopContactBtnLayout.setVisibility(View.GONE);
            // The scale type and background are reset on every bind because the O2O branch
            // switches them to CENTER and white. Without the reset, a later non-O2O bind would
            // keep the O2O style.
            mShopLogo.setScaleType(ImageView.ScaleType.FIT_XY);
            mShopLogo.setBackgroundResource(R.drawable.lib_pd_shop_hot_icon_bg);
            getShopLogo(shopInfo.logo);
            getShopName(shopInfo.name);
            getShopCouponIcon(shopInfo);
            getShopCountInfo(shopInfo);
            setNewShopStar(shopInfo.grade);
            handleShopCommon(shopInfo.shopHotEntity);
            handleShopRating(shopInfo);
            handleShopO2O();

        } else {
            // Without a shop only the card and the enter button are hidden; the rating and
            // hot-list views keep their last state.
            mShopInfoLayout.setVisibility(View.GONE);
            mShopIntoBtnLayout.setVisibility(View.GONE);
        }
    }

    private void handleShopCommon(PDShopHotEntity entity){

        if(entity == null || entity.shopHotWare == null || entity.shopHotWare.size() < 1){
            mShopCommonRecycler.setVisibility(View.GONE);
            return;

        }

        // O2O products never show the hot list, even when hot items are present.
        if (mProduct != null && mProduct.isO2OProduct()) {
            mShopCommonRecycler.setVisibility(View.GONE);
            return;
        }
        mShopCommonRecycler.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mShopCommonRecycler.setLayoutManager(manager);
        // A fresh adapter is built on each bind, with the current skuId passed in.
        shophotAdapter = new ShopHotAdapter(mContext,entity,mProduct.skuId);
        mShopCommonRecycler.setAdapter(shophotAdapter);
    }

    private void handleShopO2O() {
        if (mProduct != null && mProduct.isO2OProduct()) {
            mShopCommonRecycler.setVisibility(View.GONE);
            tvAnswerOnTimeRoot.setVisibility(View.GONE);
            // Store details override the shop's name and logo only when mO2oStoreInfo exists;
            // otherwise the shop's values from the earlier steps remain.
            if (mProduct.mO2oStoreInfo != null) {
                mShopLogo.setScaleType(ImageView.ScaleType.CENTER);
                mShopLogo.setBackgroundColor(Color.rgb(255, 255, 255));
                getShopName(mProduct.mO2oStoreInfo.storeName);
                getShopLogo(mProduct.mO2oStoreInfo.storeLogo);
                // With no phone number, the contact button stays GONE as set in
                // buildDetailData2View.
                if (!TextUtils.isEmpty(mProduct.mO2oStoreInfo.customerPhone)) {
                    mShopContactBtnLayout.setVisibility(View.VISIBLE);
                    mShopContactBtnLayout.setOnClickListener(this);

                }
            }
        }
    }

    /**
     * Each of the three rows is hidden when its score is empty or the literal string "null".
     * showRating records whether any row was filled, and the whole block is hidden when none was.
     * A null rating object leaves its row's visibility untouched.
     */
    private void handleShopRating(ProductDetailEntity.ShopInfo info) {
        if (info.hasShopRating) {
            llShopRating.setVisibility(View.VISIBLE);

            boolean showRating = false;
            if (info.shipOnTime != null) {
                // A score of "4.8" is shown with its name and level; "" or "null" hides the row.
                if (TextUtils.isEmpty(info.shipOnTime.score) || info.shipOnTime.score.equals("null")) {
                    tvShipOnTimeRoot.setVisibility(View.GONE);
                } else {
                    showRating = true;
                    tvShipOnTimeName.setText(info.shipOnTime.ratingName);
                    tvShipOnTimeScore.setText(info.shipOnTime.score);
                    tvShipOnTimeLevel.setText(info.shipOnTime.levelStr);
                    handleShopRatingColor(info.shipOnTime.level, tvShipOnTimeScore, tvShipOnTimeLevel);
                    tvShipOnTimeRoot.setVisibility(View.VISIBLE);
                }
            }

            if (info.productRating != null) {
                if (TextUtils.isEmpty(info.productRating.score) || info.productRating.score.equals("null")) {
                    tvProductRatingRoot.setVisibility(View.GONE);
                } else {
                    showRating = true;
                    tvProductRatingName.setText(info.productRating.ratingName);
                    tvProductRatingScore.setText(info.productRating.score);
                    tvProductRatingLevel.setText(info.productRating.levelStr);
                    handleShopRatingColor(info.productRating.level, tvProductRatingScore, tvProductRatingLevel);
	                tvProductRatingRoot.setVisibility(View.VISIBLE);
                }
            }

            if (info.answerOnTime != null) {
                if (TextUtils.isEmpty(info.answerOnTime.score) || info.answerOnTime.score.equals("null")) {
                    tvAnswerOnTimeRoot.setVisibility(View.GONE);
                } else {
                    showRating = true;
                    tvAnswerOnTimeName.setText(info.answerOnTime.ratingName);
                    tvAnswerOnTimeScore.setText(info.answerOnTime.score);
                    tvAnswerOnTimeLevel.setText(info.answerOnTime.levelStr);
                    handleShopRatingColor(info.answerOnTime.level, tvAnswerOnTimeScore, tvAnswerOnTimeLevel);
                    tvAnswerOnTimeRoot.setVisibility(View.VISIBLE);
                }
            }

            if (!showRating) {
                llShopRating.setVisibility(View.GONE);
            }
        } else {
            llShopRating.setVisibility(View.GONE);
        }
    }

    /**
     * Level 1 uses the "above" background with teal text, and -1 uses the "below" background with
     * grey. Any other value, 0 included, falls to the "average" background with amber.
     */
    private void handleShopRatingColor(int level, TextView tvscore, TextView tvLevel) {
        switch (level) {
            case 1:

                tvLevel.setBackgroundResource(R.drawable.pd_shop_rating_level_above);
                tvLevel.setTextColor(Color.parseColor("#2BCEC2"));
                tvscore.setTextColor(Color.parseColor("#2BCEC2"));
                break;
            case -1:

                tvLevel.setBackgroundResource(R.drawable.pd_shop_rating_level_below);
                tvLevel.setTextColor(Color.parseColor("#8C8C8C"));
                tvscore.setTextColor(Color.parseColor("#8C8C8C"));
                break;
            default:

                tvLevel.setBackgroundResource(R.drawable.pd_shop_rating_level_average);
                tvLevel.setTextColor(Color.parseColor("#FCB918"));
                tvscore.setTextColor(Color.parseColor("#FCB918"));
                break;
        }
    }


    /**
     * An empty URL sets the default logo directly. Otherwise the same default serves as the
     * loading and failure image, and the loader is told not to reset the view first.
     */
    private void getShopLogo(String logo) {
        if (!TextUtils.isEmpty(logo)) {

            JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
            options.resetViewBeforeLoading(false);
            options.showImageOnLoading(R.drawable.lib_pd_shop_default_logo);
            options.showImageOnFail(R.drawable.lib_pd_shop_default_logo);
            JDImageUtils.displayImage(logo, mShopLogo, options, false);

        } else {
            mShopLogo.setImageResource(R.drawable.lib_pd_shop_default_logo);

        }
    }


    /**
     * The icon is loaded only when the coupon flag is on and a URL is present. A value starting
     * with "http" is loaded as is; any other value is treated as a key and resolved through
     * UnIconConfigHelper.getPath4DraweeView.
     */
    private void getShopCouponIcon(ProductDetailEntity.ShopInfo shopInfo) {
        if (shopInfo != null && shopInfo.isFansCouponShow && !TextUtils.isEmpty(shopInfo.fansCouponIconUrl)) {

            JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
            options.resetViewBeforeLoading(false);
            options.showImageOnFail(R.drawable.lib_pd_bottom_shop);
            if (shopInfo.fansCouponIconUrl.startsWith("http")) {
                JDImageUtils.displayImage(shopInfo.fansCouponIconUrl, pdShopInto, options, false);
            } else {
                JDImageUtils.displayImage(UnIconConfigHelper.getPath4DraweeView(shopInfo.fansCouponIconUrl), pdShopInto, options, false);
            }

        } else {
            pdShopInto.setImageResource(R.drawable.lib_pd_bottom_shop);
        }

    }

    /**
     * An empty name hides the whole card, and only a later bind with hasShop shows it again.
     */
    private void getShopName(String name) {
        if (TextUtils.isEmpty(name)) {
            mShopInfoLayout.setVisibility(View.GONE);
        } else {
            mShopName.setText(name);
        }
    }


    /**
     * The raw count goes into the string resource; for example, 1200 is passed as "1200", not
     * shortened. Zero or a negative count clears the text.
     */
    private void getShopCountInfo(ProductDetailEntity.ShopInfo shopInfo) {
        int followerCount = shopInfo.followCnt;

        if (followerCount > 0) {
            String followersCount = String.valueOf(followerCount);
            mShopFollowersCount.setText(mContext.getString(R.string.pd_shop_followers_count, followersCount));
        } else {
            mShopFollowersCount.setText(null);
        }
    }

    /**
     * Colours and sizes the last suffix.length() + 1 characters, the suffix and the character
     * before it. For "12.5K Followers" with suffix "Followers", end is 15 and start is 5, the
     * space. shopcount must be longer than the suffix, or start goes negative and setSpan throws.
     */
    private SpannableStringBuilder getCountBuilder(String shopcount, String suffix) {
        int end = shopcount.length();
        int start = end - suffix.length()-1;
        SpannableStringBuilder builder = new SpannableStringBuilder(shopcount);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(0xFF333333);
        builder.setSpan(blackSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // 12 is read in dip because the second argument is true.
        AbsoluteSizeSpan ab = new AbsoluteSizeSpan(12, true);
        builder.setSpan(ab, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Returns true only when all six scores are non-zero, compared exactly against 0.0.
     */
    private boolean hasShopScore(ProductDetailEntity.ShopInfo shopInfo) {
        if (shopInfo.wareScore == 0.0d
                || shopInfo.avgWareScore == 0.0d
                || shopInfo.serviceScore == 0.0d
                || shopInfo.avgServieceScore == 0.0d
                || shopInfo.efficiencyScore == 0.0d
                || shopInfo.avgEfficiencyScore == 0.0d) {

            return false;
        }
        return true;

    }

    /**
     * Worked values: 12345678 gives "999W+", 250000 gives "25W" and 2000 gives "2K". For 1500,
     * temp is 15, which is not a multiple of ten, so the result is "1.5K"; 99999 gives "99.9K".
     * 500 stays "500", and 0 or less gives "". String.format uses the default locale, so the
     * decimal mark can be a comma.
     */
    private String transNum2Str(int count) {
        if (count > 9999999) {
            return "999W+";
        } else if (count > 99999) {
            return count / 10000 + "W";
        } else if (count > 999) {
            int temp = count / 100;
            if (temp % 10 == 0) {
                return (temp / 10) + "K";
            } else {
                return String.format("%.1f", ((float) temp) / 10) + "K";
            }
        } else if (count > 0) {
            return String.valueOf(count);
        } else {
            return "";
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // The phone is checked again at tap time, and the number travels as the event's data.
        if (R.id.ms == id) {
            //联系客服
            if (mProduct != null && mProduct.mO2oStoreInfo != null && !TextUtils.isEmpty(mProduct.mO2oStoreInfo.customerPhone)) {
                getEventBus().post(new TaggedEvent("pd_PDShopImView_toPhone", mProduct.mO2oStoreInfo.customerPhone, mProduct.mManageKey));
            }
        } else if (R.id.mw == id) {
            // Card taps act only when the remote "JumpToStore" switch reads "1"; it defaults to
            // "0" when unset. The tracking string is shopId_ware_service_efficiency_0_0; for
            // example, shop 1000 with unset scores gives "1000_0.0_0.0_0.0_0_0".
            if (JDMobileConfigUtils.getConfig("lastVersion", "JumpToStore", "0").equals("1")) {
                StringBuilder sb = new StringBuilder();
                sb.append(mProduct.getShopId()).append('_').append(mWareScore).append('_').append(mServiceScore)
                        .append('_').append(mEfficiencyScore).append("_0_0");
                PDHelper.onClick("Productdetail_Shopid", sb.toString(),
                        "com.weltetia.global.bundles.productdetail.ProductDetailActivity",
                        mProduct.getSearchParam(), mProduct.getSkuTag(), mProduct.getShopId());
                getEventBus().post(new TaggedEvent("pd_PDShopImView_toShop", false, mProduct.mManageKey));
            }
        } else if (R.id.mz == id) {
            // Same flow as the card tap, but the fifth tracking field is 1, which marks the
            // enter-shop button as the source.
            if (JDMobileConfigUtils.getConfig("lastVersion", "JumpToStore", "0").equals("1")) {
                StringBuilder sb = new StringBuilder();
                sb.append(mProduct.getShopId()).append('_').append(mWareScore).append('_').append(mServiceScore)
                        .append('_').append(mEfficiencyScore).append("_1_0");
                PDHelper.onClick("Productdetail_Shopid", sb.toString(),
                        "com.weltetia.global.bundles.productdetail.ProductDetailActivity",
                        mProduct.getSearchParam(), mProduct.getSkuTag(), mProduct.getShopId());
                getEventBus().post(new TaggedEvent("pd_PDShopImView_toShop", false, mProduct.mManageKey));
            }
        }

    }

    /**
     * Clips a wrapped drawable to 12dp rounded corners on the top, the bottom or both. radius is
     * declared before the arrays so that it is already set when they are built; moved below them,
     * the arrays would hold zeros. Each array holds x/y radius pairs for the top-left, top-right,
     * bottom-right and bottom-left corners.
     */
    public static class RoundDrawable extends WrapperDrawable {
        private boolean showTopCorner;
        private boolean showBottomCorner;
        private int radius = DPIUtil.dip2px(12);
        private float[] onlyTopRids = new float[]{this.radius, this.radius, this.radius, this.radius,
                0f, 0f, 0f, 0f};
        private float[] onlyBottomRids = new float[]{0f, 0f, 0f, 0f,
                this.radius, this.radius, this.radius, this.radius};
        private float[] allRids = new float[]{this.radius, this.radius, this.radius, this.radius,
                this.radius, this.radius, this.radius, this.radius};
        private Path path = new Path();

        public RoundDrawable(Drawable drawable, boolean showTopCorner, boolean showBottomCorner) {
            super(drawable);
            this.showTopCorner = showTopCorner;
            this.showBottomCorner = showBottomCorner;
        }

        @Override
        public void draw(Canvas canvas) {
            // The path is rebuilt from the current bounds on each draw. When neither flag is set,
            // it stays empty and the clip excludes the whole canvas.
            path.reset();
            if (showTopCorner && showBottomCorner) {
                path.addRoundRect(new RectF(getBounds()), allRids, Path.Direction.CW);
            } else if (showTopCorner) {
                path.addRoundRect(new RectF(getBounds()), onlyTopRids, Path.Direction.CW);
            } else if (showBottomCorner) {
                path.addRoundRect(new RectF(getBounds()), onlyBottomRids, Path.Direction.CW);
            }
            canvas.clipPath(path);
            super.draw(canvas);
        }
    }


    @Override
    public void showData(FloorEntity floorData) {
        // The floorData argument is ignored; all values come from mProduct.
        bindData2View();

    }

    private void updateShopTheme() {

        // Theme events can arrive before the view exists, hence the null check.
        if (mRootView == null) {
            return;
        }
        // The themed background is loaded only while the theme is active for the shop floor;
        // otherwise shopBg keeps its current image.
        if(ThemeTitleHelper.isThemeTitleEffected("DETAIL_SHOP_FLOOR")) {

            JDImageUtils.displayImage(ThemeTitleHelper.getTitleBgUrl("DETAIL_SHOP_FLOOR"),shopBg);
        }
    }

    @Override
    protected void onDestroyView() {

        mShopInfoLayout = null;
        mShopName = null;
        mShopFollowersCount = null;


    }

    @Override
    protected boolean canSetBg() {
        return true;
    }

    @Override
    public String getActionName() {
        // Matches the prefix of the event keys posted from onClick.
        return "pd_PDShopImView";
    }

    public void bindData2View() {
        mBasicInfo = mProduct.mBasicInfo;
        // buildDetailData2View reads hasShop directly, so mShopInfo must be non-null here.
        mShopInfo = mProduct.mShopInfo;
        buildDetailData2View(mShopInfo);
        updateShopTheme();

    }
    private void setNewShopStar(String productGrade) {

        try {

            // The grade is doubled and truncated toward zero into half-star units: "4.5" gives 9,
            // "4.7" gives 9 and "-0.3" gives 0, which is still shown. "-1" gives -2 and hides the
            // stars. A null or non-numeric grade throws and is hidden by the catch.
            int starLevel = (int) (Float.valueOf(productGrade) * 2);
            if (starLevel >= 0) {
                starLayout.setStarLevel(starLevel);
            } else {
                starLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            starLayout.setVisibility(View.GONE);
        }
    }

}
