package com.jd.lib.productdetail.core.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jd.lib.productdetail.core.entitys.coupon.PDCouponMapEntity;
import com.jd.lib.productdetail.core.entitys.coupon.PdCouponEntity;
import com.weltetia.common.utils.DecimalFormatUtils;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;
import java.util.UUID;

/**
 * Product-detail helpers: click and exposure tracking (handed to the host's MTA client), price
 * texts, screen size, view snapshots and the page manage keys.
 */
public class PDTracker {
    private static final String PAGE = "Productdetail_MainPage";

    /**
     * Whether the lego (template) page is in use; synced from each parsed skuDyInfo and sent with
     * the next one.
     */
    public static boolean isLego = true;

    private static String currentKey;

    // ---- tracking ----

    private static void send(String eventFunc, String eventId, String param, String page) {
        Context context = JdSdk.getInstance().getApplicationContext();
        JDMtaUtils.sendCommonData(context, eventId, param == null ? "" : param, eventFunc, page, "", "", "", page);
    }

    public static void trackClick(String eventId, String param) {
        send("onClick", eventId, param, PAGE);
    }

    public static void trackEvent(String eventId, String param) {
        trackClick(eventId, param);
    }

    public static void track(String eventId, String param) {
        trackClick(eventId, param);
    }

    public static void trackSkuEvent(String eventId, String skuId) {
        trackClick(eventId, skuId);
    }

    public static void sendClick(String eventId, String param) {
        trackClick(eventId, param);
    }

    public static void sendEvent(String eventId, String param) {
        trackClick(eventId, param);
    }

    public static void onClick(String eventId, String param) {
        trackClick(eventId, param);
    }

    public static void sendClickEvent(String eventId, String jsonParam) {
        trackClick(eventId, jsonParam);
    }

    public static void sendJsonEvent(String eventId, String jsonParam) {
        sendExposure(eventId, jsonParam);
    }

    public static void sendClickData(String eventId, String param, String page) {
        send("onClick", eventId, param, page);
    }

    public static void sendExposure(String eventId, String param) {
        send("onExposure", eventId, param, PAGE);
    }

    public static void sendExposureData(String eventId, String param) {
        sendExposure(eventId, param);
    }

    public static void sendExposureData(String eventId, String param, String page) {
        send("onExposure", eventId, param, page);
    }

    // ---- texts ----

    /**
     * Label (currency) followed by the price, e.g. "￥" and "99.00". With smallLabel the label is
     * drawn at 60% of the text size.
     */
    public static CharSequence buildPriceText(String label, String price, boolean smallLabel) {
        String symbol = label == null ? "" : label;
        SpannableString text = new SpannableString(symbol + (price == null ? "" : price));
        if (smallLabel && symbol.length() > 0) {
            text.setSpan(new RelativeSizeSpan(0.6f), 0, symbol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    public static CharSequence formatPrice(String label, String price, boolean smallLabel) {
        return buildPriceText(label, price, smallLabel);
    }

    /**
     * Price as "1,299.00" after its label; a text that is no number is kept as it is.
     */
    public static String formatPrice(String price, String label) {
        return (label == null ? "" : label) + DecimalFormatUtils.formatPrice(price);
    }

    /**
     * Label and price, the label at labelSizeDp.
     */
    public static CharSequence formatPriceWithLabel(String label, String price, int labelSizeDp) {
        String symbol = label == null ? "" : label;
        SpannableString text = new SpannableString(symbol + (price == null ? "" : price));
        if (symbol.length() > 0) {
            text.setSpan(new AbsoluteSizeSpan(labelSizeDp, true), 0, symbol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * A count with thousands separators: 12345 gives "12,345".
     */
    public static String formatCount(int count) {
        return String.format("%,d", count);
    }

    /**
     * Shows the text, or hides the view when the text is empty.
     */
    public static void showText(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    /**
     * A "copy" bubble centred above the view whose top is at screen y "top"; a tap puts the text on
     * the clipboard and closes the bubble.
     */
    public static void showCopyPopup(final Context context, String skuId, View anchor, final String text, String copyLabel, int width, int top) {
        TextView label = new TextView(context);
        label.setText(copyLabel);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0xCC000000);
        int padding = DPIUtil.dip2px(8);
        label.setPadding(padding, padding / 2, padding, padding / 2);
        final PopupWindow popup = new PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
                popup.dismiss();
            }
        });
        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popup.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Math.max(0, top - label.getMeasuredHeight()));
    }

    // ---- views ----

    /**
     * Sizes the view to the bitmap's proportions: the width follows a fixed height, otherwise the
     * view takes the bitmap's size.
     */
    public static void fitViewToBitmap(View view, Bitmap bitmap) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null || bitmap.getHeight() == 0) {
            return;
        }
        if (lp.height > 0) {
            lp.width = lp.height * bitmap.getWidth() / bitmap.getHeight();
        } else {
            lp.width = bitmap.getWidth();
            lp.height = bitmap.getHeight();
        }
        view.setLayoutParams(lp);
    }

    public static void setTagBitmap(View view, Bitmap bitmap) {
        fitViewToBitmap(view, bitmap);
    }

    /**
     * A snapshot of the view on the given background colour, or null while it has no size.
     */
    public static Bitmap createViewBitmap(int backgroundColor, View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        view.draw(canvas);
        return bitmap;
    }

    public static int getScreenWidth() {
        return DPIUtil.getWidth();
    }

    public static int getScreenHeight() {
        return DPIUtil.getHeight();
    }

    // ---- keys and data ----

    /**
     * A new key for one detail page's events; it becomes the current one.
     */
    public static String createManageKey() {
        currentKey = UUID.randomUUID().toString();
        return currentKey;
    }

    /**
     * The key made last, i.e. that of the detail page opened last.
     */
    public static String currentManagerKey() {
        return currentKey;
    }

    public static List<PdCouponEntity> toCouponList(PDCouponMapEntity map) {
        return CouponUtils.toCouponList(map);
    }
}
