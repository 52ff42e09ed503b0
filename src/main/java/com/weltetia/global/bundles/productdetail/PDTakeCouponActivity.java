/*
 * Shows one coupon's details and runs a two-step claim that uses a captcha. onCreate reads the
 * coupon, list position and event key from the intent extras, fills the coupon views, asks for a
 * captcha at once with operation "1", and registers this activity on the event bus. Replies come
 * back to onEventMainThread. Operation "1" replies show the captcha image, and operation "2"
 * replies report the claim result, then either close the screen or clear the typed code. Tapping
 * the captcha image asks for a new captcha, and the confirm button sends the typed code as
 * operation "2". An error code of "9001" opens PDNoPayPinActivity for a result, and any result
 * with request code 8964 closes this screen.
 */
package com.weltetia.global.bundles.productdetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.event.DataEvent;
import app.productdetail.shophot.ProductDetailProtocol;
import app.productdetail.shophot.CouponReceiveRequest;

import com.jd.lib.productdetail.core.entitys.coupon.PDCouponReceiveEntity;
import com.jd.lib.productdetail.core.entitys.coupon.PDCouponReceivePayEntity;
import com.jd.lib.productdetail.core.entitys.coupon.PdCouponEntity;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.jd.lib.productdetail.core.views.VerticalImageSpan;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.secure.Base64;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Handles its own clicks for the captcha image and the confirm button, which are the two views
 * given this listener in onCreate.
 */
public class PDTakeCouponActivity extends BaseActivity implements View.OnClickListener
{
    private RelativeLayout couponLayout;
    private TextView quotaView;
    private TextView discountView;
    private TextView nameView;
    private TextView timeView;
    private TextView beginTimeView;
    private TextView endTimeView;

    EditText codeInput;
    Button confirmButton;
    private ImageView captchaImage;

    private PdCouponEntity coupon;
    private String captchaIdentity;
    /**
     * Together with eventKey, this comes from the intent extras and is passed to every
     * CouponReceiveRequest.
     */
    private int position;
    private String eventKey;

    /**
     * Sends one receive request. Operation "1" empties the input first, so a captcha refresh
     * always carries an empty code. Operation "2" sends whatever the user typed. Nothing is
     * returned here; the outcome is handled by the event handler below, which switches on the
     * operation string in the reply.
     */
    private void receiveCoupon(String operation)
    {
        if (TextUtils.equals(operation, "1"))
        {
            //重新获取验证码
            codeInput.setText("");
        }
        else if (TextUtils.equals(operation, "2"))
        {
            codeInput.getText().toString();
        }

        String batchId = String.valueOf(coupon.batchId);
        // Joins roleId, encryptedKey and a literal "4" with commas. For example, roleId 12 and key
        // "abc" give "12,abc,4".
        String key = coupon.roleId + "," + coupon.encryptedKey + "," + "4";

        ProductDetailProtocol request  =
                new CouponReceiveRequest(position, eventKey);

        request.setArgs(batchId, key, coupon.batchId,
                coupon.couponType, coupon.couponStyle, coupon.couponKind, operation, codeInput.getText().toString());

        addHttpGroupWithNPSSetting(request.buildSetting());
    }

