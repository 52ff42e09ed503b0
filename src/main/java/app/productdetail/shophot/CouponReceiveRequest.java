package app.productdetail.shophot;

import app.event.DataEvent;

import com.jd.framework.json.JDJSON;
import com.jd.lib.productdetail.core.entitys.coupon.PDCouponControlEntity;
import com.jd.lib.productdetail.core.entitys.coupon.PDCouponReceiveEntity;
import com.jd.lib.productdetail.core.entitys.coupon.PDCouponReceiveEntityNew;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes one coupon. Two call shapes exist:
 * <ul>
 * <li>coupon list and smart coupon, 7 args (roleId, encryptedKey, batchId, couponType,
 * couponStyle, couponKind, newuser): function "receiveCoupon", the reply is a
 * PDCouponReceiveEntityNew (resultCode 999 = taken, subCode 4 = phone not bound); a reply with
 * result false (a coupon taken on the captcha page) goes out from the coupon list as a
 * PDCouponControlEntity under "detail_coupon_control_key" instead;</li>
 * <li>captcha page, any other count (batchId, "roleId,encryptedKey,4", batchId, couponType,
 * couponStyle, couponKind[, operation, captcha code]): function "receiveCouponCaptcha", the reply
 * is a PDCouponReceiveEntity (operation "1" new captcha / "2" code checked, echoed by the server;
 * e "" or "9000" = ok).
 * Without an operation the request asks for a captcha.</li>
 * </ul>
 * The result goes out under "detail_coupon_receive_key" tagged with the tag, or under
 * "detail_lucky_coupon_receive_key" for the smart coupon (position -123). A failure posts
 * Object[]{operation, message} under the matching "..._error_key".
 */
public class CouponReceiveRequest extends ProductDetailProtocol {
    /**
     * Position the smart-coupon popup passes instead of a list position.
     */
    private static final int POSITION_LUCKY_COUPON = -123;

    private final int position;

    public CouponReceiveRequest(int position, String tag) {
        super(tag);
        this.position = position;
    }

    private boolean isCaptchaCall() {
        return args != null && args.length != 7;
    }

    /**
     * The captcha page's operation, "1" when it sent none; "" for the list shape.
     */
    private String getOperation() {
        if (!isCaptchaCall()) {
            return "";
        }
        return args.length > 6 && args[6] != null ? args[6].toString() : "1";
    }

    private String getEventKey() {
        return position == POSITION_LUCKY_COUPON ? "detail_lucky_coupon_receive_key" : "detail_coupon_receive_key";
    }

    @Override
    protected String getFunctionId() {
        return isCaptchaCall() ? "receiveCouponCaptcha" : "receiveCoupon";
    }

    @Override
    protected JSONObject buildJsonParams(JSONObject json, Object[] args) {
        try {
            if (isCaptchaCall()) {
                json.put("batchId", args[0]);
                json.put("key", args[1]);
                json.put("couponType", args[3]);
                json.put("couponStyle", args[4]);
                json.put("couponKind", args[5]);
                json.put("operation", getOperation());
                if (args.length > 7) {
                    json.put("code", args[7]);
                }
            } else {
                json.put("roleId", args[0]);
                json.put("encryptedKey", args[1]);
                json.put("batchId", args[2]);
                json.put("couponType", args[3]);
                json.put("couponStyle", args[4]);
                json.put("couponKind", args[5]);
                // A null newuser (smart coupon) leaves the key out.
                json.put("newuser", args[6]);
            }
        } catch (JSONException e) {
            if (Log.D) {
                Log.d("CouponReceiveRequest", "JSONException -->> ", e);
            }
        }
        return json;
    }

    @Override
    protected void onFailure(HttpError error) {
        String errorKey = position == POSITION_LUCKY_COUPON ? "detail_lucky_coupon_receive_error_key" : "detail_coupon_receive_error_key";
        EventBusHolder.getDefault().post(new DataEvent(errorKey, new Object[]{getOperation(), error.getMessage()}, tag));
    }

    @Override
    protected Object parseResponse(String json) {
        Object result = null;
        try {
            if (isCaptchaCall()) {
                PDCouponReceiveEntity entity = JDJSON.parseObject(json, PDCouponReceiveEntity.class);
                if (entity != null) {
                    entity.position = position;
                }
                result = entity;
            } else {
                PDCouponControlEntity control = JDJSON.parseObject(json, PDCouponControlEntity.class);
                if (position != POSITION_LUCKY_COUPON && !control.result) {
                    EventBusHolder.getDefault().post(new DataEvent("detail_coupon_control_key", control, tag));
                    return control;
                }
                PDCouponReceiveEntityNew entity = JDJSON.parseObject(json, PDCouponReceiveEntityNew.class);
                if (entity != null) {
                    entity.position = position;
                }
                result = entity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) {
            EventBusHolder.getDefault().post(new DataEvent(getEventKey(), result, tag));
        }
        return result;
    }
}
