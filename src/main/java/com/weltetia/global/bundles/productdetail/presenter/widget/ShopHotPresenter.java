/*
 * Requests hot shop items for the product's SKU and hands the replies to a ShopHotView.
 * requestShopHot queues a ShopHotProtocol on the activity's HttpGroup. The bus subscription opens
 * in onAttach and closes in onDetach, so replies reach this presenter only while it has a view.
 * onEventMainThread keeps events whose tag equals the detail's manage key and whose key is the
 * shop-hot key, and forwards any Pair payload to the view.
 */
package com.weltetia.global.bundles.productdetail.presenter.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.jd.lib.productdetail.core.entitys.PDShopHotEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.global.bundles.productdetail.fragment.CountdownHolder;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import app.event.DataEvent;
import app.productdetail.shophot.ShopHotProtocol;
import app.productdetail.view.ShopHotView;

public class ShopHotPresenter extends BasePresenter<ShopHotView> {
    private Context context;
    /**
     * Supplies skuId for requests and mManageKey for matching reply events.
     */
    private ProductDetailEntity detail;


    public ShopHotPresenter(Context context, ProductDetailEntity detailEntity) {
        this.context = context;
        this.detail = detailEntity;
    }

    /**
     * floorUpdate must be non-null. Its manage key tags the reply, while detail.skuId
     * is the request argument. Only the first page is requested. context must be a BaseActivity.
     */
    public void requestShopHot(CountdownHolder.FloorUpdate floorUpdate) {
        ShopHotProtocol protocol = new ShopHotProtocol(floorUpdate.getManageKey(), floorUpdate);
        protocol.setArgs(detail.skuId);
        protocol.pageNum = 1;
        // If the activity returns no HttpGroup, the request is not sent and no reply event
        // follows.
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
        ShopHotView view = (ShopHotView) baseView;
        registerBus();
    }

    @Override
    protected void onDetach(IBaseUI baseView) {
        ShopHotView view = (ShopHotView) baseView;
        unregisterBus();
    }

    public void onEventMainThread(DataEvent data) {
        // A null event or a missing view ends handling here.
        if (data == null || getUI() == null) {
            return;
        }

        if (!TextUtils.equals(data.tag, detail.mManageKey)) {
            return;
        }
        // data.key must be non-null, because switching on a null String throws
        // NullPointerException.
        switch (data.key) {
            case "detail_shop_hot_key":
                // 给 shopHot 设置数据
                if (data.data instanceof Pair){
                    PDShopHotEntity entity = null;
                    // If first has another type, entity stays null and showShopHot is still called
                    // with null.
                    if(((Pair) data.data).first instanceof PDShopHotEntity){
                        entity = (PDShopHotEntity) ((Pair) data.data).first;
                    }
                    // The second element goes to the view without a type check, so a Pair with any
                    // second value reaches showShopHot.
                    getUI().showShopHot(entity,((Pair) data.data).second);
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
