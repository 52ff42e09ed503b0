package com.weltetia.global.bundles.productdetail.app.protocol;

import android.util.Pair;

import app.event.DataEvent;
import app.productdetail.shophot.ProductDetailProtocol;

import com.jd.framework.json.JDJSON;
import com.jd.lib.productdetail.core.entitys.detailcomment.PdCommentInfo;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests the review summary of one sku (counts, score, first reviews; the reply body is the
 * PdCommentInfo) and posts it under "detail_comment_key" as a Pair of the info and this
 * protocol's data. Args: skuId[, storeId]. A failure or an unreadable reply posts a null info,
 * so the page stops waiting for the reviews.
 */
public class O2oStatsProtocol extends ProductDetailProtocol {

    public O2oStatsProtocol(String tag, Object data) {
        super(tag, data);
    }

    @Override
    protected String getFunctionId() {
        return "getCommentSummary";
    }

    @Override
    protected int getEffect() {
        return 0;
    }

    @Override
    protected JSONObject buildJsonParams(JSONObject json, Object[] args) {
        try {
            json.put("skuId", args[0]);
            if (args.length > 1) {
                json.put("storeId", args[1]);
            }
        } catch (JSONException e) {
            if (Log.D) {
                Log.d("O2oStatsProtocol", "JSONException -->> ", e);
            }
        }
        return json;
    }

    @Override
    protected void onFailure(HttpError error) {
        EventBusHolder.getDefault().post(new DataEvent("detail_comment_key",
                new Pair<PdCommentInfo, Object>(null, data), tag));
    }

    @Override
    protected Object parseResponse(String json) {
        PdCommentInfo commentInfo = null;
        try {
            commentInfo = JDJSON.parseObject(json, PdCommentInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBusHolder.getDefault().post(new DataEvent("detail_comment_key",
                new Pair<PdCommentInfo, Object>(commentInfo, data), tag));
        return commentInfo;
    }
}
