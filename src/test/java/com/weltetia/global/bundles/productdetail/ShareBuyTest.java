package com.weltetia.global.bundles.productdetail;

import android.os.Looper;

import com.weltetia.global.bundles.productdetail.feature.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import devserver.ApiServer;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share-buy group page, driven from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class ShareBuyTest {

    /** MainActivity → ro → the test screen; opens the group page of these ids. */
    private static Host open(String orderId, String skuId, String groupId) throws Exception {
        Host host = Host.start();
        host.tap("ro");
        host.type("d5", orderId);
        host.type("d6", skuId);
        host.type("d4", groupId);
        host.tap("g9");
        return host;
    }

    /** Sku + group open that group's page; the ids are offered again the next time, and after a restart. */
    @Test
    public void testScreenOpensTheGroupAndRemembersTheIds() throws Exception {
        Host host = open("", "200001", "G7001");
        assertEquals(PurchaseDetailActivity.class, host.activity().getClass());
        assertTrue(host.screen(), host.screen().contains("Nok (owner)"));
        host.back();
        host.back();
        host.tap("ro");
        assertTrue(host.screen(), host.screen().contains("[200001]") && host.screen().contains("[G7001]"));
        host.type("d6", "200002");
        host.tap("g9");
        host = Host.start(); // a new process: 选择 offers the ids of both visits
        host.tap("ro");
        host.activity().findViewById(R.id.d6).findViewById(R.id.qf).performClick();
        host.settle();
        assertTrue(host.screen(), host.screen().contains("200001") && host.screen().contains("200002"));
    }

    /** Floors, the navigator's pages, and the error view whose reload loads the page once the server answers. */
    @Test
    public void groupPageShowsFloorsNavigatesAndReloads() throws Exception {
        Host host = open("900001", "", "");
        assertTrue(host.screen(), host.screen().contains("Phone X 64GB") && host.screen().contains("Members 1/2"));
        host.tap("More");
        host.tap("host_navigator_cart");
        assertTrue(host.newLogs().contains("goCart"));
        host.back();
        ApiServer.stop();
        host.tap("g9");
        assertTrue(host.screen(), host.screen().contains("网络请求失败"));
        ApiServer.start();
        host.tap("重新加载");
        assertTrue(host.screen(), host.screen().contains("Members 1/2"));
    }

    /** Below the floors, recommended items that open their product; back-to-top shows once scrolled and returns to the top. */
    @Test
    public void groupPageRecommendsAndGoesBackToTop() throws Exception {
        Host host = open("900001", "", "");
        host.tap("Phone X 128GB");
        assertTrue(host.screen(), host.screen().contains("Phone X 128GB  #af"));
        host.back();
        host.tap("回到顶部");
        assertTrue(host.screen(), host.screen().contains("1 more to go") && !host.screen().contains("回到顶部"));
    }

    /** The group the user started pops the share dialog; a share switches to the second-round texts. */
    @Test
    public void sharesTheGroupTheUserStarted() throws Exception {
        Host host = Host.start();
        host.type("d7", "200001");
        host.tap("g_");
        host.tap("ki");
        host.tap("确定");
        host.back();
        host.tap("ro");
        host.type("d5", "910001");
        host.tap("g9");
        String dialog = host.screen();
        assertTrue(dialog, dialog.contains("Paid! Invite a friend") && dialog.contains("Line") && !dialog.contains("微信好友"));
        host.tap("Line");
        assertTrue(host.newLogs().contains("share sheet, from PurchaseDetailActivity"));
        host.root().dispatchWindowFocusChanged(true); // back from the share app
        assertTrue(host.screen(), host.screen().contains("Was ฿8990.00"));
        host.tap("pw");
        assertFalse(host.screen().contains("Line"));
        host.tap("Invite friends");
        assertTrue(host.screen().contains("Line") && !host.screen().contains("Paid!"));
    }

    /** The share dialog closes itself when the group's time runs out (Mali's group ends in 6 minutes). */
    @Test
    public void shareDialogClosesWhenTheGroupEnds() throws Exception {
        Host host = open("900004", "", "");
        host.tap("Invite friends");
        assertTrue(host.screen(), host.screen().contains("Line"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(7));
        assertFalse(host.screen().contains("Line"));
    }

    /** Signed out, change spec signs in first; then the chosen sku goes to the share-buy order form. */
    @Test
    public void changesSpecAndPays() throws Exception {
        Host host = open("", "200001", "G7001");
        host.tap("Change spec");
        assertTrue(host.newLogs().contains("login"));
        host.tap("Change spec");
        host.tap("128GB");
        assertTrue(host.screen(), host.screen().contains("9390.00"));
        host.tap("dd");
        String logs = host.newLogs();
        assertTrue(logs, logs.contains("order form, id=6001 count=1") && logs.contains("skuId=200002"));
    }

    /** The floors' buttons reach the order detail (after login), the tower, the product and the services list. */
    @Test
    public void groupPageActions() throws Exception {
        Host host = open("900001", "", "");
        host.tap("Order details");
        String logs = host.newLogs();
        assertTrue(logs, logs.contains("login") && logs.contains("order detail, orderId=900001")
                && logs.contains("Sharebuy_DetailFloorClick"));
        host.tap("Group tower");
        assertTrue(host.newLogs().contains("tower, extras=Bundle[{towerId=G7001}]"));
        host.tap("Services");
        assertTrue(host.screen(), host.screen().contains("1-year warranty"));
        host.back();
        host.tap("View product");
        assertEquals(ProductDetailActivity.class, host.activity().getClass());
    }

    /** No sku chosen: the group's 256GB has no stock here, so the dialog names the row instead of paying. */
    @Test
    public void confirmWithoutSkuNamesTheRow() throws Exception {
        Host host = open("900004", "", "");
        host.tap("Change spec");
        host.tap("Change spec");
        host.tap("dd");
        String logs = host.newLogs();
        assertTrue(logs, logs.contains("toast: 请选择Storage") && !logs.contains("order form"));
    }

    /** An order id wins over sku + group; a group of another product or a wrong activity shows the error view. */
    @Test
    public void orderIdAgainstSkuGroupAndActivity() throws Exception {
        Host host = open("900004", "200001", "G7001");
        assertTrue(host.screen(), host.screen().contains("Mali (owner)") && !host.screen().contains("Nok"));
        host.back();
        host.type("d5", "");
        host.type("d6", "100001");
        host.tap("g9");
        assertTrue(host.screen(), host.screen().contains("网络请求失败"));
        host.back();
        host.type("d6", "200001");
        host.type("d3", "9999");
        host.tap("g9");
        assertTrue(host.screen(), host.screen().contains("网络请求失败"));
    }
}
