/*
 * Carries out actions for the purchase detail activity: four named custom actions, plus opening
 * URLs with or without a login first. Any other action name falls through to the default branch
 * and does nothing.
 */
package com.weltetia.global.bundles.productdetail;

import android.text.TextUtils;
import android.view.View;

import app.constants.JumpHelper;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.global.bundles.productdetail.action.ActionHandler;
import com.weltetia.global.bundles.productdetail.action.listview.ListViewFactory;
import com.weltetia.global.bundles.productdetail.purchase.entity.ShareData;

import java.util.HashMap;
import java.util.List;

class PurchaseDeeplinkHandler extends ActionHandler {
    final PurchaseDetailActivity purchaseActivity;

    PurchaseDeeplinkHandler(PurchaseDetailActivity activity, BaseActivity baseActivity, String str) {
        super(baseActivity, str);
        purchaseActivity = activity;
    }

    @Override
    protected void handleCustomAction(String action, HashMap<String, String> params) {
        switch (action) {
            case "button_click": {
                // A missing key makes params.get return null. The button type and the parsed share
                // data are handed to the activity's static share handler together.
                String buttonType = params.get("buttonType");
                String shareString = params.get("share");
                ShareData data = JDJSONObject.parseObject(shareString, ShareData.class);
                PurchaseDetailActivity.handleShareAction(purchaseActivity, buttonType, data);
                break;
            }
            case "countDown": {
                // countDown reloads the detail data through the activity.
                purchaseActivity.requestDetail();
                break;
            }
            case "jump_productDetail": {
                String skuId = params.get("skuId");
                // An empty or missing skuId opens nothing. Otherwise the product page opens tagged
                // with source purchase_detail.
                if (!TextUtils.isEmpty(skuId)) {
                    DeeplinkProductDetailHelper.startProductDetail(purchaseActivity, skuId, new SourceEntity("purchase_detail", null));
                }
                break;
            }
            case "service_alert": {
                JDJSONObject jsonObject;
                // servIconList must hold a JSON object whose entries sit under keys 0, 1, 2 and so
                // on, the order parseServiceIcons walks.
                String servIcons = params.get("servIconList");
                View view = null;
                // Any failure while parsing, building the list view or showing the dialog is
                // swallowed, so a bad payload simply shows no dialog.
                try {
                    jsonObject = JDJSONObject.parseObject(servIcons);
                    List<ListViewFactory.ListItem> serviceIcon = ProductDetailUtils.parseServiceIcons(jsonObject);
                    view = ListViewFactory.createListView(purchaseActivity, serviceIcon);
                    purchaseActivity.showServiceBottomDialog(view);
                } catch (Exception ignored) {
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected void openUrl(final String url, boolean needLogin) {
        // When login is needed, the open is wrapped in a runnable passed to the login helper
        // instead of being called directly. url is final so the anonymous Runnable can capture it.
        if (needLogin) {
            LoginUserHelper.getInstance().executeLoginRunnable(purchaseActivity, new Runnable() {
                @Override
                public void run() {
                    JumpHelper.open(purchaseActivity, null, url);
                }
            });
        } else {
            JumpHelper.open(purchaseActivity, null, url);
        }
    }
}
