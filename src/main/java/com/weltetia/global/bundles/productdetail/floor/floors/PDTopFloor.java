/*
 * Renders the top banner of a product detail page in one of two ways. If the product carries belt
 * mark data, the product goes to a promotion belt view. Otherwise a fallback layout is inflated
 * from a view stub and shows either a presale header (type 5) or a group-buy header (type 6).
 * showData picks the path. init then hides both price panels, cancels any running presale timer,
 * and, by type, inflates and fills one price panel plus a status row with title, background and
 * countdown. Presale ticks through a timer that feeds a drawable with hours, minutes and seconds
 * and a separate day label, while group-buy uses a CountdownView running in seconds. When either
 * countdown ends and the floor is not destroyed, a refresh event goes to the product detail
 * activity.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.sharebuy.ShareBuyInfo;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.jd.lib.productdetail.core.utils.CountdownDrawable;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.amon.globalsdk.widget.CountdownView;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.view.PDPromotionBeltView;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.FontsUtil;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

import java.util.concurrent.TimeUnit;

public class PDTopFloor extends BaseFloor {
    private LinearLayout mCountDownTimerLayout;
    /**
     * Root of the inflated fallback layout. It is null until initBackUpView first inflates the
     * stub, and is then reused because a ViewStub can only be inflated once.
     */
    private View mPinGouYuShouViewBackUp;
    /**
     * Price panels inflated lazily from stubs inside the fallback root; reset hides whichever
     * exist and onDestroyView drops both references.
     */
    private View mYushouPriceView;
    private View mPinGouPriceView;
    private ImageView mTimeView;
    private AppCompatTextView mTitleText;
    private TextView mDayText;
    /**
     * Latest presale timer, kept so init and onDestroyView can cancel it with the same message
     * code it was created with.
     */
    private MyCountdownTimer myYushouTimer;
    private SimpleDraweeView mTopBusinessBgView;
    private CountdownView mSharebuyCountdownView;
    /**
     * Drawable inside mTimeView that draws the HH:MM:SS boxes; initBackUpView replaces it with a
     * fresh instance on every call.
     */
    private CountdownDrawable dateDrawable;
    private PDPromotionBeltView pdPromotionBeltView;
    private View mTimeLayout;

    /**
     * Gradient colors; showYuShouStatus replaces this array with its own two-entry array before it
     * builds the presale background.
     */
    private String[] colors = {"#dc2256", "#e72d49", "#ef6738"};

    // 预售
    public static final int TYPE_YUSHOU = 5;
    // 拼购
    public static final int TYPE_PINGOU = 6;

    /**
     * Defaults to presale until init stores the real type; setLeftAndRightMargin reads it, so the
     * margin decision follows the last init call.
     */
    private int mType = TYPE_YUSHOU;

    public PDTopFloor(Context context, ProductDetailEntity product, int exposureFloorType, ViewGroup parentView) {
        super(context, product, exposureFloorType, parentView);
    }

    @Override
    protected void initView() {
        pdPromotionBeltView = (PDPromotionBeltView) findViewById(R.id.le);
    }

    @Override
    protected boolean setLeftAndRightMargin() {
        // Side margins apply only when the belt view is not used and the type is not group-buy;
        // either belt data or group-buy mode drops them.
        return TextUtils.isEmpty(mProduct.beltMarkInfoBean) && mType != TYPE_PINGOU;
    }

    @Override
    protected int getFloorPaddingTop() {
        return 0;
    }

    @Override
    protected void onCreatedView() {
        mLayoutId = R.layout.ax;
    }

    @Override
    public void showData(FloorEntity floor) {
        // A missing product hides the floor and touches no child view.
        if (mProduct == null) {
            hideFloor();
            return;
        }
        // With belt data the fallback stub is never inflated and init is never reached, so none of
        // the countdown fields are set on this path.
        if (!TextUtils.isEmpty(mProduct.beltMarkInfoBean)) {
            showPromotionBelt(mProduct);
        } else {
            initBackUpView();
            pdPromotionBeltView.setVisibility(View.GONE);
            // floor.mData is cast to int and taken as the type; any value other than 5 or 6
            // matches no case in init, so only reset runs and both panels stay hidden.
            init((int) floor.mData);
        }
    }

    @Override
    public String getActionName() {
        return "pd_PDTopView";
    }


    /**
     * Ignores every action and extras bundle.
     */
    @Override
    public void refreshView(String action, Bundle extras) {

    }

    /**
     * Message code the presale timer is created with and cancelled by; creation and cancel must
     * use the same value.
     */
    private int miaoshaWhat = 110111;
    /**
     * Size in px of one time box in the drawable, used only to size mTimeView below.
     */
    private int timeWidth = DPIUtil.dip2px(17);
    private int timeHeight = DPIUtil.dip2px(22);

    private void initBackUpView() {
        // Inflate only once: after inflation the stub leaves the hierarchy, so a second lookup by
        // its id would not find it.
        if (mPinGouYuShouViewBackUp == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.iv);
            mPinGouYuShouViewBackUp = viewStub.inflate();
        }

        // Child lookups repeat on every call, so the fields always point into the current fallback
        // root.
        mTopBusinessBgView = (SimpleDraweeView) mPinGouYuShouViewBackUp.findViewById(R.id.iu);
        mCountDownTimerLayout = (LinearLayout) mPinGouYuShouViewBackUp.findViewById(R.id.j2);
        mTimeLayout = mPinGouYuShouViewBackUp.findViewById(R.id.iz);
        mTimeView = (SimpleDraweeView) mPinGouYuShouViewBackUp.findViewById(R.id.j1);
        mSharebuyCountdownView = (CountdownView) mPinGouYuShouViewBackUp.findViewById(R.id.pq);
        mDayText = (TextView) mPinGouYuShouViewBackUp.findViewById(R.id.j0);
        mTitleText = (AppCompatTextView) mPinGouYuShouViewBackUp.findViewById(R.id.j3);
        //OS8.0以下动态设置文本大小
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mTitleText, 5, 12, 1, TypedValue.COMPLEX_UNIT_DIP);
        // The new drawable starts at 00:00:00 with separator and box background in the same color
        // and 18dp spacing and box height.
        dateDrawable = new CountdownDrawable(true);
        dateDrawable.setItemSpacing(DPIUtil.dip2px(18));
        dateDrawable.setBoxHeight(DPIUtil.dip2px(18));
        dateDrawable.setTextSize(DPIUtil.dip2px(12));
        dateDrawable.setHours("00");
        dateDrawable.setMinutes("00");
        dateDrawable.setSeconds("00");
        dateDrawable.setSeparatorColor(mContext.getResources().getColor(R.color.bc));
        dateDrawable.setBackgroundColor(mContext.getResources().getColor(R.color.bc));
        dateDrawable.setTextColor(mContext.getResources().getColor(R.color.bw));
        mTimeView.setImageDrawable(dateDrawable);
        LinearLayout.LayoutParams countParam = (LinearLayout.LayoutParams) mTimeView.getLayoutParams();
        // Three 17dp boxes plus ten 2dp gaps make about 71dp of width, and 22dp plus two 2dp gaps
        // make about 26dp of height, each term converted to px separately.
        countParam.width = timeWidth * 3 + DPIUtil.dip2px(2) * 10;
        countParam.height = timeHeight + DPIUtil.dip2px(2) * 2;
        mTimeView.setLayoutParams(countParam);
        // Style for the group-buy countdown: 12sp digits, 13sp dividers 9dp wide, a background
        // drawable for the digits and a divider color resource.
        CountdownView.Style countdownStyle = new CountdownView.Style.AdapterStyle(CountdownView.Style.DEFAULT) {
            @Override public int textSizeSp() {
                return 12;
            }

            @Override public int dividerSizeSp() {
                return 13;
            }

            @Override public int dividerWidthDp() {
                return 9;
            }

            @Override public int textBackground() {
                return R.drawable.pd_countdown_view_text_bg;
            }

            @Override public int dividerColor() {
                return R.color.bw;
            }
        };
        mSharebuyCountdownView.init(countdownStyle);
    }

    /**
     * Hides both panels so that only the one for the new type becomes visible; the null checks are
     * needed because each panel exists only after its first inflation.
     */
    private void reset() {
        if (mYushouPriceView != null) {
            mYushouPriceView.setVisibility(View.GONE);
        }
        if (mPinGouPriceView != null) {
            mPinGouPriceView.setVisibility(View.GONE);
        }
    }

    public void init(int type) {
        reset();
        mType = type;
        // Cancelling first keeps an earlier presale timer from ticking into the shared views after
        // a type change or a repeat showData.
        if (myYushouTimer != null) {
            myYushouTimer.cancel(miaoshaWhat);
        }
        switch (mType) {
            case TYPE_YUSHOU:
                // 预售
                initYushouView();
                showYuShouStatus();
                // The panel is made visible only after initYushouView has filled it and
                // showYuShouStatus has set the header.
                mYushouPriceView.setVisibility(View.VISIBLE);
                break;
            case TYPE_PINGOU:
                // 拼购进行中
                initPinGou();
                showPinGouStatus();
                mPinGouPriceView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Inflates the group-buy panel once. If shareBuyInfo is null it returns after the lookups,
     * leaving the panel texts as they were.
     */
    private void initPinGou() {
        if (mPinGouPriceView == null) {
            ViewStub viewStub = (ViewStub) mPinGouYuShouViewBackUp.findViewById(R.id.ix);
            mPinGouPriceView = viewStub.inflate();
        }
        TextView priceTitle = (TextView) mPinGouPriceView.findViewById(R.id.ky);
        TextView price = (TextView) mPinGouPriceView.findViewById(R.id.kw);
        TextView opriceTitle = (TextView) mPinGouPriceView.findViewById(R.id.kx);
        TextView discount = (TextView) mPinGouPriceView.findViewById(R.id.l0);
        TextView buyTip = (TextView) mPinGouPriceView.findViewById(R.id.ku);
        TextView participantTip = (TextView) mPinGouPriceView.findViewById(R.id.kv);

        ShareBuyInfo shareBuyInfo = mProduct.shareBuyInfo;
        if (shareBuyInfo == null) {
            return;
        }
        // The price and its label are written only when shareBuyPrice is non-empty; otherwise they
        // keep their layout values.
        if (!TextUtils.isEmpty(shareBuyInfo.shareBuyPrice)) {
            priceTitle.setText(R.string.go);
            price.setText(shareBuyInfo.shareBuyPrice);
            FontsUtil.changeTextFont(price, 4097);
        }
        // The original price gets the same prefix string as the price label and is struck through
        // by OR-ing STRIKE_THRU_TEXT_FLAG into the existing paint flags, so other flags are kept.
        opriceTitle.setText(mContext.getResources().getString(R.string.go) + shareBuyInfo.originalPrice);
        opriceTitle.getPaint().setFlags(opriceTitle.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        FontsUtil.changeTextFont(opriceTitle);
        FontsUtil.changeTextFont(priceTitle);
        discount.setText(shareBuyInfo.discountPercent);
        FontsUtil.changeTextFont(discount, 4097);
        // requiredMembers is formatted into the tip resource with String.format.
        buyTip.setText(String.format(mContext.getResources().getString(R.string.ek), shareBuyInfo.requiredMembers));
        // The participant tip shows only for a positive count; zero or a negative count hides it.
        if (shareBuyInfo.shareBuyCount > 0) {
            participantTip.setVisibility(View.VISIBLE);
            participantTip.setText(String.format(mContext.getResources().getString(R.string.el), shareBuyInfo.shareBuyCount));
        } else {
            participantTip.setVisibility(View.GONE);
        }
    }


    /**
     * Inflates the presale panel once. A full-price presale shows the full price via getPriceText;
     * any other presale shows the deposit label and amount via getYushouDingJing.
     */
    private void initYushouView() {
        if (mYushouPriceView == null) {
            ViewStub viewStub = (ViewStub) mPinGouYuShouViewBackUp.findViewById(R.id.iy);
            mYushouPriceView = viewStub.inflate();
        }
        final TextView tvPrice1 = (TextView) mYushouPriceView.findViewById(R.id.o5);
        final TextView tvPrice2 = (TextView) mYushouPriceView.findViewById(R.id.o6);
        final TextView tvNum1 = (TextView) mYushouPriceView.findViewById(R.id.o3);
        final TextView tvNum2 = (TextView) mYushouPriceView.findViewById(R.id.o4);
        final LinearLayout layoutStyle2 = (LinearLayout) mYushouPriceView.findViewById(R.id.o2);
        ProductDetailEntity.YuShouInfo yuShou = mProduct.mYuShouInfo;
        // Without presale info the panel is left unfilled.
        if (yuShou == null) {
            return;
        }
        //显示定金
        final SpannableString dingJinText;
        String free = yuShou.yuShouDeposit;
        if (yuShou.isFullPriceYuShou()) {
            dingJinText = getPriceText(yuShou.yuShouPrice);
        } else {
            dingJinText = getYushouDingJing(free);
        }

        // The one-line layout is used: the second layout and the count text are hidden and the
        // price goes into tvPrice1.
        layoutStyle2.setVisibility(View.GONE);
        tvPrice1.setVisibility(View.VISIBLE);
        tvPrice1.setText(dingJinText);
        tvNum1.setVisibility(View.GONE);

        final String tempNum = "";
        if (!TextUtils.isEmpty(tempNum)) {
            tvNum1.setVisibility(View.INVISIBLE);
            tvNum1.setText(tempNum);
            runOnAttachToWindow(new Runnable() {
                @Override
                public void run() {
                    if (mIsDestroy) {
                        return;
                    }
                    int price1Width = tvPrice1.getMeasuredWidth();
                    int num1Width = tvNum1.getMeasuredWidth();
                    if (price1Width + num1Width > DPIUtil.getWidth() - DPIUtil.dip2px(120) - DPIUtil.dip2px(15)) {
                        tvNum1.setVisibility(View.GONE);
                        tvPrice1.setVisibility(View.GONE);
                        layoutStyle2.setVisibility(View.VISIBLE);
                        tvPrice2.setText(dingJinText);
                        tvPrice2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                        tvNum2.setText(tempNum);
                    } else {
                        tvNum1.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    private String getYuShouNum(ProductDetailEntity.YuShouInfo yuShou) {
        String tempNum = "";
        if (yuShou.isFullPriceYuShou()) {
            tempNum = getYushouNumOfPeople(yuShou.yuShouNumOfPeople, true);
        } else {
            if (yuShou.yuShouladder == 1) {
                tempNum = yuShou.yuShouText;
            } else if (yuShou.yuShouladder == 2) {
                tempNum = getYushouNumOfPeople(yuShou.yuShouNumOfPeople, false);
            }
        }
        return tempNum;
    }


    private String getYushouNumOfPeople(String num, boolean isFull) {
        String tempNum = "";
        try {
            int tmp = Integer.parseInt(num);
            if (tmp > 0) {
                String p = null;
                if (isFull) {
                    p = PDTracker.formatCount(tmp);
                    tempNum = mContext.getString(R.string.gg, p);
                } else {
                    p = PDTracker.formatCount(tmp);
                    tempNum = mContext.getString(R.string.gf, p);
                }
            }
        } catch (Exception e) {
            if (Log.D)
                e.printStackTrace();
        }
        return tempNum;
    }


    /**
     * Builds a left-to-right gradient from two colors as the presale background. resetTimeView is
     * not called on this path, so the drawable keeps the colors initBackUpView gave it.
     */
    private void showYuShouStatus() {
        colors = new String[]{"#fd6523", "#fd852d"};
        int[] date = new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1])};
        GradientDrawable bgimage = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, date);
        // 预售
        mTopBusinessBgView.setImageDrawable(bgimage);
        ProductDetailEntity.YuShouInfo yuShou = mProduct.mYuShouInfo;
        mTitleText.setText(getPreText(yuShou));
        // A countdown runs only when the value is positive and yuShouType is not 2; otherwise
        // clearTimer hides the countdown row.
        if (yuShou.countdownNumMills > 0 && yuShou.yuShouType != 2) {
            // startTimer multiplies this by 1000, so the value is handled as seconds.
            long endTime = yuShou.countdownNumMills;
            startTimer(endTime);
        } else {
            clearTimer();
        }

    }

    /**
     * Group-buy uses a fixed background resource, its own timer colors from resetTimeView and a
     * fixed title string.
     */
    private void showPinGouStatus() {
        mTopBusinessBgView.setImageResource(R.drawable.lib_pd_top_pingou_bg);
        resetTimeView();
        ShareBuyInfo shareBuyInfo = mProduct.shareBuyInfo;
        mTitleText.setText(R.string.en);
        long time = shareBuyInfo.leftTime;
        // With time left, the CountdownView shows in place of the drawable row and counts down
        // leftTime in seconds. Otherwise the row becomes INVISIBLE, keeping its space, unlike
        // clearTimer, which uses GONE.
        if (time > 0) {
            mCountDownTimerLayout.setVisibility(View.VISIBLE);
            mSharebuyCountdownView.setVisibility(View.VISIBLE);
            mTimeLayout.setVisibility(View.GONE);
            mSharebuyCountdownView.startCountDown(time, TimeUnit.SECONDS);
            // The listener is attached right after startCountDown; only onFinish acts, sending the
            // refresh event unless the floor is destroyed.
            mSharebuyCountdownView.setOnCountdownListener(new CountdownView.OnCountdownListener() {
                @Override
                public void onFinish() {
                    if (mIsDestroy) {
                        return;
                    }
                    mDetailManager.sendEvent("pd_ProductDetailActivity", "pd_PDTopViewrefreshProduct", null);
                }

                @Override
                public void onTick(long l) {

                }
            });
        } else {
            mCountDownTimerLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 重置倒计时控件
     */
    private void resetTimeView() {
        // Colors depend on mType. The chosen color ends up as the drawable's box background, while
        // the digits always use the same text color resource. An unknown type only sets the
        // background color.
        int color;
        switch (mType) {
            case TYPE_YUSHOU:
                color = getResources().getColor(R.color.bf);
                mDayText.setTextColor(color);
                mTitleText.setTextColor(color);
                mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                mCountDownTimerLayout.setBackgroundColor(Color.parseColor("#ffeae9"));
                dateDrawable.setSeparatorColor(color);
                break;
            case TYPE_PINGOU:
                color = getResources().getColor(R.color.u);
                mDayText.setTextColor(getResources().getColor(R.color.bw));
                mTitleText.setTextColor(getResources().getColor(R.color.bw));
                mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                mCountDownTimerLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                dateDrawable.setSeparatorColor(getResources().getColor(R.color.bw));
                break;
            default:
                color = getResources().getColor(R.color.bf);
                break;
        }
        dateDrawable.setTextColor(getResources().getColor(R.color.bw));
        dateDrawable.setBackgroundColor(color);
    }

    /**
     * The title is chosen by the full-price flag and yuShouType 0 or 1; any other type, including
     * 2, gives an empty title.
     */
    private String getPreText(ProductDetailEntity.YuShouInfo yuShou) {
        if (yuShou.isFullPriceYuShou()) {
            if (yuShou.yuShouType == 0) {
                return mContext.getString(R.string.gb);
            } else if (yuShou.yuShouType == 1) {
                return mContext.getString(R.string.gc);
            }
        } else {
            if (yuShou.yuShouType == 0) {
                return mContext.getString(R.string.gd);
            } else if (yuShou.yuShouType == 1) {
                return mContext.getString(R.string.gj);
            }
        }
        return "";
    }

    /**
     * Example: "¥128.50" gets the "¥" at index 0 at half size and ".50" from dotIndex 4 to the end
     * at 0.58 size, leaving "128" at full size.
     */
    private SpannableString getPriceText(String price) {
        SpannableString result = new SpannableString(price);
        if (price.startsWith("¥")) {
            result.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int dotIndex = price.indexOf(".");
        if (dotIndex != -1) {
            result.setSpan(new RelativeSizeSpan(0.58f), dotIndex, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /**
     * The text is the label resource, a space and the deposit. The label is sized by dimen b1. The
     * amount span starts at temp.length() + 2, skipping the space and the deposit's first
     * character. For example, with a two-character label and "¥30.00", b2 covers indexes 4 to 9
     * ("30.00"), and the first dot sets ".00" to 0.58 size.
     */
    private SpannableString getYushouDingJing(String deposit) {
        String temp = mContext.getResources().getString(R.string.ga);
        String text = temp + " " + deposit;
        SpannableString result = new SpannableString(text);
        result.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.b1)), 0, temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (mProduct.isNormalPrice(deposit)) {
            result.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.b2)), temp.length() + 2, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int dotIndex = text.indexOf(".");
        if (dotIndex != -1) {
            result.setSpan(new RelativeSizeSpan(0.58f), dotIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /**
     * Shows the drawable row and hides the group-buy view. The timer runs endTime seconds as
     * milliseconds, ticks every 1000 ms and is tagged with miaoshaWhat so it can be cancelled.
     */
    private void startTimer(long endTime) {
        mCountDownTimerLayout.setVisibility(View.VISIBLE);
        mTimeLayout.setVisibility(View.VISIBLE);
        mSharebuyCountdownView.setVisibility(View.GONE);
        MyCountdownTimer myTimer = new MyCountdownTimer(endTime * 1000L, 1000L, miaoshaWhat) {
            @Override
            public void onFinish(int w) {
                if (mIsDestroy) {
                    return;
                }
                mDetailManager.sendEvent("pd_ProductDetailActivity", "pd_PDTopViewrefreshProduct", null);
                clearTimer();
            }

            @Override
            public void onTick(long time, int w) {
                try {
                    // 拆分为天、时、分、秒
                    long[] MaYuShouDate = {0, 0, 0, 0};
                    // Splits milliseconds into whole units. Example: 90061000 ms gives 90061 s,
                    // 1501 min, 25 h, 1 day; the subtractions then leave 1 h, 1 min, 1 s. Negative
                    // results are clamped to 0.
                    long second = time / 1000;
                    long minute = second / 60;
                    long hour = minute / 60;
                    long day = hour / 24;
                    if (day < 0) {
                        day = 0;
                    }
                    MaYuShouDate[0] = day;
                    hour = hour - day * 24;
                    if (hour < 0) {
                        hour = 0;
                    }
                    minute = minute - (day * 24 + hour) * 60;
                    if (minute < 0) {
                        minute = 0;
                    }
                    second = second - ((day * 24 + hour) * 60 + minute) * 60;
                    if (second < 0) {
                        second = 0;
                    }
                    MaYuShouDate[1] = hour;
                    MaYuShouDate[2] = minute;
                    MaYuShouDate[3] = second;
                    long[] MaYuShouDate1;
                    // Presale shows days in mDayText with a suffix and keeps hours at 0 to 23.
                    // Group-buy folds days into hours, so 1 day 1 hour shows as 25.
                    if (mType == TYPE_YUSHOU) {
                        if (MaYuShouDate[0] > 0) {
                            String string = mContext.getResources().getString(R.string.d5);
                            String preDay = String.valueOf(MaYuShouDate[0]) + string;
                            mDayText.setText(preDay);
                            mDayText.setVisibility(View.VISIBLE);
                        } else {
                            mDayText.setVisibility(View.GONE);
                        }
                    } else if (mType == TYPE_PINGOU) {
                        mDayText.setVisibility(View.GONE);
                        MaYuShouDate[1] = MaYuShouDate[0] * 24 + MaYuShouDate[1];
                    }
                    MaYuShouDate1 = new long[]{MaYuShouDate[1], MaYuShouDate[2], MaYuShouDate[3]};

                    // Only hours, minutes and seconds go to the drawable; days never do.
                    mTimeView.setVisibility(View.VISIBLE);
                    showTimer(MaYuShouDate1);
                } catch (Exception e) {
                    if (Log.D)
                        e.printStackTrace();
                }
            }

        };
        myYushouTimer = myTimer;
        myTimer.start();
    }

    /**
     * Pads single digits with a leading zero, so 5 becomes "05". Longer values such as 125 hours
     * are shown as they are.
     */
    public void showTimer(long[] times) {
        String hours = times[0] + "";
        String minutes = times[1] + "";
        String second = times[2] + "";
        dateDrawable.setHours(hours.length() > 1 ? hours : "0" + hours);
        dateDrawable.setMinutes(minutes.length() > 1 ? minutes : "0" + minutes);
        dateDrawable.setSeconds(second.length() > 1 ? second : "0" + second);
        // The drawable is told to redraw because setting its fields alone does not refresh the
        // screen.
        dateDrawable.invalidateSelf();
    }

    /**
     * Hides the countdown row with GONE and resets the drawable and day text. The null checks
     * cover calls made before initBackUpView has created them.
     */
    public void clearTimer() {
        mCountDownTimerLayout.setVisibility(View.GONE);
        if (dateDrawable != null) {
            dateDrawable.setHours("00");
            dateDrawable.setMinutes("00");
            dateDrawable.setSeconds("00");
            dateDrawable.invalidateSelf();
        }
        if (mDayText != null) {
            mDayText.setText("");
        }
    }

    /**
     * 展示长条
     *
     * @param entity
     */
    public void showPromotionBelt(ProductDetailEntity entity) {
        // Priority order: group-buy first, then presale with isYuShou set, then promoType "2" as
        // belt type 2, then "1", "3" or "4" as type 1. For any other promoType nothing is passed
        // to the belt view. Exceptions are caught and printed.
        if (entity == null) {
            return;
        }
        try {
            if (entity.isPinGou()) {
                setPromotionBeltType(entity, 6);
            } else if (entity.mYuShouInfo != null && entity.mYuShouInfo.isYuShou) {
                setPromotionBeltType(entity, 5);
            } else if ("2".equals(entity.promoType)) {
                setPromotionBeltType(entity, 2);
            } else if ("1".equals(entity.promoType) || "3".equals(entity.promoType) || "4".equals(entity.promoType)) {
                setPromotionBeltType(entity, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置楼层长条的类型
     */
    private void setPromotionBeltType(ProductDetailEntity skuInfo, int beltType) {
        // onDestroyView sets the belt view to null, so later calls must skip it.
        if (pdPromotionBeltView != null) {
            pdPromotionBeltView.setPromotionData(skuInfo, beltType);
        }
    }

    public int getType() {
        return mType;
    }

    @Override
    public void onDestroy() {
        // Stops the group-buy countdown and releases the belt view before the base class teardown.
        if (mSharebuyCountdownView != null) {
            mSharebuyCountdownView.reset();
        }
        if (pdPromotionBeltView != null) {
            pdPromotionBeltView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onDestroyView() {
        // Cancels the presale timer with the same code it was started with, releases the belt
        // view, and drops both panel references, so the next initYushouView or initPinGou looks up
        // its stub again.
        if (myYushouTimer != null) {
            myYushouTimer.cancel(miaoshaWhat);
        }
        if (pdPromotionBeltView != null) {
            pdPromotionBeltView.onDestroy();
            pdPromotionBeltView = null;
        }
        if (mYushouPriceView != null) {
            mYushouPriceView = null;
        }
        if (mPinGouPriceView != null) {
            mPinGouPriceView = null;
        }
    }
}