    /**
     * Keeps the identity that came with the captcha and decodes the Base64 text into a bitmap.
     */
    private void showCaptcha(String base64Captcha, String captchaIdentity)
    {
        this.captchaIdentity = captchaIdentity;

        // The bitmap stays null when the text is empty or cannot be decoded, so
        // setImageBitmap(null) clears the old captcha instead of leaving a stale one showing.
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(base64Captcha))
        {
            try
            {
                byte[] bytes = Base64.decode(base64Captcha);

                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            catch (Exception e)
            {
                // The stack trace is printed only when the Log.D flag is set; otherwise the decode
                // failure is silent.
                if (Log.D)
                {
                    e.printStackTrace();
                }
            }
        }

        captchaImage.setImageBitmap(bitmap);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the request code is checked, so this screen closes whether the pay page succeeded
        // or was cancelled.
        if (requestCode == 8964)
        {
            finish();
        }
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();

        // The view with id o7 is the captcha image set up in onCreate, so a tap fetches a new
        // captcha.
        if (R.id.o7 == id)
        {
            receiveCoupon("1");
        }
        else if (R.id.o9 == id)
        {
            // An empty code shows the string bk as a toast and sends no request.
            if (TextUtils.isEmpty(codeInput.getText().toString()))
            {
                ToastUtils.showToastInCenter(this, (byte) 1, getString(R.string.bk), 0);
            }
            else
            {
                receiveCoupon("2");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before any content is set, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e);

        boolean isValid = false;

        // With no extras or no coupon parcelable, isValid stays false and the activity finishes
        // without building the UI.
        if (null != getIntent() && null != getIntent().getExtras())
        {
            Bundle extras = getIntent().getExtras();
            position = extras.getInt("position");
            String skuId = extras.getString("skuId");
            coupon = extras.getParcelable("couponEntry");
            eventKey = extras.getString("eventKey");
            if (coupon != null)
            {
                ((TextView) findViewById(R.id.rj)).setText(getResources().getString(R.string.e1));
                setTitleBack((ImageView) findViewById(R.id.rk));

                captchaImage = (ImageView) findViewById(R.id.o7);
                captchaImage.setOnClickListener(this);
                codeInput = (EditText) findViewById(R.id.o8);
                codeInput.requestFocus();
                codeInput.addTextChangedListener(new CouponInputWatcher(this));

                confirmButton = (Button) findViewById(R.id.o9);
                confirmButton.setOnClickListener(this);
                confirmButton.setEnabled(false);

                discountView = (TextView) findViewById(R.id.em);
                quotaView = (TextView) findViewById(R.id.en);
                nameView = (TextView) findViewById(R.id.er);
                timeView = (TextView) findViewById(R.id.e_);

                beginTimeView = (TextView) findViewById(R.id.el);
                endTimeView = (TextView) findViewById(R.id.ei);
                couponLayout = (RelativeLayout) findViewById(R.id.ek);


                discountView.setText(coupon.getDiscount());
                discountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, coupon.discountTextSize());

                int bgResId;
                // The coupon kind picks the card background and whether the quota line shows. The
                // quota is built from the template string e5.
                if (coupon.isDongCoupon())
                {
                    quotaView.setVisibility(View.VISIBLE);
                    quotaView.setText(coupon.getQuota(getString(R.string.e5)));

                    bgResId = R.drawable.lib_pd_coupon_bg_dong;

                }
                else
                {
                    quotaView.setVisibility(View.GONE);

                    bgResId = R.drawable.lib_pd_coupon_bg_jing;
                }

                couponLayout.setBackgroundResource(bgResId);

                boolean dongCoupon = coupon.isDongCoupon();

                // The badge layout is inflated without a parent and is never attached. It is
                // measured, laid out and drawn by hand into a bitmap so it can sit inline in the
                // name text as an image span.
                View titleView = LayoutInflater.from(this).inflate(R.layout.a0, null);
                TextView couponTransName = (TextView) titleView.findViewById(R.id.et);
                if (dongCoupon)
                {
                    couponTransName.setBackgroundResource(R.drawable.lib_pd_coupon_dong_background);
                    couponTransName.setText(getString(R.string.ds));
                }
                else
                {
                    couponTransName.setBackgroundResource(R.drawable.lib_pd_coupon_jing_background);
                    couponTransName.setText(getString(R.string.du));
                }

                // An unattached view has no size yet, so it is measured here to give the bitmap
                // and the layout call real dimensions.
                if (titleView.getMeasuredHeight() <= 0)
                {
                    titleView.measure(-2, -2);
                }

                Bitmap bitmap = Bitmap.createBitmap(titleView.getMeasuredWidth(), titleView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(bitmap);
                titleView.layout(0, 0, titleView.getMeasuredWidth(), titleView.getMeasuredHeight());
                titleView.draw(c);

                VerticalImageSpan span = new VerticalImageSpan(this, bitmap);

                // Two leading spaces are added and the span covers only index 0. The first space
                // becomes the badge image and the second keeps the badge apart from the name, so "
                // Gift" renders as [badge] Gift.
                SpannableString spannableString = new SpannableString("  " + coupon.name);
                spannableString.setSpan(span, 0, 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

                //优惠券类型标识
                nameView.setText(spannableString);

                // When times are shown, timeView takes the begin time and endTimeView the end
                // time. Otherwise both time views are hidden and timeView shows only timeDesc.
                if (coupon.isShowTime()) {
                    beginTimeView.setVisibility(View.VISIBLE);
                    endTimeView.setVisibility(View.VISIBLE);
                    timeView.setText(coupon.strBeginTime);
                    endTimeView.setText(coupon.strEndTime);
                }else{
                    beginTimeView.setVisibility(View.GONE);
                    endTimeView.setVisibility(View.GONE);
                    timeView.setText(coupon.timeDesc);
                }
                // The first captcha is requested as soon as the screen is built, with an empty
                // code.
                receiveCoupon("1");

                // The isRegistered check keeps a second onCreate call from registering the same
                // activity twice.
                if (!EventBusHolder.getEventBus().isRegistered(this))
                {
                    EventBusHolder.getEventBus().register(this);
                }

                isValid = true;
            }
        }

        if (!isValid)
        {
            finish();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Unregistering stops event delivery to a destroyed activity.
        if (EventBusHolder.getEventBus().isRegistered(this))
        {
            EventBusHolder.getEventBus().unregister(this);
        }

        //输入法还未收缩时，界面已经结束
        if(getCurrentFocus() != null){
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onTitleBack()
    {
        super.onTitleBack();
    }

    /**
     * Runs on the main thread for each posted DataEvent. Keys other than the two handled below are
     * ignored.
     */
    public void onEventMainThread(DataEvent event)
    {
        if (event == null)
        {
            return;
        }

        switch (event.key)
        {
            case "detail_coupon_receive_key":

                PDCouponReceiveEntity entity = (PDCouponReceiveEntity) event.data;

                if (entity == null)
                {
                    return;
                }

                // A reply counts as success when this code is null, empty or "9000". "9001" and
                // "9005" are handled as special cases.
                String errCode = entity.e;

                // For "9001", a non-null payConfig opens the pay page with request code 8964. If
                // payConfig is null, nothing happens.
                if (TextUtils.equals(errCode, "9001"))
                {
                    //跳转无痕付
                    PDCouponReceivePayEntity payConfig = entity.payConfig;
                    if (payConfig != null)
                    {
                        Intent intent = new Intent(this, PDNoPayPinActivity.class);
                        intent.putExtra("url", payConfig.url);
                        intent.putExtra("action", payConfig.functionId);
                        startActivityForResult(intent, 8964);
                    }
                }
                else
                {
                    boolean isSuc = false;

                    if (TextUtils.isEmpty(errCode) || TextUtils.equals(errCode, "9000"))
                    {
                        isSuc = true;
                    }

                    // For operation "1", success shows the new captcha. Failure shows desc, or the
                    // string bj when desc is empty.
                    if (TextUtils.equals(entity.operation, "1"))
                    {
                        if (isSuc)
                        {
                            //显示验证码
                            showCaptcha(entity.captcha, entity.identity);
                        }
                        else
                        {
                            //领券失败
                            ToastUtils.showToastInCenter(this, (byte) 1, !TextUtils.isEmpty(entity.desc) ? entity.desc : getString(R.string.bj), 0);
                        }

                    }
                    else if (TextUtils.equals(entity.operation, "2"))
                    {
                        //弹窗提示
                        ToastUtils.showToastInCenter(this, isSuc ? (byte) 2 : (byte) 1, !TextUtils.isEmpty(entity.desc) ? entity.desc : (isSuc ? getString(R.string.bn) : getString(R.string.bm)), 0);
                        //成功关闭页面  失败刷新验证码
                        if (isSuc)
                        {
                            // A successful claim closes the screen after the toast. A failure
                            // keeps the screen open for another try.
                            finish();
                        }
                        else
                        {
                            // A "9005" failure carries a new captcha, which replaces the current
                            // one. Other failures keep the image, and every failure clears the
                            // typed code.
                            if (TextUtils.equals(errCode, "9005"))
                            {
                                //显示验证码
                                showCaptcha(entity.captcha, entity.identity);
                            }
                            //清空
                            if (codeInput != null)
                            {
                                codeInput.setText("");
                            }
                        }
                    }
                }

                break;

            case "detail_coupon_receive_error_key":

                // Expects an array whose first element is the operation and whose second is the
                // message. A toast shows only for operations "1" or "2" with a non-empty message.
                Object[] params = (Object[]) event.data;

                String operation = params[0].toString();
                String mess = params[1].toString();

                if ((TextUtils.equals(operation, "2") || TextUtils.equals(operation, "1"))
                        && !TextUtils.isEmpty(mess))
                {
                    ToastUtils.showToastInCenter(this, (byte) 1, mess, 0);
                }
                break;
        }
    }
}
