/*
 * Base for the product-page requests. Subclasses supply the function id and JSON params and parse
 * the reply, and buildSetting turns them into an HttpSetting aimed at the ware host. The listener
 * it installs forwards errors to onFailure and non-empty bodies to parseResponse; an empty body
 * reaches neither, so no subclass event is posted for it. Args must be stored with setArgs before
 * buildSetting, because buildJsonParams receives the args field as it is at that moment.
 */
package app.productdetail.shophot;

import android.text.TextUtils;

import com.weltetia.common.helper.PDHelper;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;

public abstract class ProductDetailProtocol {
    protected String tag;
    /**
     * Caller context handed back in subclass events so listeners can pair results with requests;
     * null with the one-argument constructor.
     */
    protected Object data;
    protected Object[] args;

    public ProductDetailProtocol(final String tag) {
        this.tag = tag;
        this.data = null;
    }

    public ProductDetailProtocol(String tag, Object data) {
        this.tag = tag;
        this.data = data;
    }

    protected String getHost() {
        return Configuration.getWareHost();
    }

    /**
     * 获取接口方法
     */
    protected abstract String getFunctionId();

    protected abstract JSONObject buildJsonParams(JSONObject json, Object[] args);

    protected boolean isNotifyUser(){
        return false;
    }

    protected boolean isLocalFileCache(){
        return false;
    }

    protected long getLocalFileCacheTime(){
        return 0L;
    }

    protected int getEffect() {
        return 1;
    }

    public HttpSetting buildSetting() {
        JSONObject json = new JSONObject();
        HttpGroup.OnAllListener listener = new HttpGroup.OnAllListener() {

            @Override
            public void onError(HttpError error) {
                onFailure(error);
            }

            @Override
            public void onProgress(int progress, int max) {
            }

            @Override
            public void onEnd(HttpResponse response) {
                String json = response.getString();
                if (!TextUtils.isEmpty(json)) {
                    // parseResponse's return value is discarded; subclasses report results only
                    // through their side effects.
                    parseResponse(json);
                }
            }

            @Override
            public void onStart() {
            }
        };
        HttpSetting setting = new HttpSetting();
        setting.setListener(listener);
        setting.setModeId("mode_product_detail");
        setting.setPageId(PDHelper.getPageId("com.weltetia.global.bundles.productdetail.ProductDetailActivity"));
        setting.setButtonText("关闭");
        setting.setFunctionId(getFunctionId());
        setting.setHost(getHost());
        setting.setEffect(getEffect());

        setting.setNotifyUser(isNotifyUser());
        setting.setLocalFileCache(isLocalFileCache());
        setting.setLocalFileCacheTime(getLocalFileCacheTime());

        setting.setJsonParams(buildJsonParams(json, args));
        setting.setUseFastJsonParser(true);

        return setting;
    }

    protected abstract Object parseResponse(String json);

    protected void onFailure(HttpError error) {

    }

    /**
     * Replaces the whole array; its order must match the indexes each subclass's buildJsonParams
     * reads.
     */
    public void setArgs(Object... args) {
        this.args = args;
    }
}
