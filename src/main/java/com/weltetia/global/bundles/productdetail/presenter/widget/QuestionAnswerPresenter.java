/*
 * Requests question-and-answer data for the product's SKU and hands the replies to a
 * QuestionAnswerView. requestQuestionAnswer builds a QuestionAnswerProtocol from the sub-tab id
 * and task key, sets the detail's skuId as its argument and queues the request on the activity's
 * HttpGroup. The bus subscription follows the view: onAttach registers and onDetach unregisters.
 * onEventMainThread accepts only events tagged with the detail's manage key and keyed as
 * question-answer data. It shows them only when the payload is a Pair whose second element is a
 * FloorUpdate.
 */
package com.weltetia.global.bundles.productdetail.presenter.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.questionanswer.PDQuestionAnswerEntity;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.global.bundles.productdetail.fragment.CountdownHolder;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import app.event.DataEvent;
import app.productdetail.shophot.QuestionAnswerProtocol;
import app.productdetail.view.QuestionAnswerView;

public class QuestionAnswerPresenter extends BasePresenter<QuestionAnswerView> {
    private Context context;
    /**
     * Supplies skuId for requests and mManageKey for filtering events, so it must be non-null
     * before either is used.
     */
    private ProductDetailEntity detail;

    public QuestionAnswerPresenter(Context context, ProductDetailEntity detailEntity) {
        this.context = context;
        this.detail = detailEntity;
    }

    public void requestQuestionAnswer(String fromSubTabId, Object taskKey) {
        QuestionAnswerProtocol protocol = new QuestionAnswerProtocol(fromSubTabId, taskKey);
        protocol.setArgs(detail.skuId, "2");
        protocol.effect = 1;
        // context must be a BaseActivity or this cast throws; if no HttpGroup comes back, the
        // request is dropped without any signal.
        final HttpGroup httpGroup = ((BaseActivity)context).getHttpGroupWithNPSGroup();
        HttpSetting httpSetting = protocol.buildSetting();
        if (httpGroup != null) {
            httpGroup.add(httpSetting);
        }
    }


    protected void registerBus() {
        if (!EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().register(this);
        }
    }

    protected void unregisterBus() {
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    protected void onAttach(IBaseUI baseView) {
        QuestionAnswerView view = (QuestionAnswerView) baseView;
        registerBus();
    }

    @Override
    protected void onDetach(IBaseUI baseView) {
        QuestionAnswerView view = (QuestionAnswerView) baseView;
        unregisterBus();
    }

    public void onEventMainThread(DataEvent data) {
        // Events that arrive while no view is attached are dropped here.
        if (data == null || getUI() == null) {
            return;
        }

        if (!TextUtils.equals(data.tag, detail.mManageKey)) {
            return;
        }
        // data.key must be non-null, because switching on a null String throws
        // NullPointerException.
        switch (data.key) {
            case "detail_question_answer_key":
                if (data.data instanceof Pair && ((Pair) data.data).second instanceof CountdownHolder.FloorUpdate) {
                    PDQuestionAnswerEntity entity = null;
                    // If first is not a PDQuestionAnswerEntity, entity stays null and the view is
                    // still called with it along with the update.
                    if (((Pair) data.data).first instanceof PDQuestionAnswerEntity) {
                        entity = (PDQuestionAnswerEntity) ((Pair) data.data).first;
                    }
                    Object update = ((Pair) data.data).second;
                    getUI().showQuestionAnswer(entity, update);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected IBaseUI createNullObject() {
        return null;
    }

    @Override
    protected void onSuspend() {

    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {

    }
}
