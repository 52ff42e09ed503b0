package com.weltetia.global.bundles.productdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weltetia.global.bundles.productdetail.util.ProductDetailRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying from the product page's bottom bar and style layer, signed out at the start. */
@RunWith(RobolectricTestRunner.class)
public class BuyingTest {
    private static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /** Signed out, add to cart logs in first; the server's cart takes the sku and count; the page's result says so. */
    @Test
    public void addToCart() throws Exception {
        Host host = Host.openProduct("100001");
        host.tap("Add to cart");
        host.tap("n9");
        host.tap("加入购物车");
        String logs = host.newLogs();
        assertTrue(logs, logs.contains("login") && logs.contains("toast: Added to cart"));
        assertEquals("2", text(host, "kg"));
        assertTrue(shadowOf(host.activity()).getResultIntent().getBooleanExtra("addCart", false));
    }

    /** A guest's buy now only logs in; the next tap opens the style layer, whose button opens the order form. */
    @Test
    public void buyNow() throws Exception {
        Host host = Host.openProduct("100001");
        host.tap("Buy now");
        assertTrue(host.newLogs().contains("login"));
        assertFalse(host.screen().contains("立即购买"));
        host.tap("Buy now");
        host.tap("立即购买");
        assertTrue(host.newLogs().contains("order form, id=100001 count=1 type=0"));
    }

    /** The pre-sale sku's deposit button opens the pre-sale order form. */
    @Test
    public void preOrder() throws Exception {
        Host host = Host.openProduct("100002");
        host.tap("支付定金");
        assertTrue(host.newLogs().contains("order form, id=100002 count=1 type=1"));
    }

    /** The groups' time left; start a group, join one; a group another shopper filled meanwhile gives the dialog, a joined one the toast. */
    @Test
    public void shareBuy() throws Exception {
        Host host = Host.openProduct("200001");
        host.tap("查看更多");
        assertTrue(host.screen(), host.screen().contains("距结束 22:59:")); // G7001 began an hour before, for a day
        host.back();
        host.tap("发起拼团");
        host.tap("确定");
        assertTrue(host.newLogs().contains("type=2 from=2 shareBuy={skuId=200001, activityId=6001, groupId=G8001"));
        join("G7001", "mali");
        host.tap("jt");
        host.tap("确定");
        assertTrue(host.screen().contains("This group is already full or over"));
        host.tap("确定"); // the dialog's button reloads the product: G7001 is gone
        host.tap("jt");
        host.tap("确定");
        assertTrue(host.newLogs().contains("groupId=G7002"));
        host.tap("jt");
        host.tap("确定");
        assertTrue(host.newLogs().contains("toast: You are already in this group"));
    }

    /** Another shopper joins the group on the server. */
    private static void join(String groupId, String pin) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("pd.host")
                + "/client.action?functionId=checkShareBuyLicense").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"skuId\":\"200001\",\"groupId\":\"" + groupId + "\",\"pin\":\"" + pin + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** A new area reloads stock and delivery; out of stock, the notice subscribes once. */
    @Test
    public void addressAndStockNotice() throws Exception {
        Host host = Host.openProduct("100001");
        host.tap("h5");
        host.tap("Chiang Mai");
        assertTrue(text(host, "q7").contains("Delivered to Mueang in 2 days"));
        host.tap("h5");
        host.tap("Phuket");
        assertEquals("Out of stock in Phuket", text(host, "km"));
        host.tap("到货通知");
        String logs = host.newLogs();
        assertTrue(logs, logs.contains("login") && logs.contains("toast: We'll tell you when it's back in stock"));
        host.tap("到货通知");
        assertTrue(host.newLogs().contains("toast: You are already subscribed to this product"));
    }

    /** An off-shelf sku offers similar products instead: the page scrolls to them. */
    @Test
    public void similarProducts() throws Exception {
        Host host = Host.openProduct("200003");
        assertEquals("This product is no longer sold", text(host, "km"));
        assertFalse(host.screen().contains("猜你喜欢"));
        host.tap("看相似");
        assertTrue(host.screen(), host.screen().contains("猜你喜欢"));
        host.tap("Phone X 64GB");
        assertTrue(host.screen().contains("Phone X 64GB  #af"));
    }

    /** Chat (after login), shop and cart; a store item calls the store; a page opened from the cart goes back to it. */
    @Test
    public void bottomIcons() throws Exception {
        Host host = Host.openProduct("100001");
        for (String id : new String[]{"hj", "hl", "hk", "a", "ki"}) { // the bar's five controls lie on the screen
            View view = host.find(id);
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            assertTrue(id, view.getWidth() > 0 && at[0] >= 0 && at[0] + view.getWidth() <= host.root().getWidth());
        }
        host.tap("hj");
        host.tap("hl");
        host.tap("hk");
        String logs = host.newLogs();
        assertTrue(logs, logs.contains("login") && logs.contains("chat") && logs.contains("shop, shopId=9001") && logs.contains("cart"));
        host = Host.openProduct("100006");
        host.tap("hj");
        assertTrue(host.newLogs().contains("tel:02-555-0199"));
        host = Host.start();
        Bundle extras = new Bundle();
        extras.putString("id", "100001");
        extras.putBoolean("fromCar", true);
        ProductDetailRouter.startProductDetail(host.activity(), extras);
        host.settle();
        host.tap("hk");
        assertEquals(MainActivity.class, host.activity().getClass());
    }

    /** Another colour loads its sku; the quantity keeps to the stock and the buy limit; a service goes to the cart. */
    @Test
    public void styleLayer() throws Exception {
        Host host = Host.openProduct("100001");
        host.tap("Add to cart");
        host.type("n_", "99");
        assertEquals("10", text(host, "n_"));
        host.tap("Blue");
        assertEquals("Only 3 left", text(host, "ce"));
        host.tap("n9");
        host.tap("n9");
        host.tap("n9");
        assertEquals("3", text(host, "n_"));
        host.back();
        assertTrue(host.screen().contains("Cotton Tee Blue M"));
        host = Host.openProduct("200001");
        host.tap("单独购买");
        host.tap("Screen protection");
        host.tap("确定");
        assertEquals("2", text(host, "kg"));
    }
}
