/*
 * Wraps an address selector for the product detail screen and reports each address change to
 * tracking, to the presenter and to an AddressCallback. The constructor builds a
 * JDAddressSelectViewHelper over the presenter's product entity and attaches listeners that track
 * picks, reload the SKU and report closing. showAddressSwitchDialog offers a second route through
 * AddressManagerProxy's global switch dialog, with the same tracking and the same callback. The
 * helper, its listeners and the presenter share one ProductDetailEntity, so the skuId and id it
 * holds when an event arrives are what get reported. The selector listeners call the callback
 * directly, so setCallback has to run before any selector event arrives.
 */
package com.weltetia.global.bundles.productdetail.util;

import android.text.TextUtils;

import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.o2o.StoreInfo;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.ui.JDAddressSelectView;
import com.weltetia.common.utils.JDAddressSelectViewHelper;
import com.weltetia.global.bundles.productdetail.ProductDetailActivity;
import com.weltetia.global.bundles.productdetail.presenter.widget.ProductDetailPresenter;
import com.weltetia.global.plugin.address.AddressManagerProxy;
import com.weltetia.global.plugin.address.AddressSwitchEvent;
import com.weltetia.global.plugin.address.AddressSwitchEventListener;
import com.weltetia.global.plugin.address.AddressSwitchParam;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class AddressSelectionHelper {
    private JDAddressSelectViewHelper addressHelper;
    /**
     * Same object as presenter.productEntity, so the latitude and longitude written after an
     * address switch are what the presenter's next SKU load reads.
     */
    private ProductDetailEntity entity;
    private ProductDetailPresenter presenter;
    private AddressCallback callback;

    public AddressSelectionHelper(ProductDetailActivity activity) {
        presenter = activity.getPresenter();
        // A presenter without a product gets an empty entity, so the listeners below can still
        // read skuId and id from it.
        if (presenter.productEntity == null) {
            presenter.productEntity = new ProductDetailEntity();
        }
        entity = presenter.productEntity;
        addressHelper = new JDAddressSelectViewHelper(activity, 2);
        addressHelper.setData(entity.skuId, 620);
        addressHelper.setOnAddressListener(new JDAddressSelectViewHelper.OnAddressListener() {
            @Override
            public void onSelectCompleted(int finalLevel, AddressGlobal address, boolean needSkuChange) {
                if (null != presenter) {
                    presenter.loadSkuDelayed(entity.skuId, needSkuChange);
                }
                callback.onResult(99, entity.getId());
            }

            @Override
            public void onClose() {
                callback.onResult(99, entity.getId());
            }

            @Override
            public void onLoadAddressed(boolean isSuccessful, boolean fromCache, JDAddressSelectViewHelper.AddressEntity addressEntity) {
                // A failed load, or one with no address entity or JSON, ends the selector session
                // like a close. A successful load is tracked only when it did not come from cache
                // and its flag is 1 or 2.
                if (!isSuccessful || addressEntity == null || addressEntity.jsonObject == null) {
                    callback.onResult(99, entity.getId());
                } else if (!fromCache && (addressEntity.flag == 2 || addressEntity.flag == 1)) {
                    PDTracker.trackEvent("Productdetail_ChangeAddress_other_expo", entity.skuId);
                }
            }

            @Override
            public void onAddressSelected(int areaLevel, AddressGlobal address) {
                // Level 1 is tracked as opening the list. Levels 2 to 4 send the picked province,
                // city or area name through PDHelper. Any other level sends nothing.
                if (areaLevel == 1) {
                    PDTracker.trackEvent("Productdetail_ChangeAddress_List", entity.skuId);
                }
                switch (areaLevel) {
                    case 2:
                        PDHelper.onClick("Productdetail_ChangeAddres_Province", address.getProvinceName(), "com.weltetia.global.bundles.productdetail.ProductDetailActivity", entity.skuId);
                        break;
                    case 3:
                        PDHelper.onClick("Productdetail_ChangeAddres_City", address.getCityName(), "com.weltetia.global.bundles.productdetail.ProductDetailActivity", entity.skuId);
                        break;
                    case 4:
                        PDHelper.onClick("Productdetail_ChangeAddres_Area", address.getAreaName(), "com.weltetia.global.bundles.productdetail.ProductDetailActivity", entity.skuId);
                        break;
                }
            }
        });
        addressHelper.setJMAHelper(new JDAddressSelectView.JMAHelper() {
            @Override
            public void onShowSelector(int addressRefreshCount) {
                // Exposure is tracked only on the first showing (count 1), not on later refreshes.
                if (addressRefreshCount == 1) {
                    PDTracker.trackEvent("Productdetail_ChangeAddress_expo", entity.skuId);
                }
            }

            @Override
            public void onSelectedOtherClick() {
                PDTracker.trackEvent("Productdetail_ChangeAddress_Other", entity.skuId);
            }

            @Override
            public void onBackClick() {
            }

            @Override
            public void onCloseClick() {

            }
        });
    }

    /**
     * Lets the activity's back handling go to the selector first. It returns the selector's back()
     * result, or false when there is no helper, so the caller carries on with its own back
     * handling.
     */
    public boolean handleBack() {
        if (addressHelper == null) {
            return false;
        }
        return addressHelper.back();
    }

    public void destroyHelper() {
        if (addressHelper != null) {
            addressHelper.destroy();
        }
    }

    public void setCallback(AddressCallback callback) {
        this.callback = callback;
    }

    public void showAddressSwitchDialog(BaseActivity activity) {
        if (entity == null) {
            return;
        }
        ArrayList list = new ArrayList<>();
        // For an O2O product with a non-empty store id, that id is the only entry in the list. In
        // every other case the list passed to the dialog is empty.
        if (entity.isO2OProduct()) {
            StoreInfo storeInfo = entity.mO2oStoreInfo;
            if (storeInfo != null && !TextUtils.isEmpty(storeInfo.storeId)) {
                list.add(entity.mO2oStoreInfo.storeId);
            }
        }
        AddressSwitchParam param = new AddressSwitchParam(1, list, true, 27904, "Productdetail_MainPage");
        AddressManagerProxy.INSTANCE.showGlobalAddressSwitchDialog(activity, param, new AddressSwitchEventListener() {
            @Override
            public void onEvent(@NotNull AddressSwitchEvent event) {
                // Province, city and area picks are only tracked here. Cancel and SwitchCompleted
                // both end by reporting result 99 when a callback is set.
                if (event instanceof AddressSwitchEvent.SelectProvince) {
                    PDHelper.onClick("Productdetail_ChangeAddres_Province", ((AddressSwitchEvent.SelectProvince) event).getProvince(), "com.weltetia.global.bundles.productdetail.ProductDetailActivity", entity.skuId);
                } else if (event instanceof AddressSwitchEvent.SelectCity) {
                    PDHelper.onClick("Productdetail_ChangeAddres_City", ((AddressSwitchEvent.SelectCity) event).getCity(), "com.weltetia.global.bundles.productdetail.ProductDetailActivity", entity.skuId);
                } else if (event instanceof AddressSwitchEvent.SelectArea) {
                    PDHelper.onClick("Productdetail_ChangeAddres_Area", ((AddressSwitchEvent.SelectArea) event).getArea(), "com.weltetia.global.bundles.productdetail.ProductDetailActivity", entity.skuId);
                } else if (event instanceof AddressSwitchEvent.Cancel) {
                    if (callback != null) {
                        callback.onResult(99, entity.getId());
                    }
                } else if (event instanceof AddressSwitchEvent.SwitchCompleted) {
                    // A completed switch that carries an address first announces onUpdated. It
                    // then copies the address's latitude and longitude into the shared entity
                    // before the reload, so the reload sees the new coordinates. The reload passes
                    // false for needSkuChange.
                    AddressGlobal switchCompletedEvent = ((AddressSwitchEvent.SwitchCompleted) event).getAddressGlobal();
                    if (switchCompletedEvent != null && null != presenter) {
                        callback.onUpdated();
                        entity.latitude = switchCompletedEvent.getLatitude();
                        entity.longitude = switchCompletedEvent.getLongitude();
                        presenter.loadSkuDelayed(entity.skuId, false);
                    }
                    if (callback != null) {
                        callback.onResult(99, entity.getId());
                    }
                }
            }
        });
    }


    /**
     * In this class onResult always receives request code 99 and the entity id. onUpdated fires
     * only when a switch completes with an address while a presenter exists.
     */
    public interface AddressCallback {
        void onResult(int requestCode, long productId);

        void onUpdated();
    }

}
