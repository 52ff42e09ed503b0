/*
 * Loads one product page's data as two requests sent in parallel: the static "skuDetail" data and
 * the dynamic "skuDyInfo" data. The static request first tries a CDN JSON file when a preference
 * flag allows it, and falls back to the gateway if that fails. Both results are written into the
 * shared ProductDetailEntity and announced on the event bus under product.mManageKey. The
 * isStaticReturn gate and the held jsonObject make dynamic data apply only after the static data
 * for the same load, whichever response arrives first. Third-party address lookups, CDN failure
 * reports, the high-risk auth dialog and a static subscribe-reminder call use the same request
 * plumbing.
 */
package com.jd.lib.productdetail.core.engine;

import pd.detail.core.base.common.engine.PdInfoFragment;
import app.event.DataEvent;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.productdetail.core.entitys.PDAddressEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.utils.TokenHelper;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.jd.lib.productdetail.core.views.PDAuthCodeDialog;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.JDGetWayQueueTools;
import com.weltetia.common.utils.UseCacheHttpGroupUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.PackageInfoUtil;
import com.weltetia.sdk.language.LanguageController;
import com.weltetia.sdk.log.Log;
import com.weltetia.sdk.perfmonitor.PerfMonitor;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Holds request state for one product page. Response callbacks check isDestroy and product, so
 * results that arrive after onDestroy are dropped.
 */
public class ProductDetailEngine extends PdInfoFragment {
    /**
     * Sent as "fromType" in skuDyInfo: 0 for a normal load and 1 (TYPE_CHANGE_ADDRESS) for a
     * reload after an address change.
     */
    private static int TYPE_NORMAL = 0;
    private static int TYPE_CHANGE_ADDRESS = 1;


    /**
     * Weak so the engine does not keep the activity alive. getContext can return null later, and
     * every send path checks for that before adding a request.
     */
    private WeakReference<IMyActivity> mContext;
    /**
     * Set only in onDestroy and never reset, so a destroyed engine ignores all later responses.
     */
    private boolean isDestroy = false;

    /**
     * Replaced each time a high-risk response is detected; kept only so onDestroy can release the
     * dialog.
     */
    private PDAuthCodeDialog pDAuthCodeDialog;

    private ProductDetailEntity product;

    /**
     * Sets the flag first so in-flight callbacks return early, then releases the dialog. It clears
     * product so that callbacks checking product == null also stop.
     */
    public void onDestroy() {
        isDestroy = true;
        if (pDAuthCodeDialog != null) {
            pDAuthCodeDialog.onDestroy();
            pDAuthCodeDialog = null;
        }
        product = null;
    }

    /**
     * The activity is held weakly and the product entity is shared. Every response handler updates
     * that entity in place.
     */
    public ProductDetailEngine(IMyActivity context, HttpGroupUtil httpGroupUtil, ProductDetailEntity product) {
        super(httpGroupUtil);
        this.mContext = new WeakReference<>(context);
        this.product = product;
    }

    /**
     * Fires both requests without waiting between them. querySkuDetail must run first, because it
     * synchronously closes the gate and drops any held dynamic JSON before the dynamic request is
     * queued.
     */
    public void queryProduct(String skuId, Bundle bundle, SourceEntity sourceEntity) {
        //商品二级页
        querySkuDetail(skuId, bundle, sourceEntity);
        // 请求详情动态接口
        querySkuDyInfo(skuId, bundle, sourceEntity);
    }

    /**
     * Reloads only the static part. The gate is closed again, so a dynamic response that arrives
     * later waits for this new static data.
     */
    public void querySkuDetailByAddress(String skuId, Bundle bundle, SourceEntity sourceEntity) {
        querySkuDetail(skuId, bundle, sourceEntity);
    }

    /**
     *
     * @param isChangeUsualAddress true：表示修改为常用地址，反则不是常用地址
     */

