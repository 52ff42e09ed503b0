/*
 * Fetches the first three questions and answers for a sku and posts them as a DataEvent keyed
 * detail_question_answer_key. Both the success and failure paths post a Pair of the result entity,
 * or null, and the constructor's data, so each error or non-empty response yields one event.
 */
package app.productdetail.shophot;

import android.util.Pair;

import app.event.DataEvent;

import com.jd.framework.json.JDJSON;
import com.jd.lib.productdetail.core.entitys.questionanswer.PDQuestionAnswerEntity;
import com.jd.lib.productdetail.core.entitys.questionanswer.QuestionResponseEntity;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionAnswerProtocol extends ProductDetailProtocol {
	/**
	 * Returned by getEffect, so setting it before buildSetting changes the effect sent with the
	 * request.
	 */
	public int effect = 0;

	public QuestionAnswerProtocol(final String tag,Object data) {
		super(tag, data);
	}

	@Override
	protected int getEffect() {
		return effect;
	}

	@Override
	protected String getFunctionId() {
		return "getPageQuestionList";
	}

	@Override
	protected JSONObject buildJsonParams(JSONObject json, Object[] args) {
		try {
			//skuId
			json.put("skuId", args[0]);
			//login
			json.put("loginType", args[1]);
			// Page and size are fixed: page 1 with 3 items.
			json.put("page", "1");
			json.put("pageSize", "3");
		} catch (JSONException e) {
			if (Log.D) {
				Log.d("PDQuestionAnswerProtocol", "JSONException -->> ", e);
			}
		}
		return json;
	}

	@Override
	protected boolean isNotifyUser() {
		return false;
	}

	@Override
	protected void onFailure(HttpError error) {
		if (Log.D) {
			Log.d("PDQuestionAnswerProtocol", "errorCode===" + error.getErrorCode() + "errorString===" + error.getErrorCodeStr());
		}
		EventBusHolder.getDefault().post(new DataEvent("detail_question_answer_key",
				new Pair<PDQuestionAnswerEntity, Object>(null, data), this.tag));
	}
	@Override
	protected Object parseResponse(String json) {
		PDQuestionAnswerEntity entity = null;
		try {
			QuestionResponseEntity questionResponseEntity = JDJSON.parseObject(json, QuestionResponseEntity.class);
			// When isHideQA is set the entity stays null, which listeners receive the same as a
			// parse failure.
			if (questionResponseEntity != null && !questionResponseEntity.isHideQA) {
				entity=questionResponseEntity.result;
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (Log.D) {
				Log.e("format error", e.getMessage());
			}
		}
		EventBusHolder.getDefault().post(new DataEvent("detail_question_answer_key",
				new Pair<PDQuestionAnswerEntity, Object>(entity, data), this.tag));
		return entity;
	}
}
