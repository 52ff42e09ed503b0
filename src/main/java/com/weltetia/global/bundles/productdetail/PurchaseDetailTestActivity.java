/*
 * Debug screen that opens the purchase detail page from typed ids. If an order id is given it
 * alone is used; otherwise the sku, group and activity ids are passed together. Each PDTestEditBar
 * is set up with a prompt and a key built from urlPrefix, and all four are confirmed after a
 * launch call returns. A second button shows a toast naming the active host environment, and logs
 * version details when debug logging is on.
 */
package com.weltetia.global.bundles.productdetail;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.deeplinkhelper.DeepLinkPurchaseDetailHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.view.PDTestEditBar;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.HashSet;

/**
 * 用于根据输入的商品编号直接进入该商品的详情页
 */
public class PurchaseDetailTestActivity extends BaseActivity implements View.OnClickListener{

    private PDTestEditBar orderIdEdit;
    private PDTestEditBar groupIdEdit;
    private PDTestEditBar skuIdEdit;
    private PDTestEditBar activityIdEdit;

    /**
     * Prefix joined with each field name to form the key given to its edit bar, e.g. urlPrefix +
     * "skuId".
     */
    private String urlPrefix = "com.jd.lib.productdetail.";

    public PurchaseDetailTestActivity() {
        new HashSet<>();
    }

    /**
     * Returns this app's package info from the application context, or null if the lookup throws.
     */
    private static PackageInfo getAppPackageInfo() {
        try {
            Context context = BaseApplication.getInstance();
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Counts as test environment only when ware_host has a HostModel with selectIndex 0; a missing
     * entry or any other index counts as production. The toast shows that label plus the ware_host
     * and comment_host values.
     */
    private void showEnvInfo() {
        String host = HostConfig.getInstance().getHost("ware_host");
        String hostLite = HostConfig.getInstance().getHost("comment_host");

        ArrayMap<String, HostConfig.HostModel> hostModelArrayMap = HostConfig.getInstance().getHostModelArrayMap();

        boolean isBeta = false;

        if (hostModelArrayMap.keySet().contains("ware_host")) {
            HostConfig.HostModel hostModel = hostModelArrayMap.get("ware_host");
            if (hostModel != null && hostModel.selectIndex == 0) {
                isBeta = true;
            }
        }
        
        if (Log.D) {
            Log.d("MainActivity", "isUseBeta = " + isBeta);
            Log.d("MainActivity", "host = " + host);
            PackageInfo codeInfo = getAppPackageInfo();
            Log.d("MainActivity", "code = " + (codeInfo != null ? codeInfo.versionCode : 0));
            PackageInfo nameInfo = getAppPackageInfo();
            Log.d("MainActivity", "name = " + (nameInfo != null ? nameInfo.versionName : ""));
            Log.d("MainActivity", "package = " + BaseApplication.getInstance().getPackageName());
        }

        StringBuilder toastSb = new StringBuilder();
        toastSb.append("当前使用环境为：").append(isBeta ? "测试环境" : "正式环境");
        toastSb.append("\n商详 Host = ").append(host);
        toastSb.append("\n评论 Host = ").append(hostLite);
        ToastUtils.showToastInCenter(toastSb.toString());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any exception from reading the fields or launching is caught and shown as a toast, and
        // the edit bars are then not confirmed.
        if (id == R.id.g9) {
            try {
                String orderId = orderIdEdit.getText();
                String skuId = skuIdEdit.getText();
                String activityId = activityIdEdit.getText();
                String groupId = groupIdEdit.getText();

                // An order id takes precedence: the sku, group and activity ids are ignored
                // whenever it is non-empty.
                if (!TextUtils.isEmpty(orderId)) {
                    DeepLinkPurchaseDetailHelper.startByOrderId(this, orderId);
                } else {
                    DeepLinkPurchaseDetailHelper.startBySkuIdAndGroupIdActivityId(this, skuId, groupId, activityId);
                }


                orderIdEdit.onInputConfirm();
                groupIdEdit.onInputConfirm();
                skuIdEdit.onInputConfirm();
                activityIdEdit.onInputConfirm();
            } catch (Exception e) {
                ToastUtils.showToastInCenter("请输入正确的商品编号");
            }
        } else if (id == R.id.k) {
            showEnvInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.enableLog(true);
        setContentView(R.layout.d9);
        // Only the launch button is registered here; the environment button id is also handled in
        // onClick.
        findViewById(R.id.g9).setOnClickListener(this);


        orderIdEdit = findViewById(R.id.d5);
        skuIdEdit = findViewById(R.id.d6);
        groupIdEdit = findViewById(R.id.d4);
        activityIdEdit = findViewById(R.id.d3);

        // Each bar gets its prompt and a key made of urlPrefix plus the field name.
        orderIdEdit.init("请输入orderId:", urlPrefix + "orderId");
        skuIdEdit.init("请输入skuId:", urlPrefix + "skuId");
        groupIdEdit.init("请输入groupId:", urlPrefix + "groupId");
        activityIdEdit.init("请输入activityId:", urlPrefix + "activityId");

    }

}