    public void querySkuDyInfo(String skuId,boolean isChangeUsualAddress) {
        // 请求详情动态接口
        querySkuDyInfo(skuId, null, null,TYPE_CHANGE_ADDRESS,isChangeUsualAddress);
    }

    /**
     * 处理三方页面选择的地址
     */

    public void queryThirdAddress(String pugin,
                                  final int flag,
                                  String skuId,
                                  String provinceID,
                                  String cityID,
                                  String countyID,
                                  String townID,
                                  boolean isChangeUsualAddress) {
        Log.d(TAG, " action -->>  " + pugin);
        // Final because the listener hands this same setting to isHighRiskUser, so the auth dialog
        // can resend the original request.
        final HttpSetting httpSetting = new HttpSetting();
        HttpGroup.OnAllListener allListener = new HttpGroup.OnAllListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress, int total) {

            }

            @Override
            public void onEnd(HttpResponse httpResponse) {
                // The event below needs product.mManageKey, so nothing is posted once the page is
                // destroyed or the product has been cleared.
                if (isDestroy || product == null) {
                    return;
                }
                JDJSONObject jsonObject = httpResponse.getFastJsonObject();
                if (jsonObject == null) {
                    return;
                }
                //判断高危邀请异常
                String isAuth = jsonObject.optString("isAuth");
                // When isAuth is "1" and the activity is alive, the auth dialog is shown instead
                // and no address event is posted.
                if (isHighRiskUser(isAuth, httpSetting)) {
                    return;
                }
                // The success event carries the caller's flag, true and the raw JSON. The error
                // path posts the same key with false and no JSON.
                EventBusHolder.getInstance().post(
                        new DataEvent("third_address_key", new PDAddressEntity(flag, true, jsonObject), product.mManageKey)
                );

            }

