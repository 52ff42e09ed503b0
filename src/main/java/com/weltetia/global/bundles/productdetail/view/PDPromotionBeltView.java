/*
 * Shows a promotion strip on a product page. setPromotionData picks one of three layouts by type,
 * inflates that layout from its ViewStub the first time, and hides the other two. It then sizes
 * the container against the screen width and fills in the belt image, price, countdown and
 * reminder button from the ProductDetailEntity. Tapping the reminder goes through login, then the
 * calendar permission, then a server call, and finally adds or deletes a calendar event and flips
 * the button state. setPromotionData must run first, because it sets the product and event bus
 * that every later step reads. onDestroy stops the countdowns and turns off the refresh event that
 * a finished countdown would post.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.productdetail.core.engine.ProductDetailEngine;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.RemindExtInfo;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.deeplinkhelper.DeepLinkLoginHelper;
import com.weltetia.common.login.ILogin;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.ui.AlphaSimpleDraweeView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.amon.globalsdk.widget.CountdownView;
import com.weltetia.global.bundles.productdetail.ProductDetailActivity;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.util.CalendarHelper;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.FontsUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.concurrent.TimeUnit;

public class PDPromotionBeltView extends FrameLayout {
    /**
     * Checked in the countdown's onFinish, so a countdown that finishes after onDestroy posts no
     * refresh event; nothing sets it back to false.
     */
    private boolean mIsDestroy = false;
    /**
     * Type codes passed to setPromotionData; codes 3 and 4 are accepted but leave the view
     * untouched.
     */
    public static final int TYPE_BIG_PROMOTION = 1;
    public static final int TYPE_DAILY_PROMOTION = 2;
    public static final int TYPE_BIG_PROMOTION_MIAOSHA = 3;
    public static final int TYPE_DAILY_MIAOSHA = 4;
    public static final int TYPE_YUSHOU = 5;
    public static final int TYPE_PINGOU = 6;
    /**
     * The three inflated belt layouts, each null until its ViewStub is first inflated; they are
     * cached because a ViewStub can only be inflated once and is removed from the hierarchy
     * afterwards.
     */
    private View layoutPromotionBeltImg;
    private View layoutPromotionBelt;
    private View layoutYushouSharebuyBelt;
    /**
     * Kept for resources, login and the calendar helper; doCalendarRemind casts it to Activity, so
     * the view must be created with an Activity context.
     */
    private Context mContext;
    private ProductDetailEntity mProduct;
    /**
     * Shared by setPromotionBeltData, which finds it, and setRemindBtnState, which later restyles
     * it from the network callback.
     */
    private TextView textReminder;
    /**
     * Both countdown views are stored so onDestroy can reset them.
     */
    private CountdownView beltPromotionCountdown;

    private CountdownView beltShareBuyCountdownView;

    public PDPromotionBeltView(@NonNull Context context) {
        this(context, null);
    }

    public PDPromotionBeltView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so every instance inflates its layout at
     * construction.
     */
    public PDPromotionBeltView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Only the countdowns are reset and the layout references dropped; the view stays attached,
     * and mIsDestroy stays true for the life of the instance.
     */
    public void onDestroy() {
        mIsDestroy = true;
        if (beltShareBuyCountdownView != null) {
            beltShareBuyCountdownView.reset();
        }
        if (beltPromotionCountdown != null) {
            beltPromotionCountdown.reset();
        }
        if (layoutYushouSharebuyBelt != null) {
            layoutYushouSharebuyBelt = null;
        }
        if (layoutPromotionBelt != null) {
            layoutPromotionBelt = null;
        }
        if (layoutPromotionBeltImg != null) {
            layoutPromotionBeltImg = null;
        }
    }

    private void initView(Context context) {
        mContext = context;
        // attachToRoot is true, so the inflated children become direct children of this
        // FrameLayout and findViewById on this view reaches the stubs.
        LayoutInflater.from(context).inflate(R.layout.d0, this, true);
    }

    /**
     * 根据腰带类型设置数据
     */
    public void setPromotionData(ProductDetailEntity product, int namespaceType) {
        // A null product returns early and keeps any previously shown belt and stored product.
        if (product == null) {
            return;
        }
        mProduct = product;
        // The event bus is looked up by the product's manage key and kept for the countdown finish
        // handler.
        mDetailManager = EventBusHolder.getInstance(product.mManageKey);
        switch (namespaceType) {
            case TYPE_BIG_PROMOTION:
                // Height is screen width divided by the ratio; for a 1080 px screen, 1080 / 5.375
                // = 200.9, truncated to 200 px.
                setHeight(5.375d);
                setPromotionBeltData();
                break;
            case TYPE_DAILY_PROMOTION:
                setHeight(5.375d);
                setDayPromotionBeltData();
                break;
            case TYPE_BIG_PROMOTION_MIAOSHA:
                //暂无
                break;
            case TYPE_DAILY_MIAOSHA:
                //暂无
                break;
            case TYPE_YUSHOU:
                // Presale and shared-buy belts are taller: 1080 / 6.0 gives 180 px.
                setHeight(6.0d);
                setPinGouYuShouData(false);
                break;
            case TYPE_PINGOU:
                setHeight(6.0d);
                setPinGouYuShouData(true);
                break;
        }
    }

    /**
     * 设置高度开关
     */
    private void setHeight(double length) {
        // Any failure, such as a missing container or null layout params, is caught and logged and
        // leaves the height as it was.
        try {
            FrameLayout layout = findViewById(R.id.e);
            ViewGroup.LayoutParams lp = layout.getLayoutParams();
            // Zero is special-cased because dividing by 0.0 gives Infinity, and intValue of that
            // would be Integer.MAX_VALUE; zero collapses the belt.
            if (length != 0) {
                lp.height = Double.valueOf(PDTracker.getScreenWidth()/length).intValue();
            } else {
                lp.height = 0;
            }
            layout.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 大促样式
     */
    private void setPromotionBeltData() {
        if (mProduct == null) {
            return;
        }
        // Hiding runs before inflation, so on the first call the new layout is simply visible by
        // default, and on later calls it is made visible again here.
        hidePromotionBelt(2);
        if (layoutPromotionBelt == null) {
            layoutPromotionBelt = ((ViewStub) findViewById(R.id.e0)).inflate();
        }

        AlphaSimpleDraweeView beltImageView = (AlphaSimpleDraweeView) layoutPromotionBelt.findViewById(R.id.b);
        TextView priceUnitView = layoutPromotionBelt.findViewById(R.id.ov);
        TextView priceView = layoutPromotionBelt.findViewById(R.id.ot);
        TextView countdownTimeView = layoutPromotionBelt.findViewById(R.id.qn);
        TextView countdownTipsView = layoutPromotionBelt.findViewById(R.id.qo);
        TextView countdownLabelView = layoutPromotionBelt.findViewById(R.id.ql);
        beltPromotionCountdown = layoutPromotionBelt.findViewById(R.id.d);

        LinearLayout reminderLayout = layoutPromotionBelt.findViewById(R.id.g0);
        textReminder = layoutPromotionBelt.findViewById(R.id.rb);
        // The reminder text is chosen by the current hasReminded flag; if the matching text is
        // empty, the button keeps its layout text and colors.
        if (mProduct.canReminded) {
            if (mProduct.remindExtInfo != null) {
                if (mProduct.hasReminded) {
                    if (!TextUtils.isEmpty(mProduct.remindExtInfo.cancelRemindTxt)) {
                        setRemindBtnState(mProduct.hasReminded, mProduct.remindExtInfo.cancelRemindTxt);
                    }
                } else {
                    if (!TextUtils.isEmpty(mProduct.remindExtInfo.addRemindTxt)) {
                        setRemindBtnState(mProduct.hasReminded, mProduct.remindExtInfo.addRemindTxt);
                    }
                }
            }
        }
        // The listener is set again on each call and replaces the previous one.
        textReminder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                remindClick();
            }
        });
        // belt图片
        if (!TextUtils.isEmpty(mProduct.beltImage)) {
            setBeltImage(mProduct.beltImage, beltImageView);
        } else {
            setHeight(0d);
        }
        // 价格
        if (mProduct.canReminded) {
            if (!TextUtils.isEmpty(mProduct.promoPrice)) {
                priceView.setText(mProduct.promoPrice);
                priceUnitView.setVisibility(VISIBLE);
                priceView.setVisibility(VISIBLE);
            } else if (mProduct.mPriceInfo != null && mProduct.mPriceInfo.newUserPrice != null && !TextUtils.isEmpty(mProduct.mPriceInfo.newUserPrice.value)) {
                priceView.setText(mProduct.mPriceInfo.newUserPrice.value);
                priceUnitView.setVisibility(VISIBLE);
                priceView.setVisibility(VISIBLE);
            } else if (mProduct.mPriceInfo != null && mProduct.mPriceInfo.jdPrice != null && !TextUtils.isEmpty(mProduct.mPriceInfo.jdPrice.value)) {
                priceView.setText(mProduct.mPriceInfo.jdPrice.value);
                priceUnitView.setVisibility(VISIBLE);
                priceView.setVisibility(VISIBLE);
            } else {
                priceUnitView.setVisibility(GONE);
                priceView.setVisibility(GONE);
            }
        } else {
            priceView.setVisibility(GONE);
            priceUnitView.setVisibility(GONE);
        }
        // 倒计时
        if (mProduct.canReminded) {
            if (mProduct.leftTime <= 0) {
                countdownTimeView.setVisibility(GONE);
                countdownTipsView.setVisibility(GONE);
                reminderLayout.setVisibility(VISIBLE);
                // Shows the button only if it already has text, which setRemindBtnState supplied
                // above; with no text it stays as inflated.
                setRemindBtnVisible(textReminder);
                beltPromotionCountdown.setVisibility(GONE);
                String showTime = "";
                // The label joins tips and time when both exist; for example tips "Starts " and
                // time "10:00" give "Starts 10:00". Otherwise it shows whichever one is present,
                // or nothing.
                if (!TextUtils.isEmpty(mProduct.beltCountDownTips) && !TextUtils.isEmpty(mProduct.beltCountDownTime)) {
                    showTime = mProduct.beltCountDownTips + mProduct.beltCountDownTime;
                } else if (!TextUtils.isEmpty(mProduct.beltCountDownTips)) {
                    showTime = mProduct.beltCountDownTips;
                } else if (!TextUtils.isEmpty(mProduct.beltCountDownTime)) {
                    showTime = mProduct.beltCountDownTime;
                }
                countdownLabelView.setText(showTime);
            }

            if (mProduct.leftTime > 0) {
                // 未结束
                countdownTimeView.setVisibility(GONE);
                countdownTipsView.setVisibility(GONE);
                reminderLayout.setVisibility(VISIBLE);
                setRemindBtnVisible(textReminder);
                beltPromotionCountdown.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(mProduct.beltCountDownTips)) {
                    countdownLabelView.setText(mProduct.beltCountDownTips);
                }
                // Starts the countdown from mProduct.leftTime, which is read as seconds.
                initCountdownView(beltPromotionCountdown, false);
            }
        } else {
            // When the product cannot be reminded, the reminder button is always hidden, and the
            // tips and time text views show the countdown text instead.
            if (mProduct.leftTime <= 0) {
                // 结束
                countdownTimeView.setVisibility(VISIBLE);
                countdownTipsView.setVisibility(VISIBLE);
                reminderLayout.setVisibility(GONE);
                textReminder.setVisibility(GONE);
                if (!TextUtils.isEmpty(mProduct.beltCountDownTime)) {
                    countdownTimeView.setText(mProduct.beltCountDownTime);
                }
                if (!TextUtils.isEmpty(mProduct.beltCountDownTips)) {
                    countdownTipsView.setText(mProduct.beltCountDownTips);
                }
            }
            if (mProduct.leftTime > 0) {
                countdownTimeView.setVisibility(VISIBLE);
                countdownTipsView.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(mProduct.beltCountDownTips)) {
                    countdownTipsView.setText(mProduct.beltCountDownTips);
                }
                reminderLayout.setVisibility(VISIBLE);
                beltPromotionCountdown.setVisibility(VISIBLE);
                textReminder.setVisibility(GONE);
                countdownLabelView.setVisibility(View.GONE);
                initCountdownView(beltPromotionCountdown, false);
            }
        }
        // Colors are applied last, so they override the colors from setRemindBtnState. Every call
        // parses the same string, so an invalid color throws at the first call and nothing is
        // recolored.
        if (!TextUtils.isEmpty(mProduct.fontColor)) {
            try {
                priceUnitView.setTextColor(Color.parseColor(mProduct.fontColor));
                priceView.setTextColor(Color.parseColor(mProduct.fontColor));
                countdownTimeView.setTextColor(Color.parseColor(mProduct.fontColor));
                countdownTipsView.setTextColor(Color.parseColor(mProduct.fontColor));
                countdownLabelView.setTextColor(Color.parseColor(mProduct.fontColor));
                textReminder.setTextColor(Color.parseColor(mProduct.fontColor));
                // Assumes the button background is a GradientDrawable; a ClassCastException is
                // caught by the same handler.
                GradientDrawable gradientDrawable= (GradientDrawable) textReminder.getBackground();
                gradientDrawable.setStroke(1, Color.parseColor(mProduct.fontColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        FontsUtil.changeTextFont(priceUnitView, 4099);
        FontsUtil.changeTextFont(priceView, 4099);
    }

    /**
     * 天天特价样式
     */
    private void setDayPromotionBeltData() {
        if (mProduct == null) {
            return;
        }
        // Selects the image-only belt, which has no price, countdown or reminder.
        hidePromotionBelt(1);
        if (layoutPromotionBeltImg == null) {
            layoutPromotionBeltImg = ((ViewStub) findViewById(R.id.e1)).inflate();
        }

        if (mProduct != null && !TextUtils.isEmpty(mProduct.beltImage)) {
            AlphaSimpleDraweeView beltImageView = (AlphaSimpleDraweeView) layoutPromotionBeltImg.findViewById(R.id.c);
            // belt图片
            JDImageUtils.displayImage(mProduct.beltImage, beltImageView);
        } else {
            setHeight(0d);
        }
    }

    /**
     * 1: 图片腰带, 2: 大促腰带, 3: 预售和拼购腰带
     */
    private void hidePromotionBelt(int promotionTpe) {
        switch (promotionTpe) {
            case 1:
                if (layoutYushouSharebuyBelt != null) {
                    layoutYushouSharebuyBelt.setVisibility(GONE);
                }
                if (layoutPromotionBelt != null) {
                    layoutPromotionBelt.setVisibility(GONE);
                }
                if (layoutPromotionBeltImg != null) {
                    layoutPromotionBeltImg.setVisibility(VISIBLE);
                }
                break;
            case 2:
                if (layoutYushouSharebuyBelt != null) {
                    layoutYushouSharebuyBelt.setVisibility(GONE);
                }
                if (layoutPromotionBeltImg != null) {
                    layoutPromotionBeltImg.setVisibility(GONE);
                }
                if (layoutPromotionBelt != null) {
                    layoutPromotionBelt.setVisibility(VISIBLE);
                }
                break;
            case 3:
                if (layoutPromotionBelt != null) {
                    layoutPromotionBelt.setVisibility(GONE);
                }
                if (layoutPromotionBeltImg != null) {
                    layoutPromotionBeltImg.setVisibility(GONE);
                }
                if (layoutYushouSharebuyBelt != null) {
                    layoutYushouSharebuyBelt.setVisibility(VISIBLE);
                }
                break;
        }
    }

    /**
     * 设置belt背景
     *
     * @param img
     * @param beltImageView
     */
    private void setBeltImage(String img, SimpleDraweeView beltImageView) {
        // New options are built on each call, with resetViewBeforeLoading set to false before the
        // image is loaded.
        JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
        options.resetViewBeforeLoading(false);
        JDImageUtils.displayImage(img, beltImageView, options);
    }

    /**
     * Text is replaced only when non-empty, while color and border stroke always follow
     * getBtnFontColor. Parse or cast failures are caught and logged, leaving the button as it was.
     */
    private void setRemindBtnState(boolean remind, String remindTxt) {
        try {
            if (!TextUtils.isEmpty(remindTxt)) {
                textReminder.setText(remindTxt);
            }
            textReminder.setTextColor(Color.parseColor(getBtnFontColor(remind)));
            ((GradientDrawable) textReminder.getBackground()).setStroke(1, Color.parseColor(getBtnFontColor(remind)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the field of the same name; both callers pass that field.
     */
    private void setRemindBtnVisible(TextView textReminder) {
        if (textReminder == null || TextUtils.isEmpty(textReminder.getText())) {
            return;
        }
        textReminder.setVisibility(VISIBLE);
    }

    /**
     * When reminded, a "#" color gets an alpha prefix, for example "#FF5500" becomes "#CCFF5500",
     * which is ARGB at alpha 0xCC (about 80% opaque). Colors without "#" and the not-reminded
     * state use fontColor as is.
     */
    private String getBtnFontColor(boolean isReminded) {
        if (!TextUtils.isEmpty(mProduct.fontColor)) {
            return isReminded ? (mProduct.fontColor.contains("#") ? (mProduct.fontColor.replace("#", "#CC")) : mProduct.fontColor) : mProduct.fontColor;
        } else {
            return "";
        }
    }

    /**
     * Login is required first; the calendar reminder starts only from the login success callback,
     * and there is no handler for failure.
     */
    private void remindClick() {
        DeepLinkLoginHelper.startLoginActivity(mContext, null, new ILogin() {
            @Override
            public void onSuccess(String source) { //登录成功后设置日历提醒
                doCalendarRemind();
            }
        }, "productdetail");
    }

    /**
     * If the permissions are already granted, hasGrantedPermissions returns true and doRemind runs
     * at once; otherwise onGranted runs it later, and a denial does nothing.
     */
    private void doCalendarRemind() {
        final Bundle bundle = PermissionHelper.generateBundle("productdetail", ProductDetailActivity.class.getSimpleName(), "doCalendar");
        if (PermissionHelper.hasGrantedPermissions((Activity) mContext, bundle, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, true, new PermissionHelper.PermissionResultCallBack() {
            @Override
            public void onGranted() {
                doRemind();
            }

            @Override
            public void onDenied() {

            }
        })) {
            doRemind();
        }
    }

    /**
     * Flag, start time and ext info are captured before the async request, so the callback acts on
     * the state at tap time. The request is skipped when there is no start time, no ext info or no
     * calendar title.
     */
    private void doRemind() {
        final boolean hasRemind = mProduct.hasReminded;
        final long activityStartTime = mProduct.activityStartTime;
        final RemindExtInfo remindExtInfo = mProduct.remindExtInfo;
        if (activityStartTime <= 0) {
            return;
        }
        if (remindExtInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(remindExtInfo.calenderTitleTxt)) {
            return;
        }

        // Action "2" is sent when already reminded and "1" otherwise, matching the delete or
        // insert branch below.
        ProductDetailEngine.beltRemindSku(activityStartTime, hasRemind ? "2" : "1", mProduct.skuId, new HttpGroup.OnCommonListener() {
            @Override
            public void onEnd(HttpResponse response) {
                final JDJSONObject jsonObject = response.getFastJsonObject();
                // A response with no parsable JSON body is ignored, and so is any code other than
                // "0"; any exception here is swallowed.
                if (jsonObject == null) {
                    return;
                }
                try {
                    //code等于0，成功
                    final String code = jsonObject.optString("code");
                    final boolean success = jsonObject.optBoolean("success");
                    final String msg = jsonObject.optString("msg");
                    if ("0".equals(code)) {
                        // View.post runs the calendar and button updates on the main thread from
                        // the view's message queue.
                        PDPromotionBeltView.this.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Cancelling deletes calendar events matched by the activity
                                    // start time; adding builds the title from the ext info title
                                    // plus the product name, if there is one.
                                    if (hasRemind) { // 处于预约状态
                                        CalendarHelper.deleteCalendarEventsByStart(mContext, activityStartTime);
                                    } else {
                                        String productName = "";
                                        if (mProduct != null && mProduct.mBasicInfo != null && !TextUtils.isEmpty(mProduct.mBasicInfo.name)) {
                                            productName = mProduct.mBasicInfo.name;
                                        }
                                        CalendarHelper.insertCalendarEvent(mContext, remindExtInfo.calenderTitleTxt + productName, !TextUtils.isEmpty(mProduct.skuId) ? ("https://m.shop.example/product/" + mProduct.skuId + ".html") : "", activityStartTime);
                                    }
                                    // The flag is flipped only after the calendar call succeeds;
                                    // if that call throws, the catch leaves both the flag and the
                                    // button unchanged.
                                    mProduct.hasReminded = !hasRemind;
                                    setRemindBtnState(mProduct.hasReminded, mProduct.hasReminded ? remindExtInfo.cancelRemindTxt : remindExtInfo.addRemindTxt);

                                    if (!TextUtils.isEmpty(msg)) {
                                        // The toast style depends on the success field, and a
                                        // toast appears only when msg is non-empty.
                                        if (success) {
                                            ToastUtils.showToastInCenter(getContext(), (byte) 2, msg, Toast.LENGTH_SHORT);
                                        } else {
                                            ToastUtils.showToastInCenter(getContext(), (byte) 1, msg, Toast.LENGTH_SHORT);
                                        }
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(HttpError error) {
                // A network error shows its message as a plain toast and changes no state.
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    ToastUtils.showToast(error.getMessage());
                }
            }

            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {

            }
        });
    }

    /**
     * 预售和拼购
     *
     * @param isShareBuy
     */
    private void setPinGouYuShouData(final boolean isShareBuy) {
        if (mProduct == null) {
            return;
        }
        hidePromotionBelt(3);
        if (layoutYushouSharebuyBelt == null) {
            layoutYushouSharebuyBelt = ((ViewStub) findViewById(R.id.e3)).inflate();
        }

        AlphaSimpleDraweeView beltImageView = (AlphaSimpleDraweeView) layoutYushouSharebuyBelt.findViewById(R.id.b);
        TextView beltShowTxtView = layoutYushouSharebuyBelt.findViewById(R.id.qm);
        TextView priceUnitView = layoutYushouSharebuyBelt.findViewById(R.id.ov);
        TextView priceView = layoutYushouSharebuyBelt.findViewById(R.id.ot);
        TextView countdownTipsView = layoutYushouSharebuyBelt.findViewById(R.id.qn);
        TextView countdownLabelView = layoutYushouSharebuyBelt.findViewById(R.id.qo);
        beltShareBuyCountdownView = layoutYushouSharebuyBelt.findViewById(R.id.f);

        // belt图片
        if (!TextUtils.isEmpty(mProduct.beltImage)) {
            setBeltImage(mProduct.beltImage, beltImageView);
        } else {
            setHeight(0d);
        }
        // 价格
        if (!TextUtils.isEmpty(mProduct.promoPrice)) {
            priceUnitView.setVisibility(VISIBLE);
            priceView.setVisibility(VISIBLE);
            priceView.setText(getPriceNoLabel(mProduct.promoPrice));
        } else if (isShareBuy) {
            if (mProduct.shareBuyInfo != null && !TextUtils.isEmpty(mProduct.shareBuyInfo.shareBuyPrice)) {
                priceView.setText(getPriceNoLabel(mProduct.shareBuyInfo.shareBuyPrice));
                priceUnitView.setVisibility(VISIBLE);
                priceView.setVisibility(VISIBLE);
            } else {
                priceUnitView.setVisibility(GONE);
                priceView.setVisibility(GONE);
            }
        } else {
            if (mProduct.mYuShouInfo != null && !TextUtils.isEmpty(mProduct.mYuShouInfo.yuShouPrice)) {
                priceView.setText(getPriceNoLabel(mProduct.mYuShouInfo.yuShouPrice));
                priceUnitView.setVisibility(VISIBLE);
                priceView.setVisibility(VISIBLE);
            } else {
                priceUnitView.setVisibility(GONE);
                priceView.setVisibility(GONE);
            }
        }
        // 副标题
        if (!TextUtils.isEmpty(mProduct.beltShowTxt)) {
            beltShowTxtView.setText(mProduct.beltShowTxt);
        }

        // 倒计时
        String showTime = "";
        if (!TextUtils.isEmpty(mProduct.beltCountDownTips) && !TextUtils.isEmpty(mProduct.beltCountDownTime)) {
            showTime = mProduct.beltCountDownTips + mProduct.beltCountDownTime;
        } else if (!TextUtils.isEmpty(mProduct.beltCountDownTips)) {
            showTime = mProduct.beltCountDownTips;
        } else if (!TextUtils.isEmpty(mProduct.beltCountDownTime)) {
            showTime = mProduct.beltCountDownTime;
        }
        countdownTipsView.setText(showTime);
        // Only shared-buy with time left runs a live countdown; presale always shows the static
        // text.
        if (isShareBuy) {
            if (mProduct.leftTime <= 0) {
                // 结束
                countdownTipsView.setVisibility(VISIBLE);
                countdownLabelView.setVisibility(GONE);
                beltShareBuyCountdownView.setVisibility(GONE);
            } else {
                // 未结束
                countdownTipsView.setVisibility(GONE);
                countdownLabelView.setVisibility(VISIBLE);
                beltShareBuyCountdownView.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(mProduct.beltCountDownTips)) {
                    countdownLabelView.setText(mProduct.beltCountDownTips);
                }
                initCountdownView(beltShareBuyCountdownView, true);
            }
        } else {
            countdownTipsView.setVisibility(VISIBLE);
            countdownLabelView.setVisibility(GONE);
            beltShareBuyCountdownView.setVisibility(GONE);
        }
        // 字体颜色
        if (!TextUtils.isEmpty(mProduct.fontColor)) {
            try {
                beltShowTxtView.setTextColor(Color.parseColor(mProduct.fontColor));
                priceUnitView.setTextColor(Color.parseColor(mProduct.fontColor));
                priceView.setTextColor(Color.parseColor(mProduct.fontColor));
                countdownTipsView.setTextColor(Color.parseColor(mProduct.fontColor));
                countdownLabelView.setTextColor(Color.parseColor(mProduct.fontColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both price views get the same font as in the big-promotion belt.
        FontsUtil.changeTextFont(priceUnitView, 4099);
        FontsUtil.changeTextFont(priceView, 4099);
    }

    /**
     * Removes every occurrence of a resource string from the price; null, empty or strings without
     * it are returned unchanged. The resource text is used as a regex by replaceAll.
     */
    private String getPriceNoLabel(String price) {
        if (TextUtils.isEmpty(price) || !price.contains(mContext.getResources().getString(R.string.go))) {
            return price;
        }
        price = price.replaceAll(mContext.getResources().getString(R.string.go), "");
        return price;
    }

    private void initCountdownView(final CountdownView countdownView, final boolean isShareBuy) {
        // Custom style overrides for divider and text sizing; the other values come from
        // CountdownView.Style.DEFAULT.
        countdownView.init(new CountdownView.Style.AdapterStyle(CountdownView.Style.DEFAULT) {
            @Override
            public int dividerColor() {
                return R.color.bw;
            }

            @Override
            public int dividerSizeSp() {
                return 18;
            }

            @Override
            public int dividerWidthDp() {
                return 9;
            }

            @Override
            public int textBackground() {
                return R.drawable.pd_belt_countdown_view_text_bg;
            }

            @Override
            public int textSizeSp() {
                return 14;
            }
        }, false);
        // For example, leftTime 3600 starts a one-hour countdown; the listener is attached right
        // after the countdown starts.
        countdownView.startCountDown(mProduct.leftTime, TimeUnit.SECONDS);
        countdownView.setOnCountdownListener(new CountdownView.OnCountdownListener() {
            @Override
            public void onTick(long remainMillisUntilFinish) {

            }

            @Override
            public void onFinish() {
                // After onDestroy no event is posted; only the shared-buy belt asks the activity
                // to refresh the product when time runs out.
                if (mIsDestroy) {
                    return;
                }
                if (isShareBuy) {
                    // mDetailManager can be null if no holder exists for the product's manage key,
                    // and then no refresh is posted.
                    if (mDetailManager != null) {
                        mDetailManager.postEvent("pd_ProductDetailActivity", "pd_PDTopViewrefreshProduct", null);
                    }
                }
            }

        });
    }

    /**
     * Set in setPromotionData and read only by the countdown finish handler.
     */
    private EventBusHolder mDetailManager;

}
