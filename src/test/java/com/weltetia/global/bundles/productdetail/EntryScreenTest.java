package com.weltetia.global.bundles.productdetail;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EntryScreenTest {
    /** A typed id opens the detail page of that sku; an empty or non-numeric id only toasts. */
    @Test
    public void opensTheProductOfTheTypedId() throws Exception {
        Host host = Host.start();
        host.tap("g_");
        assertEquals("请输入商品编号", ShadowToast.getTextOfLatestToast());
        host.type("d7", "12a");
        host.tap("g_");
        assertEquals("请输入正确的商品编号", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, host.activity().getClass());
        host.type("d7", "100001");
        host.tap("g_");
        assertEquals(ProductDetailActivity.class, host.activity().getClass());
        assertTrue(host.screen(), host.screen().contains("Cotton Tee Red M"));
    }

    /** The ids opened are kept across restarts and listed by 历史编号; picking one fills the input, 清空 clears it. */
    @Test
    public void savedIdsAreKeptAndPicked() throws Exception {
        Host host = Host.start();
        host.tap("j");
        assertEquals("nothing saved, nothing opens", host.activity().getWindow().getDecorView(), host.root());
        open(host, "100001");
        open(Host.start(), "200001");
        host = Host.start();
        assertTrue(input(host).matches("100001|200001"));
        host.tap("z");
        assertEquals("", input(host));
        host.tap("j");
        assertTrue(host.screen(), host.screen().contains("100001") && host.screen().contains("200001"));
        host.tap("200001");
        assertEquals("200001", input(host));
    }

    /** Each creation and each tap on 切换环境 flips the ware and comment hosts between test and production. */
    @Test
    public void switchesHosts() throws Exception {
        Host host = Host.start();
        String host1 = System.getProperty("pd.host");
        assertTrue(host.screen(), host.screen().contains("测试环境 商详 Host = " + host1 + " 评论 Host = " + host1));
        host.tap("k");
        assertTrue(host.screen(), host.screen().contains("正式环境"));
        host.tap("k");
        assertTrue(host.screen(), host.screen().contains("测试环境"));
    }

    private static void open(Host host, String id) {
        host.type("d7", id);
        host.tap("g_");
        host.back();
    }

    private static String input(Host host) {
        return ((EditText) host.find("d7")).getText().toString();
    }
}
