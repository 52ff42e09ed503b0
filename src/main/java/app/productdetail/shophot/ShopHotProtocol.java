/*
 * Sends the "shophot" request for one SKU and hands the outcome to subscribers on the shared event
 * bus, not only through the return value. A parsed PDShopHotEntity is posted under
 * "detail_shop_hot_key", paired with the inherited data and tag. A network failure posts the same
 * key with a null entity, so listeners see both outcomes and tell them apart by the pair's first
 * value.
 */
package app.productdetail.shophot;

import android.util.Pair;

import app.event.DataEvent;

import com.jd.framework.json.JDJSON;
import com.jd.lib.productdetail.core.entitys.PDShopHotEntity;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情：店铺热销（shophot）请求
 *
 */

public class ShopHotProtocol extends ProductDetailProtocol {
    public ShopHotProtocol(String funcUuid, Object data) {
        super(funcUuid, data);
    }
    public int pageNum = 0;
    @Override
    protected String getFunctionId() {
        return "shophot";
    }

    @Override
    protected int getEffect() {
        return pageNum;
    }

    @Override
    protected boolean isNotifyUser() {
        return false;
    }

    @Override
    protected JSONObject buildJsonParams(JSONObject paramsJson, Object[] pampaArray) {
        try {
            // The SKU id must be the first parameter; only JSONException is caught here.
            paramsJson.put("skuId", pampaArray[0]);
        } catch (JSONException e) {
            if (Log.D) Log.d("PDShopHotProtocol", "JSONException -->> ", e);
        }
        return paramsJson;
    }

    @Override
    protected Object parseResponse(String responseStr) {
        PDShopHotEntity shopHotEntity = null;
        try {
            shopHotEntity = JDJSON.parseObject(responseStr, PDShopHotEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            if (Log.D) Log.e("format error", e.getMessage());
        }
        // A response that fails to parse leaves the entity null, so no event is posted and null is
        // returned.
        if (shopHotEntity != null) {
            EventBusHolder.getInstance().post(new DataEvent("detail_shop_hot_key", new Pair(shopHotEntity, data), tag));
        }

        return shopHotEntity;
    }

    @Override
    protected void onFailure(HttpError error) {
        EventBusHolder.getInstance().post(new DataEvent("detail_shop_hot_key", new Pair(null, data), tag));
    }
}
