package app.productdetail.shophot;

import app.event.DataEvent;

import com.jd.framework.json.JDJSON;
import com.jd.lib.productdetail.core.entitys.suitstyle.PDPackSuitPriceEntity;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.corelib.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests the price of a pack for the chosen skus and posts it under "detail_pack_price_key"
 * tagged with the tag. Args: suitId, the pack's sku ids comma-joined (the chosen one in its
 * place), mainSkuId, the chosen skuId. A failure posts nothing.
 */
public class PackPriceRequest extends ProductDetailProtocol {

    public PackPriceRequest(String tag) {
        super(tag);
    }

    @Override
    protected String getFunctionId() {
        return "packPrice";
    }

    @Override
    protected JSONObject buildJsonParams(JSONObject json, Object[] args) {
        try {
            json.put("suitId", args[0]);
            json.put("skuIds", args[1]);
            json.put("mainSkuId", args[2]);
            json.put("skuId", args[3]);
        } catch (JSONException e) {
            if (Log.D) {
                Log.d("PackPriceRequest", "JSONException -->> ", e);
            }
        }
        return json;
    }

    @Override
    protected Object parseResponse(String json) {
        PDPackSuitPriceEntity entity = null;
        try {
            entity = JDJSON.parseObject(json, PDPackSuitPriceEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (entity != null) {
            EventBusHolder.getDefault().post(new DataEvent("detail_pack_price_key", entity, tag));
        }
        return entity;
    }
}
