/*
 * A test launcher screen that opens the product detail page for a typed numeric id and keeps a
 * history of the ids it opened. It also switches the product and comment hosts between two
 * configured entries. Ids that parse and route without an exception go into savedIdSet, the
 * savedIds array and a shared-preferences string set, which onCreate reads back. onClick
 * dispatches by view id, and the query branch keeps the set, the array, selectedIndex and the
 * stored copy in step.
 */
package com.weltetia.global.bundles.productdetail;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.util.ProductDetailRouter;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private TextView infoView;

    EditText productIdInput;
    private Button queryButton;
    /**
     * Array snapshot of savedIdSet used as the choice dialog's items; it is rebuilt whenever the
     * set changes, so an index into it holds only until the next rebuild.
     */
    String[] savedIds;
    /**
     * Index in savedIds of the last id queried, passed to the dialog as the checked item; it
     * starts at 0.
     */
    int selectedIndex = 0;
    private HashSet<String> savedIdSet = new HashSet<>();
    /**
     * Shared-preferences key under which savedIdSet is written after each query and read back in
     * onCreate.
     */
    private String prefsKey = "com.jd.lib.productdetail.product";

    /**
     * Returns the installed package's info, or null if the lookup throws; the debug logging then
     * falls back to version code 0 and an empty name.
     */
    private static PackageInfo getPackageInfo() {
        try {
            PackageManager pm = BaseApplication.getInstance().getPackageManager();
            return pm.getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads both current hosts and shows them in infoView. The beta flag is true only when a
     * ware_host model exists and its selectIndex is 0. Any other index, a missing key or a null
     * model counts as production. Version and package details go to the log only when Log.D is
     * set.
     */
    private void updateHostInfo() {
        String host = HostConfig.getInstance().getHost("ware_host");
        String crcHost = HostConfig.getInstance().getHost("comment_host");
        ArrayMap<String, HostConfig.HostModel> arrayMap = HostConfig.getInstance().getHostModelArrayMap();
        boolean isUseBeta =  arrayMap.keySet().contains("ware_host") && arrayMap.get("ware_host") != null && arrayMap.get("ware_host").selectIndex == 0;
        if (Log.D) {
            Log.d("MainActivity", "isUseBeta = " + isUseBeta);
            Log.d("MainActivity", "host = " + host);
            PackageInfo packageInfo = getPackageInfo();
            Log.d("MainActivity", "code = " + (packageInfo == null ? 0 : packageInfo.versionCode));
            packageInfo = getPackageInfo();
            Log.d("MainActivity", "name = " + (packageInfo == null ? "" : packageInfo.versionName));
            Log.d("MainActivity", "package = " + BaseApplication.getInstance().getPackageName());
        }
        // The text names the environment (test or production), the product detail host and the
        // comment host, then prompts the user to tap the switch button.
        StringBuilder info = new StringBuilder(new StringBuilder().append("当前使用环境为：").append(isUseBeta ? "测试环境" : "正式环境").toString())
                .append("\n商详 Host = " + host).append("\n评论 Host = " + crcHost).append("\n点击下面按钮切换");

        infoView.setText(info.toString());
    }

    /**
     * Flips the ware_host and comment_host selections together; (index + 1) % 2 maps 0 to 1 and 1
     * to 0. comment_host is flipped only when the ware_host key is present, and a null model is
     * skipped. The text from the first updateHostInfo call is replaced by the second call, which
     * shows the new selection.
     */
    private void toggleHost() {
        updateHostInfo();
        ArrayMap<String, HostConfig.HostModel> arrayMap = HostConfig.getInstance().getHostModelArrayMap();
        if (arrayMap.keySet().contains("ware_host")) {
            HostConfig.HostModel hostModel = arrayMap.get("ware_host");
            if (hostModel != null) {
                hostModel.selectIndex = (hostModel.selectIndex + 1) % 2;
            }
            HostConfig.HostModel crcHostModel = arrayMap.get("comment_host");
            if (crcHostModel != null) {
                crcHostModel.selectIndex = (crcHostModel.selectIndex + 1) % 2;
            }
        }
        updateHostInfo();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.g_) {
            String id = productIdInput.getText().toString();
            // An empty field only shows a prompt toast and nothing is saved.
            if (TextUtils.isEmpty(id)) {
                ToastUtils.showToastInCenter("请输入商品编号");
            } else {
                try {
                    // Long.parseLong rejects input such as "12a" with NumberFormatException and
                    // drops leading zeros, so "007" is stored as "7". The catch also covers the
                    // router call, so any failure there shows the same invalid-id toast and skips
                    // saving.
                    long idLong = Long.parseLong(id);
                    ProductDetailRouter.startProductDetailById(this, idLong, "", new SourceEntity("", ""));
                    savedIdSet.add(String.valueOf(idLong));
                    // The array is rebuilt after every add so the choice dialog lists the new id, checked.
                    // HashSet order is unspecified, so the list order is too.
                    savedIds = savedIdSet.toArray(new String[]{});
                    selectedIndex = Arrays.asList(savedIds).indexOf(String.valueOf(idLong));
                    // commit writes the whole set synchronously before the handler returns.
                    CommonBase.getJdSharedPreferences().edit().putStringSet(prefsKey, savedIdSet).commit();
                } catch (Exception e) {
                    ToastUtils.showToastInCenter("请输入正确的商品编号");
                }
            }
        } else if (v.getId() == R.id.j) {
            // The history button does nothing until at least one id has been saved.
            if (savedIds == null || savedIds.length <= 0) {
                return;
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("请选择商品编号");
                ChoiceDialogListener listener = new ChoiceDialogListener(this);
                builder.setSingleChoiceItems(savedIds, selectedIndex, listener);
                builder.show();
            }
        } else if (v.getId() == R.id.z) {
            productIdInput.setText("");
        } else if (v.getId() == R.id.k) {
            toggleHost();
        } else if (v.getId() == R.id.ro) {
            startActivity(new Intent(this, PurchaseDetailTestActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.enableLog(true);
        setContentView(R.layout.b);
        productIdInput = (EditText) findViewById(R.id.d7);
        productIdInput.setOnClickListener(this);
        queryButton = (Button) findViewById(R.id.j);
        queryButton.setOnClickListener(this);
        infoView = (TextView) findViewById(R.id.rr);
        findViewById(R.id.g_).setOnClickListener(this);
        findViewById(R.id.k).setOnClickListener(this);
        findViewById(R.id.z).setOnClickListener(this);
        findViewById(R.id.ro).setOnClickListener(this);
        Set<String> saveds = CommonBase.getJdSharedPreferences().getStringSet(prefsKey, new HashSet<String>());
        // The stored set is copied into a new HashSet, so later adds go into this copy rather than
        // the set returned by getStringSet.
        savedIdSet = new HashSet<>(saveds);
        savedIds = savedIdSet.toArray(new String[]{});
        if (savedIds != null && savedIds.length > 0) {
            // Prefills the input with the first element of the restored array, which is an
            // arbitrary saved id and not necessarily the last one queried.
            String cachedId = savedIds[0];
            productIdInput.setText(cachedId);
        }
        // Runs on every creation, including recreation, so each time the activity is created the
        // host selection flips.
        toggleHost();
    }

}
