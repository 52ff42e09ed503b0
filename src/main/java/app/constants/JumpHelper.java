package app.constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkFillOrderHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkProductListHelper;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.jump.OpenAppJumpController;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.util.ArrayList;

/**
 * Navigation of the product-detail bundle to host pages: links, order form, product lists, the
 * group tower and the big-image viewer.
 */
public class JumpHelper {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    /**
     * An app link ("openjdthai://...") goes to the host's link router; any other url opens in the
     * host's web page, titled when a title is given. An empty url opens nothing.
     */
    public static void openUrl(Context context, String title, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (JumpUtil.isOpenAppScheme(url)) {
            OpenAppJumpController.dispatchJumpRequest(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return;
        }
        URLParamMap map = new URLParamMap();
        map.put("to", url);
        SerializableContainer container = new SerializableContainer();
        container.setMap(map);
        Bundle bundle = new Bundle();
        bundle.putSerializable("urlParamMap", container);
        bundle.putString("urlAction", "to");
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title);
        }
        DeepLinkCommonHelper.startWebActivity(context, bundle, false);
    }

    public static void open(Context context, String title, String url) {
        openUrl(context, title, url);
    }

    public static void jump(Context context, String title, String url) {
        openUrl(context, title, url);
    }

    public static void jumpToUrl(Context context, String title, String url) {
        openUrl(context, title, url);
    }

    public static void jumpToLink(Context context, String title, String url) {
        openUrl(context, title, url);
    }

    public static void openWebPage(Context context, String title, String url) {
        openUrl(context, title, url);
    }

    /**
     * The order form for skuNum of the sku; type is a FillOrder kind (NORMAL, PRESALE).
     */
    public static void toFillOrder(Context context, String skuId, int skuNum, String deliveryId,
                                   ArrayList<String> giftIds, ArrayList<String> serviceIds, int type) {
        DeepLinkFillOrderHelper.startFillOrder(context, skuId, skuNum, deliveryId, giftIds, serviceIds, type);
    }

    /**
     * The products a coupon can be used on (a product list entered from "inlet").
     */
    public static void openCouponInfo(Context context, int inlet, String couponInfo, String batchId, String storeId) {
        Bundle bundle = new Bundle();
        bundle.putInt("inlet", inlet);
        bundle.putString("tip", couponInfo);
        bundle.putString("batchId", batchId);
        bundle.putString("storeId", storeId);
        DeepLinkProductListHelper.startProductListActivity(context, bundle);
    }

    /**
     * The products of a promotion, headed by the product it was opened from.
     */
    public static void jumpToPromotion(Context context, String promoId, String skuId, String tip,
                                       String imageUrl, String name, String price) {
        Bundle bundle = new Bundle();
        bundle.putString("activityId", promoId);
        bundle.putString("skuId", skuId);
        bundle.putString("tip", tip);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("name", name);
        bundle.putString("price", price);
        bundle.putInt("inlet", 3);
        DeepLinkProductListHelper.startProductListActivity(context, bundle);
    }

    /**
     * The host's group "tower" page of a share-buy group.
     */
    public static void jumpToTower(Activity activity, String title, String towerId) {
        Bundle bundle = new Bundle();
        bundle.putString("towerId", towerId);
        JumpUtil.execJumpByDes("tower", activity, bundle);
    }

    /**
     * The host's big-image viewer on the images, opened at position; it answers requestCode with
     * "to_image_index" and "go_to_page_info".
     */
    public static void gotoBigImage(Context context, int position, int clickTimes, ArrayList<String> images,
                                    Bundle extras, int requestCode, String skuId) {
        Bundle bundle = new Bundle();
        if (extras != null) {
            bundle.putAll(extras);
        }
        bundle.putInt("position", position);
        bundle.putInt("clickTimes", clickTimes);
        bundle.putStringArrayList("images", images);
        bundle.putInt("requestCode", requestCode);
        bundle.putString("skuId", skuId);
        JumpUtil.execJumpByDes("bigImage", context, bundle);
    }

    public static void openBigImage(Context context, int position, int clickTimes, ArrayList<String> images,
                                    Bundle extras, int requestCode, String skuId) {
        gotoBigImage(context, position, clickTimes, images, extras, requestCode, skuId);
    }
}