            @Override
            public void onError(HttpError httpError) {
                if (isDestroy) {
                    return;
                }
                //网络连接异常之类的问题
                EventBusHolder.getInstance().post(
                        new DataEvent("third_address_key", new PDAddressEntity(flag, false, null), product.mManageKey)
                );

            }
        };


        // The token is sent only when non-empty, always together with "pdbp" set to "0". skuDyInfo
        // uses the same rule.
        String token = TokenHelper.getToken();
        if (!TextUtils.isEmpty(token)) {
            httpSetting.putJsonParam("token", token);
            httpSetting.putJsonParam("pdbp", "0");
        }

        httpSetting.setFunctionId("thirdAddress");
        httpSetting.putJsonParam("pluginVersion", 620);
        httpSetting.putJsonParam("action", pugin);
        httpSetting.putJsonParam("skuId", skuId);
        httpSetting.putJsonParam("provinceId", provinceID);
        httpSetting.putJsonParam("cityId", cityID);
        httpSetting.putJsonParam("countyId", countyID);
        httpSetting.putJsonParam("townId", townID);
        httpSetting.putJsonParam("isReturnStock", true);

        // "changeUsual" is sent only as "1" when true; otherwise the key is omitted entirely.
        if (isChangeUsualAddress) {
            httpSetting.putJsonParam("changeUsual", "1");
        }
        httpSetting.setListener(allListener);
        httpSetting.setHost(Configuration.getWareHost());
        httpSetting.setNotifyUser(true);
        httpSetting.setUseFastJsonParser(true);
        // Goes through add, so if the activity is gone nothing is sent and the listener never
        // fires.
        add(httpSetting);
    }

    /**
     * Shared body for the gateway skuDetail request and for skuDyInfo; it requires product to be
     * set. Bundle keys are copied only when present, and "targetUrl" is sent as "adClickUrl". For
     * example, a bundle holding only csku "123" gives skuId, csku "123", longitude and latitude.
     * An exception stops filling, but the partial object is still returned.
     */
    private JSONObject buildDefaultSkuParameters(String skuId, Bundle bundle, SourceEntity sourceEntity) {
        JSONObject json = new JSONObject();
        try {
            // The + "" concatenation turns a null skuId into the string "null" rather than
            // omitting it.
            json.put("skuId", skuId + "");
            if (bundle != null) {
                if (bundle.getString("csku") != null) {
                    json.put("csku", bundle.getString("csku"));
                }
                if (bundle.getString("index") != null) {
                    json.put("index", bundle.getString("index"));
                }
                if (bundle.getString("rid") != null) {
                    json.put("rid", bundle.getString("rid"));
                }
                if (bundle.getString("expid") != null) {
                    json.put("expid", bundle.getString("expid"));
                }
                if (bundle.getString("targetUrl") != null) {
                    json.put("adClickUrl", bundle.getString("targetUrl"));
                }
            }
            if (!TextUtils.isEmpty(product.personas)) {
                json.put("personas", product.personas);
            }
            if (!TextUtils.isEmpty(product.o2oStoreID)) {
                json.put("storeId", product.o2oStoreID);
            }

            // Coordinates are always sent, unlike the optional persona and store fields above.
            json.put("longitude", product.longitude);
            json.put("latitude", product.latitude);

            // The address-change dynamic reload passes null here and for the bundle, so it sends
            // only skuId, persona, store and coordinates.
            if (sourceEntity != null) {
                json.put("source_type", sourceEntity.getSourceType());
                json.put("source_value", sourceEntity.getSourceValue());
            }

        } catch (Exception e) {
            Log.d(TAG, "Exception -->> ", e);
        }
        return json;
    }

    /**
     * A single instance is reconfigured on every querySkuDetail and shared by the CDN and fallback
     * paths. Settings such as setNotifyUser(false) from requestNotCDN therefore stay in place for
     * later calls.
     */
    UseCacheHttpGroupUtil productCacheUtil = new UseCacheHttpGroupUtil();

    private void querySkuDetail(String skuId, Bundle bundle, SourceEntity sourceEntity) {
        // Closing the gate and dropping the held dynamic JSON keeps dynamic data from an earlier
        // load from being applied over this load's static data.
        setStaticReturn(false);
        jsonObject = null;
        PerfMonitor.getInstance().onRequest("com.weltetia.global.bundles.productdetail.ProductDetailActivity", "skuDetail");
        productCacheUtil.setInterval(200);
        productCacheUtil.setUseLocalCookie(true);
        productCacheUtil.setIsProduct(true);
        productCacheUtil.setOnlyUseCache(true);
        productCacheUtil.setOnlyNetData(false);
        productCacheUtil.setHost(Configuration.getWareHost());
        productCacheUtil.setBussinessId(400);
        // The cache time comes from the "productDetail" preference and is 0 when that preference
        // is unset.
        long cacheTime = CommonUtil.getLongFromPreference("productDetail", 0L);
        Log.d(TAG, " -->>cacheTime :  " + cacheTime);
        productCacheUtil.setCacheTime(cacheTime);
        // With the flag on, the static JSON is fetched from a CDN path, and only a CDN error falls
        // back to the gateway. With the flag off, the gateway is called directly.
        boolean isCDNEnable = CommonUtil.getJdSharedPreferences().getBoolean("com_jd_pd_cdn_flag", false);
        if (isCDNEnable) {
            Log.d(TAG, " -->> isCDNEnable ");
            // Same lock as noticeDyInfoDoNext and setStaticReturn. If the activity is already
            // gone, nothing is sent and no callback will run.
            synchronized (this) {
                if (getContext() != null) {
                    // For skuId 100 the path is /c1/skuDetail/android/<app version>/<language
                    // code>/100.json.
                    productCacheUtil
                            .addUseCache(httpGroupUtil.getHttpGroupWithNPSGroup(getContext(), null),
                                    String.format("https://%s/c1/%s/%s/%s/%s/%s.json", Configuration.isBeta() ? "cdn.shop.example" : "cdn.shop.example", "skuDetail", "android", PackageInfoUtil.getVersionName(), LanguageController.getAppLanguageCode(), skuId),
                                    "", false, new HttpGroup.OnCommonListener() {

                                        @Override
                                        public void onReady(HttpGroup.HttpSettingParams arg0) {
                                        }

                                        @Override
                                        public void onError(HttpError arg0) {
                                            // The CDN error is recorded with its code, then the
                                            // same parameters are retried through the gateway
                                            // unless the page is destroyed.
                                            PerfMonitor.getInstance().onResponse("com.weltetia.global.bundles.productdetail.ProductDetailActivity", "skuDetail", arg0.getErrorCode(), arg0.getMessage());
                                            Log.d(TAG, " -->> isViaCDN  onError");
                                            if (isDestroy) {
                                                return;
                                            }
                                            requestNotCDN(skuId,bundle,sourceEntity);

                                        }

                                        @Override
                                        public void onEnd(HttpResponse httpResponse) {
                                            Log.d(TAG, " -->> isViaCDN  onEnd");
                                            PerfMonitor.getInstance().onResponse("com.weltetia.global.bundles.productdetail.ProductDetailActivity", "skuDetail");
                                            if (isDestroy) {
                                                return;
                                            }
                                            // Passes true, so product.update may report CDN data
                                            // problems through OnCDNFailedListener.
                                            handleProductForEnd(httpResponse, true);
                                        }
                                    }).setUseFastJsonParser(true);
                }
            }

        } else {
            requestNotCDN(skuId,bundle,sourceEntity);
        }
    }

    /**
     * Gateway "skuDetail" request whose body comes from buildDefaultSkuParameters; user-facing
     * error notification is turned off.
     */
    private void requestNotCDN(String skuId,Bundle bundle,SourceEntity sourceEntity) {
        productCacheUtil.setNotifyUser(false);
        synchronized (this) {
            if (getContext() != null) {
                productCacheUtil.addUseCache(httpGroupUtil.getHttpGroupWithNPSGroup(getContext(), null)
                        , "skuDetail",
                        buildDefaultSkuParameters(skuId, bundle, sourceEntity).toString(),
                        new HttpGroup.OnCommonListener() {

                            @Override
                            public void onReady(HttpGroup.HttpSettingParams arg0) {
                            }

                            @Override
                            public void onError(HttpError arg0) {
                                Log.d(TAG, " -->>not isViaCDN  onError");
                                PerfMonitor.getInstance().onResponse("com.weltetia.global.bundles.productdetail.ProductDetailActivity", "skuDetail", arg0.getErrorCode(), arg0.getMessage());
                                // Posts network_error whatever the gate state, so a static failure
                                // is reported even when skuDyInfo has already succeeded.
                                if (product != null) {
                                    EventBusHolder.getInstance().post(
                                            new DataEvent("sku_detail_key","network_error",product.mManageKey)
                                    );
                                }
                            }

                            @Override
                            public void onEnd(HttpResponse httpResponse) {
                                Log.d(TAG, " -->>not isViaCDN  onEnd");
                                PerfMonitor.getInstance().onResponse("com.weltetia.global.bundles.productdetail.ProductDetailActivity", "skuDetail");
                                // There is no isDestroy check here because handleProductForEnd
                                // checks it first.
                                handleProductForEnd(httpResponse, false /*not using CDN anymore*/);
                            }
                        }).setUseFastJsonParser(true);
            }
        }
    }

    /**
     * Applies a static response: it checks that wareId matches product.skuId, updates the entity
     * with code 1111, posts "skuDetail", then opens the gate and flushes any held dynamic data. A
     * mismatch or exception leaves the gate closed, so held dynamic data stays unapplied.
     */
    private void handleProductForEnd(HttpResponse httpResponse, boolean isViaCdn) {
        if (isDestroy) {
            return;
        }
        try {
            JDJSONObject jsonObject = httpResponse.getFastJsonObject();
            Log.d(TAG, "jsonObject = " + jsonObject);
            if (!isValidityReturn(jsonObject, "skuDetail")) {
                return;
            }
            // Failures that update reports for CDN data are sent to reportCDNData with code "1".
            product.update(jsonObject, 1111, isViaCdn, new OnCDNFailedListener() {
                @Override
                public void onFail(String errCode, String errMsg) {
                    reportCDNData("1", errCode, errMsg);
                }
            });
            EventBusHolder.getInstance().post(
                    new DataEvent("sku_detail_key","skuDetail",product.mManageKey)
            );

            // The static event is posted before the gate opens, so a "skuDyInfo" event from this
            // path always follows the "skuDetail" one.
            setStaticReturn(true);
            noticeDyInfoDoNext();
        } catch (Exception e) {
            Log.d(TAG, "JSONException -->> ", e);
        }
    }

    /**
     * Runs only when both the CDN flag and the report flag are true. The message joins code and
     * text with ";", so errCode "404" with errMsg "Not Found" is sent as "404;Not Found". The
     * response is only logged.
     */
    public void reportCDNData(String code, String errCode,String errMsg) {
        boolean isCDNEnable = CommonUtil.getJdSharedPreferences().getBoolean("com_jd_pd_cdn_flag", false);
        boolean isCdnReportEnable = CommonUtil.getJdSharedPreferences().getBoolean("com_jd_pd_cdn_report_flag", false);
        if (!isCDNEnable || !isCdnReportEnable) {
            return;
        }
        HttpGroup.OnAllListener allListener = new HttpGroup.OnAllListener() {
            @Override
            public void onStart() {
            }
            @Override
            public void onProgress(int progress, int total) {
            }
            @Override
            public void onEnd(HttpResponse httpResponse) {
                Log.d(TAG, "reportCDNDatas success!");
            }
            @Override
            public void onError(HttpError httpError) {
            }
        };
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("reportData");
        httpSetting.putJsonParam("msg", errCode + ";" + errMsg);
        httpSetting.putJsonParam("code", code);
        httpSetting.putJsonParam("fd", "skuDetail");
        httpSetting.setListener(allListener);
        httpSetting.setHost(Configuration.getWareHost());
        httpSetting.setNotifyUser(false);
        httpSetting.setUseFastJsonParser(true);
        add(httpSetting);
    }
    /**
     * Latest valid dynamic response waiting for the gate; null means nothing is pending. Handler
     * locals shadow this name, so storing it needs ProductDetailEngine.this.
     */
    private JDJSONObject jsonObject;

    private void querySkuDyInfo(String skuId, Bundle bundle, SourceEntity sourceEntity) {
        querySkuDyInfo(skuId,bundle,sourceEntity,TYPE_NORMAL,false);
    }

    /**
     * Builds the dynamic request from the shared parameters plus token, lego, business and event
     * fields; type becomes "fromType".
     */
    private void querySkuDyInfo(String skuId, Bundle bundle, SourceEntity sourceEntity, int type,boolean isChangeUsualAddress) {
        final HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("skuDyInfo");
        PerfMonitor.getInstance().onRequest("com.weltetia.global.bundles.productdetail.ProductDetailActivity", "skuDyInfo");
        httpSetting.setJsonParams(buildDefaultSkuParameters(skuId, bundle, sourceEntity));
        httpSetting.setModeId("mode_product_detail");
        httpSetting.setPageId(PDHelper.getPageId("com.weltetia.global.bundles.productdetail.ProductDetailActivity"));
        // If the gateway queue cancels this request, the activity is closed.
        httpSetting.setOnQueueCancelListener(new JDGetWayQueueTools.OnQueueCancelListener() {
            @Override
            public void onCancel() {
                Log.d(TAG, " queue was cancel~~");
                if (getContext() != null) {
                    getContext().finish();
                }
            }
        });
        String t = TokenHelper.getToken();
        if (!TextUtils.isEmpty(t)) {
            httpSetting.putJsonParam("token", t);
            httpSetting.putJsonParam("pdbp", "0");
        }

        if (PDTracker.isLego) {
            httpSetting.putJsonParam("lego", true);
        }

        // "bizType" "kepler" and "bizId" are sent only when a business id exists.
        String bizId = AdvertUtils.getBusinessId();
        if (!TextUtils.isEmpty(bizId)) {
            httpSetting.putJsonParam("bizType", "kepler");
            httpSetting.putJsonParam("bizId", bizId);
        }

        httpSetting.putJsonParam("eventId", JDMtaUtils.getLastEventId());
        httpSetting.putJsonParam("pluginVersion", 620);
        httpSetting.putJsonParam("fromType", type);

        httpSetting.setHost(Configuration.getWareHost());
        httpSetting.setCacheMode(2);
        httpSetting.setEffect(1);
        httpSetting.setNotifyUser(false);
        httpSetting.setUseFastJsonParser(true);

        if(isChangeUsualAddress){
            httpSetting.putJsonParam("changeUsual", "1");
        }

        httpSetting.setListener(new HttpGroup.OnCommonListener() {

            @Override
            public void onReady(HttpGroup.HttpSettingParams arg0) {

            }

            @Override
            public void onError(HttpError arg0) {
                // Opens the gate before notifying, so noticeNetworkError posts "network_error"
                // whenever product is still set.
                PerfMonitor.getInstance().onResponse("com.weltetia.global.bundles.productdetail.ProductDetailActivity", "skuDyInfo", arg0.getErrorCode(), arg0.getMessage());
                setStaticReturn(true);
                noticeNetworkError();
            }

            @Override
            public void onEnd(HttpResponse httpResponse) {
                PerfMonitor.getInstance().onResponse("com.weltetia.global.bundles.productdetail.ProductDetailActivity", "skuDyInfo");
                if (isDestroy) {
                    return;
                }
                try {
                    // A null body makes optString throw. The catch below logs it and nothing is
                    // posted.
                    JDJSONObject jsonObject = httpResponse.getFastJsonObject();
                    //判断高危邀请异常
                    String isAuth = jsonObject.optString("isAuth");
                    // On a high-risk response the dialog is shown and this dynamic data is
                    // dropped.
                    if (isHighRiskUser(isAuth, httpSetting)) {
                        return;
                    }
                    if (!isValidityReturn(jsonObject, "skuDyInfo")) {
                        Log.d(TAG, "querySkuDyInfo isValidityReturn = ");
                        return;
                    }
                    // Stores the response and tries to flush it. If static data has not been
                    // applied yet, it waits until handleProductForEnd calls noticeDyInfoDoNext.
                    ProductDetailEngine.this.jsonObject = jsonObject;
                    noticeDyInfoDoNext();

                } catch (Exception e) {
                    Log.d(TAG, "JSONException -->> ", e);
                }
            }

        });

        add(httpSetting);
    }

    /**
     * 检查返回数据的 wareId 是否与当前 skuId 一致
     */
    private boolean isValidityReturn(JDJSONObject json, String type) {
        // Beta configuration accepts every response without checking wareId.
        if (Configuration.isBeta()) {
            return true;
        }
        if (json != null) {
            String skuId = "";
            try {
                if ("skuDetail".equals(type)) {
                    // The static payload reads wareInfo.basicInfo.wareId. The dynamic payload
                    // falls back to wareInfo itself when basicInfo is absent.
                    skuId = json.optJSONObject("wareInfo").optJSONObject("basicInfo").optString("wareId");
                } else if ("skuDyInfo".equals(type)) {
                    JDJSONObject basicInfo = json.optJSONObject("wareInfo").optJSONObject("basicInfo");
                    if (basicInfo == null) {
                        basicInfo = json.getJSONObject("wareInfo");
                    }
                    if (basicInfo != null) {
                        skuId = basicInfo.optString("wareId");
                    }
                }
            } catch (Exception e) {
            }
            // With product.skuId "100", a wareId of "100" passes and "101" is rejected. A null
            // json is rejected too.
            if (this.product.skuId.equals(skuId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called from both response handlers under the same lock. It applies data only when the gate
     * is open and a dynamic response is held. It then clears jsonObject, so the same data is
     * applied at most once, and it clears it even when product is gone.
     */
    private synchronized void noticeDyInfoDoNext() {
        if (isStaticReturn && jsonObject != null) {
            if (product != null) {
                this.product.update(jsonObject, 1112, false);
                EventBusHolder.getInstance().post(
                        new DataEvent("sku_detail_key","skuDyInfo",product.mManageKey)
                );
            }
            jsonObject = null;
        }
    }

    /**
     * Posts only while the gate is open; the only caller opens it just before.
     */
    private void noticeNetworkError() {
        if (isStaticReturn && product != null ) {
            EventBusHolder.getInstance().post(
                    new DataEvent("sku_detail_key","network_error",product.mManageKey)
            );
        }
    }

    

    /**
     * Synchronized so that flipping the gate cannot interleave with a flush in noticeDyInfoDoNext.
     */
    private synchronized void setStaticReturn(boolean isStaticReturn) {
        this.isStaticReturn = isStaticReturn;
    }

    /**
     * False from the start of querySkuDetail until static data is applied or the dynamic request
     * fails.
     */
    private boolean isStaticReturn = false;

    /**
     * 检测是否高危用户，检测到高危用户，显示二阶段验证码弹窗
     */
    private boolean isHighRiskUser(String isAuth, HttpSetting httpSetting) {
        // Needs isAuth "1" and a live activity. The dialog gets the original setting so it can
        // resend it after verification, and it replaces any earlier dialog reference. Returning
        // true tells callers to stop handling the response.
        if (TextUtils.equals("1", isAuth) && getContext() != null) {
            // 判断高危邀请
            pDAuthCodeDialog = new PDAuthCodeDialog(getContext(), httpSetting, httpGroupUtil.getHttpGroupWithNPSGroup(getContext(), null));
            pDAuthCodeDialog.getAuthCodeSession();
            return true;
        }
        return false;
    }

    private static final String FUNCTION_ID_BELT_REMIND_SKU = "beltRemindSku";

    /**
     * 设置订阅开关
     *
     * @param activityStartTime 活动开始时间
     */
    public static void beltRemindSku(long activityStartTime, String option, String skuId, HttpGroup.OnCommonListener onCommonListener) {
        // Static and independent of any engine instance. It uses the comment host and the shared
        // async pool, and results go only to the caller's listener.
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getCommentHost());
        setting.setFunctionId(FUNCTION_ID_BELT_REMIND_SKU);
        setting.setUseFastJsonParser(true);
        setting.putJsonParam("skuId", skuId);
        setting.putJsonParam("option", option);
        setting.putJsonParam("activityStartTime", activityStartTime);
        setting.setListener(onCommonListener);
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * Returns null once the activity has been collected. Callers check for that before using it.
     */
    private IMyActivity getContext() {
        return mContext.get();
    }


    /**
     * Passed to product.update for CDN-sourced data. handleProductForEnd forwards each failure to
     * reportCDNData with code "1".
     */
    public interface OnCDNFailedListener{
        public void onFail(String errCode, String errMsg);
    }

    /**
     * Drops the request silently when the activity is gone, so its listener never runs.
     */
    private void add(HttpSetting setting){
        if(getContext()!=null){
            httpGroupUtil.getHttpGroupWithNPSGroup(getContext(),null).add(setting);
        }
    }

}
