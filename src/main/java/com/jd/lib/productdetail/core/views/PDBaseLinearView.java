/*
 * A LinearLayout base that ties a product-detail view to its page's module manager. initParamData
 * reads the product's manage key, gets or creates that key's EventBusHolder, and registers the
 * view only when getActionName is non-empty. Once registered, the holder's sendEvent and query
 * reach refreshView and getData while isValid is true. Subclasses build their children in
 * initView, which runs after XML inflation.
 */
package com.jd.lib.productdetail.core.views;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.utils.EventBusHolder;

import de.greenrobot.event.EventBus;

/**
 * LinearLayout twin of PDBaseRelativeView: a product-detail view bound to one page's manager.
 */
public abstract class PDBaseLinearView extends LinearLayout implements EventBusHolder.DetailModule{
    protected Context mContext;
    protected EventBusHolder mDetailManager;
    protected String mManagerKey;
    protected ProductDetailEntity mProduct;
    public PDBaseLinearView(Context context) {
        super(context);
        mContext = context;
    }

    public PDBaseLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public EventBus getEventBus(){
        return EventBusHolder.getEventBus();
    }

    /**
     * Must run before mDetailManager or mManagerKey is used; calling it twice is harmless, since
     * the holder skips a module it already has.
     */
    public void initParamData(ProductDetailEntity product) {
        mProduct = product;
        mManagerKey = mProduct.mManageKey;
        mDetailManager = EventBusHolder.getManager(mManagerKey);
        // Only views that handle an action register with the manager
        if (!TextUtils.isEmpty(getActionName())) {
            mDetailManager.registerModule(this);
        }
    }

    /**
     * Called when the owning layer or floor goes away; subclasses drop their views here.
     */
    public void onDestoryView(){
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }
    protected abstract void initView();

    /**
     * Returning null keeps the view unregistered; a subclass returning a name starts receiving
     * events.
     */
    @Override
    public String getActionName() {
        return null;
    }

    @Override
    public void refreshView(String action, Bundle data) {

    }

    @Override
    public Object getData(String action) {
        return null;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
