/*
 * Turns a clicked layout Action into app behaviour, using only the action's string params. An
 * actionType of "CallBack" without a "functionId" goes to the first of mUrl, customAction or mJump
 * that is present, and "Point" sends an analytics event. Subclasses decide how a URL is opened and
 * what a custom action does, and they supply the activity that jumps and analytics run against.
 */
package com.weltetia.global.bundles.productdetail.action;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.lib.puppetlayout.ylayout.model.Action;
import com.weltetia.sdk.platform.mta.MtaParams;
import com.weltetia.sdk.platform.utils.PlatformEventHandler;

import java.util.HashMap;
import java.util.Map;

public abstract class ActionHandler extends PlatformEventHandler {
    BaseActivity activity;

    public ActionHandler(BaseActivity activity, String eventType) {
        super(eventType);

        this.activity = activity;
    }

    /**
     * Returns the mapped value, or null when the key is absent.
     */
    private String getParam(HashMap<String, String> params, String key)
    {
        if(params.containsKey(key)){
            return params.get(key);
        }
        return null;
    }


    @Override
    public void onCommonBusinessClickTypeOther(Object obj) {
        // Anything that is not an Action with a params map and an "actionType" entry is ignored.
        if (obj == null) return;

        if (!(obj instanceof Action)) return;

        HashMap<String, String> params = ((Action) obj).params;

        if (params == null) return;

        String actionType = params.get("actionType");
        if (actionType == null) return;

        if (actionType.equals("CallBack")) {
            if (params.containsKey("functionId") ) {
                String methodName = params.get("functionId");
                if (methodName != null) {
                    Bundle bundle = new Bundle();
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        bundle.putString(param.getKey(), param.getValue());
                    }
                }
            } else {
                // The checks below run in priority order, so mUrl wins over customAction, and
                // customAction wins over mJump.
                boolean shouldLogin = false;
                if (params.containsKey("mUrl")) {
                  // Login is required only when the value is exactly "1"; for example, "true" or a
                  // missing key leaves shouldLogin false.
                  if(params.containsKey("shouldLogin"))
                      shouldLogin = TextUtils.equals(params.get("shouldLogin"), "1");
                    openUrl(params.get("mUrl"), shouldLogin);
                } else if (params.containsKey("customAction")) {
                    handleCustomAction(params.get("customAction"), params);
                } else if (params.containsKey("mJump")) {
                    String jumpJsonData = params.get("mJump");
                    try {
                        // mJump holds JSON for a JumpEntity; a parse failure is caught and only
                        // logged, and the jump runs only when "des" is non-empty.
                        JumpEntity jumpEntity = JDJSONObject.parseObject(jumpJsonData, JumpEntity.class);
                        if (jumpEntity != null && !TextUtils.isEmpty(jumpEntity.des)) {
                            JumpUtil.execJump(activity, jumpEntity, 0);
                        }
                    } catch (Exception ex) {
                        Log.e("JumpEntity", "jump exception");
                    }
                }
            }
        } else if (actionType.equals("Point")) {
            String eventId = getParam(params, "event_id");
            String eventParam = getParam(params, "event_param");
            String pageId = getParam(params, "page_id");
            String pageName = getParam(params, "page_name");
            String pageParam = getParam(params, "page_param");

            // Nothing is sent without a non-empty event_id; the other values may be null and are
            // passed through as they are.
            if (!TextUtils.isEmpty(eventId)) {
                Log.d("purchase_mta","event_id="+eventId+",eventParam="+eventParam+",pageId="+pageId+",pageName="+pageName);
                JDMtaUtils.sendCommonData(activity, eventId, eventParam, "",
                        pageName, pageParam, "", "", "Sharebuy_ShareDetail");
            } else {
                Log.e("purchase_mta","event_id is null");
            }

        }

    }

    protected abstract void openUrl(String url, boolean shouldLogin);

    protected abstract void  handleCustomAction(String action, HashMap<String, String> params);

    /**
     * Analytics callbacks from the base handler are ignored here.
     */
    @Override
    public void onMtaEvent(MtaParams mtaParams) {

    }

}
