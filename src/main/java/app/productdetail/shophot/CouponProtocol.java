/*
 * Fetches the coupons for one sku and posts them on the event bus as a DataEvent keyed
 * detail_coupon_list_key. Each post carries a Pair whose first item is the coupon list, or null
 * when there is nothing to show or the request failed. Its second item is the data given to the
 * constructor, so the listener can match the result to its caller. Setting notifyUser before
 * buildSetting is called makes the HTTP setting notify the user.
 */
package app.productdetail.shophot;

import android.util.Pair;

import app.event.DataEvent;

import com.jd.framework.json.JDJSON;
import com.jd.lib.productdetail.core.entitys.coupon.PDCouponBaseEntity;
import com.jd.lib.productdetail.core.entitys.coupon.PDCouponMapEntity;
import com.jd.lib.productdetail.core.utils.CouponUtils;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponProtocol extends ProductDetailProtocol {
    /**
     * Read by isNotifyUser when the setting is built, so changes after buildSetting have no effect
     * on that request.
     */
    public boolean notifyUser = false;

    public CouponProtocol(String tag, Object data) {
        super(tag, data);
    }

    @Override
    protected String getFunctionId() {
        return "coupon";
    }

    @Override
    protected int getEffect() {
        return 0;
    }

    @Override
    protected JSONObject buildJsonParams(JSONObject json, Object[] args) {
        try {
            //skuId
            json.put("skuId", args[0]);
        } catch (JSONException e) {
            if (Log.D) {
                Log.d("PDCouponProtocol", "JSONException -->> ", e);
            }
        }
        return json;
    }

    @Override
    protected boolean isNotifyUser() {
        return notifyUser;
    }

    @Override
    protected void onFailure(HttpError error) {
        EventBusHolder.getDefault().post(new DataEvent("detail_coupon_list_key",
                new Pair<List<PDCouponMapEntity>, Object>(null, data), this.tag));
    }

    @Override
    protected Object parseResponse(String json) {
        PDCouponBaseEntity couponDataBase = null;
        // A parse exception leaves couponDataBase null, which takes the last else branch and posts
        // a null list.
        try {
            couponDataBase = JDJSON.parseObject(json, PDCouponBaseEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            if (Log.D) {
                Log.e("format error", e.getMessage());
            }
        }

        if (couponDataBase != null) {
            PDCouponMapEntity couponInfo = couponDataBase.couponInfo;
            if (couponInfo != null) {
                // Either list alone is enough; for example canUseCoupons null and canJoinCoupons
                // non-null still goes through CouponUtils.toCouponList.
                boolean hasCouponData = (couponInfo.canUseCoupons != null || couponInfo.canJoinCoupons != null);
                if (hasCouponData) {
                    List couponMoreBeans = CouponUtils.toCouponList(couponInfo);
                    EventBusHolder.getDefault().post(new DataEvent("detail_coupon_list_key",
                            new Pair<List<PDCouponMapEntity>, Object>(couponMoreBeans, data), this.tag));
                } else {
                    EventBusHolder.getDefault().post(new DataEvent("detail_coupon_list_key",
                            new Pair<List<PDCouponMapEntity>, Object>(null, data), this.tag));
                }
            } else {
                EventBusHolder.getDefault().post(new DataEvent("detail_coupon_list_key",
                        new Pair<List<PDCouponMapEntity>, Object>(null, data), this.tag));
            }
        } else {
            EventBusHolder.getDefault().post(new DataEvent("detail_coupon_list_key",
                    new Pair<List<PDCouponMapEntity>, Object>(null, data), this.tag));
        }
        // The base listener does not use the returned entity; consumers only see the posted event.
        return couponDataBase;
    }
}
