package com.weltetia.global.bundles.productdetail;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.weltetia.global.bundles.productdetail.feature.R;

import devserver.ApiServer;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
    private static void has(String text, String in) {
        assertTrue(in, in.contains(text));
    }

    /** The tags layer shows promotions, hand price and coupons; a tap signs in, the next takes it, then it links to its products. */
    @Test
    public void tagsLayerTakesACoupon() throws Exception {
        Host host = Host.openProduct("100001");
        host.tap("满减");
        has("Discount Buy 2, get 10% off", host.screen());
        has("Hand price", host.screen());
        host.tap("฿30 off orders over ฿300");
        has("login", host.newLogs());
        host.tap("฿30 off orders over ฿300");
        has("toast: 领取成功", host.newLogs());
        host.tap("฿30 off orders over ฿300");
        String logs = host.newLogs();
        has("product list", logs);
        has("batchId=5001", logs);
    }

    /** The captcha shows and renews on a tap or a wrong code; the right code takes the coupon. */
    @Test
    public void captchaCoupon() throws Exception {
        Host host = takeCouponPage("100001", "฿60 off orders over ฿500");
        assertNotNull(((ImageView) host.find("o7")).getDrawable());
        String code = ApiServer.captchaCode("pd_user", "5002");
        host.tap("o7");
        assertNotEquals(code, code = ApiServer.captchaCode("pd_user", "5002"));
        host.type("o8", "x" + code);
        host.tap("o9");
        has("toast: Wrong verification code, try again", host.newLogs());
        assertNotEquals(code, code = ApiServer.captchaCode("pd_user", "5002"));
        host.type("o8", code);
        host.tap("o9");
        has("toast: Coupon received", host.newLogs());
        assertEquals(ProductDetailActivity.class, host.activity().getClass());
    }

    /** A coupon paid with no-PIN payment hands off to its set-up page, whose button opens the pay page. */
    @Test
    public void noPinPayHandOff() throws Exception {
        Host host = takeCouponPage("200001", "฿500 off with no-PIN pay");
        host.type("o8", ApiServer.captchaCode("pd_user", "5102"));
        host.tap("o9");
        assertEquals(PDNoPayPinActivity.class, host.activity().getClass());
        host.tap("dt");
        has("web, extras=Bundle[{urlParamMap={to=https://pay.shop.example/nopin/open?batchId=5102}", host.newLogs());
        host.back();
        assertEquals(ProductDetailActivity.class, host.activity().getClass());
    }

    private static Host takeCouponPage(String sku, String coupon) throws Exception {
        Host host = Host.openProduct(sku);
        host.tap("满减");
        host.tap(coupon);
        host.tap(coupon);
        assertEquals(PDTakeCouponActivity.class, host.activity().getClass());
        return host;
    }

    /** The smart coupon shows on top (then moves to the bottom) or at the bottom as its show type says; a claim takes it, a close hides it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // image views load only in a shown window
    public void smartCoupon() throws Exception {
        Host host = Host.openProduct("200001");
        assertEquals(View.GONE, host.activity().findViewById(R.id.a9).getVisibility());
        assertEquals(View.VISIBLE, host.find("pi").getVisibility());
        host.tap("pj");
        assertEquals(View.GONE, host.activity().findViewById(R.id.a8).getVisibility());
        host = Host.openProduct("100001");
        host.find("A coupon for you");
        host.waitFor(7);
        assertEquals(View.GONE, host.activity().findViewById(R.id.a9).getVisibility());
        host.tap("满减");
        host.tap("฿30 off orders over ฿300");
        host.back();
        host.tap("pi");
        has("toast: 领取成功", host.newLogs());
        host.tap("满减");
        host.find("已领优惠券");
    }

    /** The phone's layer offers white-bar credit (opens its page) and bank instalments (order form after login). */
    @Test
    public void whiteBarAndInstallments() throws Exception {
        Host host = Host.openProduct("200001");
        host.tap("满减");
        has("Buy now, pay in 3 interest-free instalments", host.screen());
        host.tap("Open now");
        has("white-bar credit, url=https://credit.shop.example/whitebar/open", host.newLogs());
        host.find("Siam Commercial Bank");
        host.tap("立即分期");
        String logs = host.newLogs();
        has("login", logs);
        has("order form, id=200001 count=1", logs);
    }

    /** Promotion rows open a product list, a link, a promotion page, another product, the pack list. */
    @Test
    public void promotionLinks() throws Exception {
        Host host = Host.openProduct("100001");
        host.tap("满减");
        host.tap("Buy 2, get 10% off");
        has("activityId=9101", host.newLogs());
        host.tap("Members get free shipping");
        has("{to=https://m.shop.example/member.html}", host.newLogs());
        host.tap("Tees from ฿249 this week");
        has("inlet=3", host.newLogs());
        host.tap("套装");
        assertEquals(ProductPacksListActivity.class, host.activity().getClass());
        host.back();
        host.tap("Add a Phone X 64GB and save ฿150");
        has("Phone X 64GB", host.screen());
    }

    /** Signed out the server gives no coupon and the layer signs in first; a coupon the user has gets the server's message. */
    @Test
    public void signedOutAndTakenCoupons() throws Exception {
        Host host = Host.openProduct("100001");
        host.tap("host_lucky_coupon_button");
        has("toast: Log in to get this coupon", host.newLogs());
        host.tap("满减");
        host.tap("฿60 off orders over ฿500");
        has("login", host.newLogs());
        assertEquals(ProductDetailActivity.class, host.activity().getClass());
        for (String reply : new String[]{"Coupon received", "You already have this coupon"}) {
            host.tap("฿60 off orders over ฿500");
            host.type("o8", ApiServer.captchaCode("pd_user", "5002"));
            host.tap("o9");
            has("toast: " + reply, host.newLogs());
        }
        assertEquals(PDTakeCouponActivity.class, host.activity().getClass());
    }
}
