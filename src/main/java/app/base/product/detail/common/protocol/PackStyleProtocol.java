package app.base.product.detail.common.protocol;

import app.event.DataEvent;
import app.productdetail.shophot.ProductDetailProtocol;

import com.jd.framework.json.JDJSON;
import com.jd.lib.productdetail.core.entitys.suitstyle.PDPackStyleWareEntity;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.corelib.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests one pack product (image, name, price, big images and, when asked, its colour and size
 * rows) and posts it under "detail_pack_style_key" tagged with the tag. Args: skuId,
 * refreshColorSize (boolean), from ("productDetail"), mainSkuId, an extra value (sent empty),
 * storeId ("" unless O2O). A failure posts nothing.
 */
public class PackStyleProtocol extends ProductDetailProtocol {

    public PackStyleProtocol(String tag, Object data) {
        super(tag, data);
    }

    @Override
    protected String getFunctionId() {
        return "packStyle";
    }

    @Override
    protected JSONObject buildJsonParams(JSONObject json, Object[] args) {
        try {
            json.put("skuId", args[0]);
            json.put("refreshColorSize", args[1]);
            json.put("from", args[2]);
            json.put("mainSkuId", args[3]);
            json.put("extra", args[4]);
            json.put("storeId", args[5]);
        } catch (JSONException e) {
            if (Log.D) {
                Log.d("PackStyleProtocol", "JSONException -->> ", e);
            }
        }
        return json;
    }

    @Override
    protected Object parseResponse(String json) {
        PDPackStyleWareEntity entity = null;
        try {
            entity = JDJSON.parseObject(json, PDPackStyleWareEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (entity != null) {
            EventBusHolder.getDefault().post(new DataEvent("detail_pack_style_key", entity, tag));
        }
        return entity;
    }
}
