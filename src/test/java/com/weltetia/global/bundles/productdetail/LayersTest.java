package com.weltetia.global.bundles.productdetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import host.Host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Layers, links and title-bar parts of the detail page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayersTest {
    private static void assertHas(String text, String part) {
        assertTrue(text, text.contains(part));
    }

    /** The service, logistics and strong-guarantee floors open their layers; a row with a link opens it. */
    @Test
    public void serviceLayersAndTheirLinks() throws Exception {
        Host host = Host.openProduct("100001");
        host.tap("Shipped by Demo Express from Bangkok");
        assertHas(host.screen(), "Demo Express delivers in 1-4 days");
        host.back();
        host.tap("Free shipping over ฿500 at Demo Apparel");
        assertHas(host.newLogs(), "open host page: shop, shopId=9001");
        host.tap("Return unworn items within 7 days");
        host.tap("Genuine product");
        assertFalse(host.newLogs().contains("open host page"));
        host.tap("7-day returns");
        assertHas(host.newLogs(), "web, extras=Bundle[{urlParamMap={to=https://m.shop.example/help/returns.html}");
        host.back();
        host.tap("100% genuine");
        assertHas(host.screen(), "Return within 7 days, we pay the return shipping");
    }

    /** An e-voucher sku shows where to use it instead of an address, and its layer the whole text; the bean layer. */
    @Test
    public void eVoucherAndBeanLayers() throws Exception {
        Host host = Host.openProduct("100005");
        host.find("有效期");
        assertFalse(host.screen().contains("Lumphini"));
        host.tap("更多");
        assertHas(host.screen(), "show the voucher code at the counter");
        host.back();
        host.back();
        host.type("d7", "200001");
        host.tap("g_");
        host.tap("k9");
        assertHas(host.screen(), "Beans are credited 7 days after delivery");
    }

    /** The phone's rank list, group rules and delivery banner; the tee's ad-word link. */
    @Test
    public void rankGroupRulesDeliveryAndAdWordLinks() throws Exception {
        Host host = Host.openProduct("200001");
        host.tap("No.1 in Smartphones this week");
        assertHas(host.newLogs(), "link openjdthai://virtual?params={\"category\":\"jump\",\"des\":\"rankList\"");
        host.tap("Invite friends");
        assertHas(host.newLogs(), "/page/sku-200001.html#rules}");
        host.tap("eu");
        assertHas(host.newLogs(), "{to=https://m.shop.example/help/next-day-delivery.html}");
        host.back();
        host.type("d7", "100001");
        host.tap("g_");
        host.tap("Summer sale");
        assertHas(host.newLogs(), "{to=https://m.shop.example/promotion/summer-sale.html}");
    }

    /** Signed out, the reminder signs in first; the event goes into the calendar, the server keeps it; cancel removes it. */
    @Test
    public void beltReminderAddsThenRemovesTheCalendarEvent() throws Exception {
        Host host = Host.openProduct("100001");
        host.tap("Remind me");
        String logs = host.newLogs();
        assertTrue(logs, logs.indexOf("login, signed in") >= 0
                && logs.indexOf("login, signed in") < logs.indexOf("Calendar: added event \"Flash sale: Cotton Tee Red M\""));
        host.back();
        host.tap("g_");
        host.tap("Cancel reminder");
        assertHas(host.newLogs(), "Calendar: removed event \"Flash sale: Cotton Tee Red M\"");
        assertHas(host.screen(), "Remind me");
    }

    /** The pre-sale steps open the rules dialog. */
    @Test
    public void preSaleRules() throws Exception {
        Host host = Host.openProduct("100002");
        host.tap("om");
        assertHas(host.screen(), "预售规则");
        assertHas(host.screen(), "deposit");
        host.tap("知道了");
        assertFalse(host.screen().contains("预售规则"));
    }

    /** The footprint bubble shows only to a signed-in user, with the product viewed before; it opens the browsing history. */
    @Test
    public void footprintNeedsSignIn() throws Exception {
        Host host = Host.openProduct("100001");
        host.find("Reviews");
        assertFalse(host.screen().contains("  #i\n"));
        host.back();
        host.tap("g_");
        host.tap("Remind me");
        host.find("Reviews");
        host.tap("i");
        assertHas(host.newLogs(), "open host page: browsing history");
        // The next product's bubble shows the product viewed before it, not itself.
        host.back();
        host.type("d7", "100003");
        host.tap("g_");
        host.find("Reviews");
        host.tap("i");
        assertHas(host.newLogs(), "Productdetail_MainPage_Footprint, 100003_100001");
    }

    /** The title bar's share. */
    @Test
    public void shareFromTheTitleBar() throws Exception {
        Host host = Host.openProduct("100001");
        host.tap("kl");
        assertHas(host.newLogs(), "share sheet, from ProductDetailActivity: title=Cotton Tee Red M");
    }

    /** The more popup: messages, and feedback only for a product with a feedback page. */
    @Test
    public void morePopup() throws Exception {
        Host host = Host.openProduct("100001");
        host.tap("kj");
        host.tap("反馈");
        assertHas(host.newLogs(), "{to=https://m.shop.example/feedback/product.html}");
        host.tap("kj");
        host.tap("消息");
        assertHas(host.newLogs(), "open host page: message center");
        host.back();
        host.type("d7", "200001");
        host.tap("g_");
        host.tap("kj");
        assertHas(host.screen(), "首页");
        assertFalse(host.screen().contains("反馈"));
    }

    /** After an add to cart the surprise box of the remote switch shows; a tap opens its page and hides it. */
    @Test
    public void surpriseBoxAfterAddToCart() throws Exception {
        Host host = Host.openProduct("100001");
        assertFalse(host.screen().contains("#dm"));
        host.tap("Add to cart");
        host.tap("加入购物车");
        host.tap("dm");
        assertHas(host.newLogs(), "{to=https://m.shop.example/promotion/surprise-box.html}");
        assertFalse(host.screen().contains("#dm"));
    }
}
