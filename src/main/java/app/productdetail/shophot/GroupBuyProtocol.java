/*
 * Checks whether the signed-in user may start or join a share-buy group for a product and acts on
 * the answer. Callers set the sku and group with setGroup or setGroupId, then call start. That
 * call keeps the activity and product entity and fetches the user's personal info. Only once that
 * fetch ends does it copy the avatar and nickname into fields and submit the request built by
 * buildSetting. The response then opens the fill-order flow, shows a dialog, or shows a toast, all
 * on the stored activity. If the personal-info request reports an error, nothing is submitted.
 */
package app.productdetail.shophot;

import android.text.TextUtils;
import android.view.View;

import com.jd.framework.json.JDJSON;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.sharebuy.CheckShareBuyResponse;
import com.jd.lib.productdetail.core.entitys.sharebuy.Groups;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkFillOrderHelper;
import com.weltetia.common.entity.ProductDetailEntityBase;
import com.weltetia.common.entity.settlement.FillOrder;
import com.weltetia.common.entity.settlement.global.ShareBuyParamInfo;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.PersonalInfoManager;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupBuyProtocol extends ProductDetailProtocol {
    private Groups groups = null;
    private ProductDetailEntity entity = null;
    /**
     * Filled from PersonalInfoManager in start's onEnd callback, just before buildSetting, so they
     * are sent in the request.
     */
    private String avatar = null;
    private String nickname = null;
    private BaseActivity activity = null;

    public GroupBuyProtocol(String tag) {
        super(tag);
    }

    @Override
    protected String getFunctionId() {
        return "checkShareBuyLicense";
    }

    @Override
    protected JSONObject buildJsonParams(JSONObject json, Object[] args) {
        try {
            // args[1] comes from setGroup or setGroupId; a null group is replaced with an empty
            // Groups so groups.groupId can be read.
            groups = (Groups) args[1];
            if (groups == null) {
                groups = new Groups();
            }
            json.put("skuId", args[0]);
            json.put("groupId", groups.groupId);
            //昵称、头像
            json.put("nickname", nickname);
            json.put("avatar", avatar);
        } catch (JSONException e) {
            if (Log.D) {
                Log.d("PDPinGouProtocol", "JSONException -->> ", e);
            }
        }
        return json;
    }

    @Override
    protected void onFailure(HttpError error) {
        if (Log.D) {
            Log.d("PDPinGouProtocol", error.getErrorCode() + "---" + error.getMessage());
        }
    }

    @Override
    protected Object parseResponse(final String myPageData) {
        CheckShareBuyResponse response = JDJSON.parseObject(myPageData, CheckShareBuyResponse.class);
        // On code "0" the fill-order page is opened through the login helper's runnable, passing
        // the response's biz key and value, group id, encryption and activity id with the entity's
        // sku and number.
        if (TextUtils.equals(response.resultCode, "0")) {
            LoginUserHelper.getInstance().executeLoginRunnable(activity, new Runnable() {
                @Override
                public void run() {
                    ShareBuyParamInfo shareBuyParamInfo = new ShareBuyParamInfo();
                    shareBuyParamInfo.setSkuId(entity.skuId);

                    shareBuyParamInfo.setBizkey(response.bizkey);
                    shareBuyParamInfo.setBizvalue(response.bizvalue);
                    shareBuyParamInfo.setGroupId(response.groupId);
                    shareBuyParamInfo.setEncryption(response.encryption);
                    shareBuyParamInfo.setActivityId(response.activityId);
                    DeepLinkFillOrderHelper.startFillOrder(activity, entity.skuId,
                            entity.number, shareBuyParamInfo, FillOrder.SHAREBUY, 2);
                }
            });
        } else if (TextUtils.equals(response.resultCode, "1")) {
            final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(
                    activity,
                    response.resultMsg,
                    activity.getString(R.string.f6));
            dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.post(new Runnable() {
                        @Override
                        public void run() {
                            EventBusHolder.getInstance(entity.mManageKey).sendEvent("pd_ProductDetailActivity", "pd_PDTopViewrefreshProduct", null);
                        }
                    });
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            // Any other code shows the server message in a centered toast.
            ToastUtils.showToastInCenter(activity, (byte) 1, response.resultMsg, 1000);
        }
        return response;
    }

    /**
     * Args for a signed-in start or join: the sku and the chosen group (null starts a new group).
     */
    public void setGroup(String skuId, Groups groups) {
        setArgs(skuId, groups);
    }

    /**
     * Args after a login, when only the group id was kept ("" starts a new group).
     */
    public void setGroupId(String skuId, String groupId) {
        // Wrapping the id in a Groups keeps args[1] the type buildJsonParams casts to.
        Groups groups = new Groups();
        groups.groupId = groupId;
        setArgs(skuId, groups);
    }

    /**
     * Must follow setGroup or setGroupId, since the request is built from args only after the
     * personal-info fetch ends.
     */
    public void start(BaseActivity activity, ProductDetailEntity entity) {
        this.activity = activity;
        this.entity = entity;
        PersonalInfoManager.requestPersonalInfo(activity.getHttpGroupWithNPSGroup(), new PersonalInfoManager.PersonalInfoRequestListener() {

            @Override
            public void onError() {

            }

            @Override
            public void onEnd() {
                // Read here rather than earlier so the nickname and avatar are the fetched values
                // when buildJsonParams puts them.
                avatar = PersonalInfoManager.getInstance().getAvatarUrl();
                nickname = PersonalInfoManager.getInstance().getNickName();
                activity.addHttpGroupWithNPSSetting(buildSetting());
            }
        }, 1, "myjdpersonal");
    }

}
