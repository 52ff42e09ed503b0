/*
 * Shows the delivery address and the product's shipping fee in a PDAddressView that serves as the
 * floor's whole root view. showData builds the address string from the saved AddressGlobal or from
 * the product's region fields. Tapping the floor posts "action_event_layer_address" on the floor's
 * event bus after a click track.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.event.SimpleEvent;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.global.bundles.productdetail.view.PDAddressView;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class PDServiceAddressFloor extends BaseFloor {
    /**
     * Same object as mRootView; it is set in onCreatedView and nulled in onDestroyView, so
     * showAddressInfo needs a live view.
     */
    private PDAddressView pdAddressView;

    public PDServiceAddressFloor(Context context, ProductDetailEntity product, int parsePosition, ViewGroup parent) {
        super(context, product, parsePosition, parent);
    }

    @Override
    protected void onCreatedView() {
        mRootView = pdAddressView = new PDAddressView(mContext);
    }

    @Override
    protected void initView() {}

    @Override
    protected void onDestroyView() {
        pdAddressView = null;
    }

    @NonNull
    private static List<String> filterNotNull(@NonNull String[] strings)
    {
        // Drops both null and empty strings and keeps the order; the input array itself must not
        // be null.
        List<String> list = new ArrayList<>(strings.length);
        for (String string : strings)
        {
            if (!TextUtils.isEmpty(string))
            {
                list.add(string);
            }
        }
        return list;
    }

    /**
     * Never returns an empty string; " " stands in for no address. With no AddressGlobal, or an
     * empty getWhere(), the street and the product's town, county, city and province are joined.
     * Example: a street "S", county "C" and all other parts empty give "S, C".
     */
    @NonNull
    private String getServiceAddress() {
        AddressGlobal addressGlobal = AddressUtil.getAddressGlobal();
        String address = (addressGlobal == null) ? null : addressGlobal.getWhere();

        if (TextUtils.isEmpty(address)) {
            String street = addressGlobal == null ? null : addressGlobal.getAddressDetail();

            // Parts are joined from most to least specific; the street is null when there is no
            // AddressGlobal.
            address = TextUtils.join(", ", filterNotNull(new String[]{street, mProduct.townName, mProduct.countyName ,mProduct.cityName, mProduct.provinceName }));
        }

        return TextUtils.isEmpty(address) ? " " : address;
    }

    @Override
    public void showData(FloorEntity data) {
        showAddressInfo(getServiceAddress());
    }

    private void showAddressInfo(@NonNull String serviceAddress) {
        pdAddressView.showAddressContentImg(serviceAddress);
        pdAddressView.showShippingContentImg(mProduct.shippingfee);

        // Each showData call replaces the previous listener with a new one.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mProduct == null){
                    return;
                }
                // Only taps that PDHelper.canClick accepts are tracked and post the event.
                if (PDHelper.canClick()) {
                    PDTracker.trackClick("Productdetail_Logistics", mProduct.skuId);
                    getEventBus().post(new SimpleEvent("action_event_layer_address", new Object()));
                }
            }
        });
    }

    @Override
    protected int getFloorPaddingTop() {
        // Floors without a top corner get a fixed 6dp top padding; otherwise the base padding is
        // kept.
        if (!mFloorEntity.showTopCorner) {
            return DPIUtil.dip2px(6);
        }
        return super.getFloorPaddingTop();
    }
}
