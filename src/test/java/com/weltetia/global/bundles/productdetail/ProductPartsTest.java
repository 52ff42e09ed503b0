package com.weltetia.global.bundles.productdetail;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.view.PDProductPacksItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Packs, related products, main images and video, detail tabs, reviews, Q&A and shop floors. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductPartsTest {
    private static void assertHas(String text, String part) {
        assertTrue(text, text.contains(part));
    }

    /** The add-to-cart button of the pack with this title on the packs page. */
    private static View addButtonOf(Host host, String packTitle) {
        View v = host.find(packTitle);
        while (!(v instanceof PDProductPacksItemView)) {
            v = (View) v.getParent();
        }
        return v.findViewById(R.id.ga);
    }

    /** The promotion layer's packs row opens the packs page: expand, add a pack, the cart, a pack's product. */
    @Test
    public void packsPage() throws Exception {
        Host host = Host.openProduct("100001");
        host.tap("Promotions");
        host.tap("共2个套装");
        assertEquals(ProductPacksListActivity.class, host.activity().getClass());
        host.tap("套装2");
        assertHas(host.screen(), "Cotton Tee Blue M");
        addButtonOf(host, "套装2").performClick();
        host.settle();
        assertHas(host.newLogs(), "toast: Added to cart");
        assertHas(host.screen(), "2  #gp");
        host.tap("gq");
        assertHas(host.newLogs(), "open host page: cart");
        host.tap("Cotton Tee Blue M");
        assertEquals(ProductDetailActivity.class, host.activity().getClass());
        assertHas(host.screen(), "Cotton Tee Blue M  #af");
    }

    /** The pack floor's layer adds a pack while its skus are in stock; then all or nothing. */
    @Test
    public void packShortOfStockAddsNothing() throws Exception {
        Host host = Host.openProduct("100001");
        String logs = "";
        for (int i = 0; i < 4; i++) {
            host.tap("b0");
            ArrayList<View> buttons = new ArrayList<>();
            host.root().findViewsWithText(buttons, "加入购物车", View.FIND_VIEWS_WITH_TEXT);
            buttons.get(1).performClick();
            host.settle();
            logs = host.newLogs();
        }
        assertHas(logs, "toast: Cotton Tee Blue M has only 3 left in Bangkok");
        host.back();
        assertHas(host.screen(), "6  #kg");
    }

    /** A shop hot item and a recommended item open their detail pages. */
    @Test
    public void relatedProductsOpenTheirPages() throws Exception {
        Host host = Host.openProduct("100001");
        host.tap("mu");
        assertHas(host.screen(), "Cotton Tee Red L  #af");
        host.tap("Phone X 128GB");
        assertHas(host.screen(), "Phone X 128GB  #af");
    }

    /** Big images, video play and share, AR, and a swipe past the last image opens the detail tab. */
    @Test
    public void mainImagesAndVideo() throws Exception {
        Host host = Host.openProduct("100001");
        host.tap("nz");
        assertHas(host.newLogs(), "bigImage, extras=Bundle[{images=[http://");
        host.tap("oc");
        assertHas(host.newLogs(), "play video http://");
        host.tap("host_video_share");
        assertHas(host.newLogs(), "share panel");
        host.tap("jh");
        assertHas(host.newLogs(), "\"des\":\"armakeup\"");
        host.swipe("al");
        host.swipe("al");
        assertHas(host.screen(), "Specifications  #ap");
    }

    /** A main image the picture host lacks shows the retry text, and is reported (reportData) once. */
    @Test
    public void failedMainImageIsReported() throws Exception {
        Host host = Host.openProduct("100004");
        host.swipe("al");
        host.swipe("al");
        host.tap("nz"); // the failed image's tap loads it again: it fails again, unreported
        int reports = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            reports += item.msg.contains("functionId=reportData") && item.msg.contains("tee_blue_3.png") ? 1 : 0;
        }
        assertEquals(1, reports);
    }

    /** The detail tab shows the emTab tabs, each with its web page. */
    @Test
    public void detailTabsShowTheirPages() throws Exception {
        Host host = Host.openProduct("100001");
        host.tap("af");
        host.tap("Specifications");
        String shown = shownPages(host.root());
        assertTrue(shown, shown.endsWith("/page/sku-100001.html#spec"));
    }

    /** The addresses loaded by the web views on the screen. */
    private static String shownPages(View v) {
        if (v instanceof WebView) {
            return v.isShown() ? shadowOf((WebView) v).getLastLoadedUrl() : "";
        }
        String out = "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out += shownPages(((ViewGroup) v).getChildAt(i));
        }
        return out;
    }

    /** The review tab, photo viewer, and praise: login first, then praise and take it back. */
    @Test
    public void reviewsAndPraise() throws Exception {
        Host host = Host.openProduct("100001");
        host.tap("查看全部评价");
        assertHas(host.newLogs(), "review list, sku=100001");
        host.back();
        host.tap("hz");
        assertHas(host.newLogs(), "review photos, commentId=c1001");
        host.tap("i5");
        assertHas(host.newLogs(), "login");
        assertHas(host.screen(), "12  #i4");
        host.tap("i5");
        assertHas(host.screen(), "13  #i4");
        host.tap("i5");
        assertHas(host.screen(), "12  #i4");
    }

    /** The Q&A floor and its page; the shop floor: shop info and enter the shop. */
    @Test
    public void questionsAndShop() throws Exception {
        Host host = Host.openProduct("100001");
        host.tap("Does it shrink after washing?");
        assertHas(host.newLogs(), "JDTHReactCustomerQA\",\"ishidden\":\"true\",\"param\":{\"skuId\":\"100001\"}");
        host.tap("Demo Apparel");
        assertHas(host.newLogs(), "open host page: shop, shopId=9001");
        host.tap("进店逛逛");
        assertHas(host.newLogs(), "open host page: shop, shopId=9001");
    }

    /** A store's sku: call the store, enter the store. */
    @Test
    public void storeShopCallsTheStore() throws Exception {
        Host host = Host.openProduct("100006");
        host.tap("联系卖家");
        assertHas(host.newLogs(), "opens tel:02-555-0199");
        host.tap("进店逛逛");
        assertHas(host.newLogs(), "O2O shop, venderId=9001 storeId=S101");
    }
}
