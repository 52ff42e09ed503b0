/*
 * Robolectric tests that start at the entry screen and open a detail page by typing a sku into d7
 * and tapping g_, through open(). They check the order of floor texts, the error view and its
 * reload, and the tab, popup and back-key behaviour. pageTexts scrolls the list fj and gathers the
 * texts of visible TextViews, repeats included. assertInOrder then requires each expected text in
 * a later entry than the text before it. errorViewAndReload stops ApiServer and must start it
 * again before the reload can succeed.
 */
package com.weltetia.global.bundles.productdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import devserver.ApiServer;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DetailPageTest {
    /** Each product shows the floors of its template in order, with its images, name, price ... shop. */
    @Test
    public void showsTheFloorsOfEachProductInOrder() throws Exception {
        Host host = Host.start();
        open(host, "100001");
        assertTrue(host.screen(), host.screen().contains("1  #aj\n2  #ak"));
        assertInOrder(pageTexts(host), "Cotton Tee Red M", "฿299.00", "Buy 2, get 10% off", "满减30元", "Red ， M",
                "Lumphini, Pathum Wan, Bangkok", "In stock", "Return unworn items within 7 days", "Soft fabric",
                "Does it shrink after washing?", "1200人关注");
        host.back();
        open(host, "200001");
        assertTrue(host.screen(), host.screen().contains("1  #aj\n3  #ak"));
        assertInOrder(pageTexts(host), "Phone X 64GB", "฿8990.00", "满减300元", "Up to ฿3000 off", "64GB ，",
                "Lumphini, Pathum Wan, Bangkok", "In stock", "Free repairs for one year", "Battery really lasts two days.",
                "Does it support two SIM cards?", "56000人关注");
    }

    /** An unknown sku, or a server out of reach, shows the error view; its reload loads the page again. */
    @Test
    public void errorViewAndReload() throws Exception {
        Host host = Host.start();
        open(host, "999999");
        assertTrue(host.screen(), host.screen().contains("重新加载"));
        host.back();
        // With the server stopped the load fails, so the error view shows; starting it again
        // before the tap lets the reload reach the server.
        ApiServer.stop();
        open(host, "100001");
        assertTrue(host.screen(), host.screen().contains("重新加载"));
        ApiServer.start();
        host.tap("重新加载");
        assertTrue(host.screen(), host.screen().contains("Cotton Tee Red M") && !host.screen().contains("重新加载"));
    }

    /** Indicator jumps, the title bar's fade, back-to-top; detail and comment tabs; back closes popup, layers, tab, page. */
    @Test
    public void tabsIndicatorAndBackKey() throws Exception {
        Host host = Host.start();
        open(host, "100001");
        View titleBar = host.find("o0");
        assertEquals(0f, titleBar.getAlpha(), 0.01f);
        host.tap("nh");
        assertTrue(host.screen(), host.screen().contains("Soft fabric") && !host.screen().contains("Cotton Tee Red M"));
        assertEquals(1f, titleBar.getAlpha(), 0.01f);
        host.tap("ng");
        assertTrue(host.screen(), host.screen().contains("Cotton Tee Red M"));
        View list = host.find("fj");
        // Scrolls a whole list height per step until the list reaches its end, settling after each
        // step so the scroll and layout finish; only then is q5 tapped and the first floor
        // expected back on screen.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight());
            host.settle();
        }
        host.tap("q5");
        assertTrue(host.screen(), host.screen().contains("Cotton Tee Red M"));

        host.tap("Cotton Tee Red M");
        assertTrue(host.screen(), host.screen().contains("详情  #rj") && host.screen().contains("Specifications")
                && !host.screen().contains("Cotton Tee Red M"));
        host.back();
        assertTrue(host.screen(), host.screen().contains("Cotton Tee Red M"));
        host.tap("Reviews");
        assertTrue(host.screen(), host.screen().contains("评价  #rj") && !host.screen().contains("Soft fabric"));
        host.back();
        host.tap("ng");
        for (String opener : new String[]{"kj", "Red ， M", "Lumphini, Pathum Wan, Bangkok"}) {
            host.tap(opener);
            // Each opener must put up a separate window, so the host's root differs from the
            // activity's decor view; back must make the decor view the root again.
            assertTrue(opener, host.root() != host.activity().getWindow().getDecorView());
            host.back();
            assertEquals(opener, host.activity().getWindow().getDecorView(), host.root());
        }
        // With popups, layers and tabs already closed, one more back finishes the detail page and
        // MainActivity is on top.
        host.back();
        assertEquals(MainActivity.class, host.activity().getClass());
    }

    private static void open(Host host, String sku) {
        host.type("d7", sku);
        host.tap("g_");
    }

    /** The texts of the main tab's floors from top to bottom, scrolling the list half a screen at a time. */
    private static List<String> pageTexts(Host host) {
        List<String> texts = new ArrayList<>();
        View list = host.find("fj");
        while (true) {
            collect(list, texts);
            if (!list.canScrollVertically(1)) {
                return texts;
            }
            // Half-height steps make consecutive captures overlap, so no floor falls between two
            // passes; the repeats this causes do no harm, because assertInOrder only needs a
            // forward match.
            list.scrollBy(0, list.getHeight() / 2);
            host.settle();
        }
    }

    private static void collect(View view, List<String> texts) {
        // Returning here skips the whole subtree of a hidden view, so text inside a hidden floor
        // is never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static void assertInOrder(List<String> lines, String... texts) {
        // at holds the index of the last match, starting at -1 so the first search begins at entry
        // 0. Each text must match at a strictly later index: for lines [a, b, c], texts b then c
        // match at 1 and 2, but c then b fails once at reaches 3.
        int at = -1;
        for (String text : texts) {
            do {
                at++;
                assertTrue(text + " in order in " + lines, at < lines.size());
            } while (!lines.get(at).contains(text));
        }
    }
}
