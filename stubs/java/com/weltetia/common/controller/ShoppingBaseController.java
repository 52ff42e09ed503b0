// Stand-in for the host SDK's cart controller: adds skus and packs to the cart kept by the API server
// (function "cartAdd": {"items":[{"skuId","num"}], "gifts", "pin", "area"} -> {resultCode (0 = added),
// resultMsg, cartNum}) and remembers the cart's item count from the last reply.
package com.weltetia.common.controller;

import android.text.TextUtils;
import android.widget.Toast;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.R;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ShoppingBaseController {

    private static volatile int productCount;

    /** The number of items in the cart, as the server's last cart reply counted them. */
    public static int getProductCount() {
        return productCount;
    }

    public static String getResultMsg(CartResponse response) {
        if (response == null || TextUtils.isEmpty(response.getResultMsg())) {
            return BaseApplication.getInstance().getString(R.string.host_cart_failed);
        }
        return response.getResultMsg();
    }

    /**
     * Adds the skus and the packs (each of their skus times the pack count) at once. The three flags are the
     * host's UI options (progress, dialogs, tracking) and change nothing here.
     */
    public static void addMultiProductToCart(BaseActivity activity, List<CartSkuSummary> skus,
                                             List<CartPackSummary> packs, final ShoppingListener listener,
                                             boolean showProgress, boolean notifyUser, boolean track) {
        listener.onReady();
        send(activity, items(skus, packs), null, new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            @Override
            public void onEnd(HttpResponse response) {
                listener.onEnd(toCartResponse(response.getFastJsonObject()));
            }

            @Override
            public void onError(HttpError error) {
                listener.onError(error.getMessage());
            }
        });
    }

    /**
     * The product page's add to cart: the sku, its chosen gifts and its service-plus packs. The server's
     * message is toasted; the listener learns whether the cart took it.
     */
    public static void addOneProductInPDP(final BaseActivity activity, CartSkuSummary sku, ArrayList<String> giftPoolIds,
                                          ArrayList<CartPackSummary> packs, final PDShoppingCartListener listener,
                                          boolean isCartRecommend, String skuTag) {
        List<CartSkuSummary> skus = new ArrayList<CartSkuSummary>();
        skus.add(sku);
        send(activity, items(skus, packs), giftPoolIds, new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            @Override
            public void onEnd(HttpResponse response) {
                CartResponse cartResponse = toCartResponse(response.getFastJsonObject());
                Toast.makeText(activity, getResultMsg(cartResponse), Toast.LENGTH_SHORT).show();
                listener.refreshPDView(cartResponse.getResultCode() == 0);
            }

            @Override
            public void onError(HttpError error) {
                Toast.makeText(activity, TextUtils.isEmpty(error.getMessage()) ? getResultMsg(null) : error.getMessage(),
                        Toast.LENGTH_SHORT).show();
                listener.refreshPDView(false);
            }
        });
    }

    private static JSONArray items(List<CartSkuSummary> skus, List<CartPackSummary> packs) {
        JSONArray items = new JSONArray();
        if (skus != null) {
            for (CartSkuSummary sku : skus) {
                items.put(item(sku.getSkuId(), sku.getNum()));
            }
        }
        if (packs != null) {
            for (CartPackSummary pack : packs) {
                for (CartSkuSummary sku : pack.getSkus()) {
                    items.put(item(sku.getSkuId(), sku.getNum() * pack.getNum()));
                }
                for (CartSkuSummary service : pack.getServicePlus()) {
                    items.put(item(service.getSkuId(), service.getNum()));
                }
            }
        }
        return items;
    }

    private static JSONObject item(String skuId, int num) {
        try {
            return new JSONObject().put("skuId", skuId).put("num", num);
        } catch (JSONException e) {
            throw new IllegalArgumentException(skuId, e);
        }
    }

    private static void send(BaseActivity activity, JSONArray items, List<String> gifts, HttpGroup.OnCommonListener listener) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("cartAdd");
        setting.setHost(Configuration.getWareHost());
        setting.putJsonParam("items", items);
        if (gifts != null) {
            setting.putJsonParam("gifts", gifts);
        }
        if (LoginUserBase.hasLogin()) {
            setting.putJsonParam("pin", LoginUserBase.getLoginUserName());
        }
        AddressGlobal address = AddressUtil.getAddressGlobal();
        if (address != null) {
            setting.putJsonParam("area", address.getIdProvince() + "_" + address.getIdCity() + "_"
                    + address.getIdArea() + "_" + address.getIdTown());
        }
        setting.setListener(listener);
        activity.getHttpGroupaAsynPool().add(setting);
    }

    private static CartResponse toCartResponse(JDJSONObject json) {
        if (json.containsKey("cartNum")) {
            productCount = json.optInt("cartNum");
        }
        return new CartResponse(json.optInt("resultCode", 1), json.optString("resultMsg"));
    }

    /** Callbacks of addMultiProductToCart. */
    public interface ShoppingListener {
        void onReady();

        void onEnd(CartResponse response);

        void onError(String message);
    }

    /** Callback of addOneProductInPDP: whether the cart took the sku. */
    public interface PDShoppingCartListener {
        void refreshPDView(boolean isSuccess);
    }
}
