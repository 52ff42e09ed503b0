package com.weltetia.global.bundles.productdetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EntryScreenTest {
    /** J1: a typed id opens the detail page of that sku. */
    @Test
    public void opensTheProductOfTheTypedId() throws Exception {
        Host host = Host.start();
        host.type("d7", "100001");
        host.tap("g_");
        assertEquals(ProductDetailActivity.class, host.activity().getClass());
        assertTrue(host.screen(), host.screen().contains("249.00"));
    }
}
