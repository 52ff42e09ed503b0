/*
 * A question-and-answer floor uses a PDQuestionAnswerInfoView built in code as its root instead of
 * one taken from a layout id, which is why initView is empty. A tap builds a JSON description of a
 * target screen for the product's skuId and puts it into a deep-link URI for
 * OpenAppJumpController, then sends a click report. showData stores in shared preferences whether
 * the product has any questions and passes the entity to the view. The preference is written on
 * every showData call, and it is false whenever the data is missing or of another type.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.questionanswer.PDQuestionAnswerEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.weltetia.common.entity.ProductDetailEntityBase;
import com.weltetia.common.jump.OpenAppJumpController;
import com.weltetia.global.bundles.productdetail.view.PDQuestionAnswerInfoView;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;
import com.weltetia.sdk.log.Log;

/**
 * 问答
 */
public class PDQuestionAnswerFloor extends BaseFloor{
    /**
     * Shared-preferences key for the boolean showing whether the last product shown had questions.
     */
    private String HAVE_QA = "lib_pd_have_qa";           //是否已经存在QA问答

    private PDQuestionAnswerInfoView questionAnswerInfoView;
    
    public PDQuestionAnswerFloor(Context context, ProductDetailEntity productEntity, int key, ViewGroup parent) {
        super(context, productEntity, key, parent);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreatedView() {
        this.questionAnswerInfoView = new PDQuestionAnswerInfoView(mContext,mProduct);
        // The root view is assigned here by hand because this floor never sets mLayoutId.
        this.mRootView = questionAnswerInfoView;

        questionAnswerInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws ClassCastException if the floor's context is not an Activity.
                Activity mActivity = (Activity) getContext();
                String skuId = mProduct.skuId;
                String questionId = null;
                // With an empty or null skuId no jump happens, but the click report below is still
                // sent on every tap.
                if(!TextUtils.isEmpty(skuId)){
                    Intent intent = new Intent();
                    JsonObject uriParamObj = new JsonObject();
                    uriParamObj.addProperty("category", "jump");
                    uriParamObj.addProperty("des", "threactcommon");
                    uriParamObj.addProperty("modulename", "JDTHReactCustomerQA");
                    uriParamObj.addProperty("appname", "JDTHReactCustomerQA");
                    uriParamObj.addProperty("ishidden", "true");

                    JsonObject paramsObj = new JsonObject();
                    paramsObj.addProperty("skuId", skuId);
                    if (!TextUtils.isEmpty(questionId)) {
                        paramsObj.addProperty("questionId", questionId);
                    }
                    uriParamObj.add("param", paramsObj);

                    // The URI is logged only when the debug flag Log.D is on.
                    if (Log.D) {
                        android.util.Log.d("PDDeepLinkHelper", "getQuestionUri====" + uriParamObj.toString());
                    }
                    Uri uri = Uri.parse("openjdthai://virtual?params=" + uriParamObj.toString());
                    intent.setData(uri);

                    OpenAppJumpController.dispatchJumpRequest(mActivity, intent);
                }
                //上报
                JDMtaUtils.sendCommonData4ProductDetail(JdSdk.getInstance().getApplication().getApplicationContext(),
                        "QA_Detail_Button","","onClick",
                        "QA_Detail","","","","","","",null
                );
            }
        });
    }

    @Override
    protected void onDestroyView() {
        questionAnswerInfoView = null;
    }

    @Override
    public void showData(FloorEntity data) {
        if(data != null &&  data.mData != null && data.mData instanceof PDQuestionAnswerEntity) {

            PDQuestionAnswerEntity questionAnswerEntity = ((PDQuestionAnswerEntity) data.mData);
            boolean haveQa = false;
            if(questionAnswerEntity != null) {
                // Any nonzero questionCount counts as having questions, so 3 gives true and 0
                // gives false.
                haveQa = questionAnswerEntity.questionCount != 0;
            }
            // The flag is stored before the view is updated, so it is already written even if
            // showData on the view fails.
            SharedPreferencesUtil.putBoolean(HAVE_QA, haveQa);

            questionAnswerInfoView.showData((PDQuestionAnswerEntity) data.mData);
            return;
        }
        // Null data, a null mData, or a different entity type stores false and leaves the view
        // showing what it had before.
        SharedPreferencesUtil.putBoolean(HAVE_QA, false);
    }

    @Override
    protected int getFloorPaddingTop() {
        // Zero top and bottom padding lets the custom view control its own spacing.
        return 0;
    }

    @Override
    protected int getFloorPaddingBottom() {
        return 0;
    }
}
