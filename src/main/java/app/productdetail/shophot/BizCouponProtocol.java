/*
 * Requests business data for a product page and reports the smart coupon found in it over the
 * event bus. The base class builds the HTTP setting from the fourteen positional args passed to
 * setArgs. It calls parseResponse on a non-empty body and onFailure on an error, and both paths
 * post a DataEvent keyed detail_biz_data_key carrying this request's tag. Listeners get the
 * SmartCoupon or null, never the whole response.
 */
package app.productdetail.shophot;

import android.text.TextUtils;

import app.event.DataEvent;

import com.jd.framework.json.JDJSON;
import com.jd.lib.productdetail.core.entitys.coupon.PDBizCouponData;
import com.jd.lib.productdetail.core.entitys.coupon.PDBizData;
import com.jd.lib.productdetail.core.entitys.coupon.PDData;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.common.entity.SmartCoupon;
import com.weltetia.jdsdk.network.toolbox.HttpError;

import org.json.JSONObject;

public class BizCouponProtocol extends ProductDetailProtocol {
    public BizCouponProtocol(String tag, Object data) {
        super(tag, data);
    }

    @Override
    protected String getFunctionId() {
        return "getProductPageBizData";
    }

    @Override
    protected int getEffect() {
        return 0;
    }

    @Override
    protected JSONObject buildJsonParams(JSONObject json, Object[] args) {
        // Args must be in this order, wareId at index 0 and canSellIndividually at index 13; with
        // fewer than fourteen args the array access throws, the catch logs it, and the keys put
        // before that index are still sent.
        try {
            json.put("wareId", args[0]);
            json.put("name", args[1]);
            json.put("isPop", args[2]);
            json.put("isOP", args[3]);
            json.put("category", args[4]);
            json.put("brandId", args[5]);
            json.put("venderId", args[6]);
            json.put("venderType", args[7]);
            json.put("jdPrice", args[8]);
            json.put("offShelf", args[9]);
            json.put("stockStatus", args[10]);
            json.put("isYuShou", args[11]);
            json.put("showSharebuy", args[12]);
            json.put("canSellIndividually", args[13]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    protected void onFailure(HttpError error) {
        EventBusHolder.getDefault().post(new DataEvent("detail_biz_data_key", null, this.tag));
    }

    @Override
    protected Object parseResponse(String json) {
        PDBizCouponData bizCouponData = null;
        // An empty body, a code other than "0", any null step in data.bizData.smartCoupon or a
        // parse exception all fall through to the null post below, so each call posts exactly one
        // event.
        if (!TextUtils.isEmpty(json)) {
            try {
                bizCouponData = JDJSON.parseObject(json, PDBizCouponData.class);
                if (bizCouponData != null) {
                    if (TextUtils.equals("0", bizCouponData.code)) {
                      PDData pdData = bizCouponData.data;
                      if (pdData != null) {
                          PDBizData bizData = pdData.bizData;
                          if (bizData != null) {
                              SmartCoupon smartCoupon = bizData.smartCoupon;
                              if (smartCoupon != null) {
                                  EventBusHolder.getDefault().post(new DataEvent("detail_biz_data_key", smartCoupon, this.tag));
                                  return bizCouponData;
                              }
                          }
                      }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        EventBusHolder.getDefault().post(new DataEvent("detail_biz_data_key", null, this.tag));
        return bizCouponData;
    }
}
