package com.weltetia.global.bundles.productdetail;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Report a lower price from the price-feedback floor of the tee (photos come from the album folder). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PriceFeedbackTest {
    @Rule
    public TemporaryFolder album = new TemporaryFolder();

    /** Signed out: the floor signs in first, then opens the form with the rules from the server. */
    private Host openForm() throws Exception {
        System.setProperty("pd.album.dir", album.getRoot().getPath());
        Host host = Host.start();
        host.type("d7", "100001");
        host.tap("g_");
        host.tap("价格反馈");
        assertEquals(PDPriceFeedbackActivity.class, host.activity().getClass());
        assertTrue(host.screen(), host.screen().contains("One report per product per day."));
        return host;
    }

    private static void pickPhoto(Host host, String name) {
        host.tap("fe");
        host.tap(name);
        host.tap("完成");
    }

    @Test
    public void reportsALowerPriceWithAPhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(album.newFile("receipt.jpg"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Host host = openForm();
        pickPhoto(host, "receipt.jpg");
        host.type("l7", "199");
        host.type("l2", "Seen at the market");
        host.tap("提交");
        // the success toast shows, and the page closes when it goes
        assertTrue(host.newLogs().contains("toast: 提交成功"));
        assertTrue(host.screen(), host.screen().startsWith("== ProductDetailActivity"));
        // the server kept the report: a second one for the product is refused
        host.tap("价格反馈");
        assertTrue(host.newLogs().contains("toast: You already reported a price for this product today"));
        assertFalse(host.find("提交").isEnabled());
    }

    @Test
    public void refusesWithoutPriceOrPhotoAndOnAFailedUpload() throws Exception {
        try (FileOutputStream out = new FileOutputStream(album.newFile("broken.jpg"))) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        Host host = openForm();
        host.tap("提交");
        assertTrue(host.newLogs().contains("toast: 请填写价格"));
        host.type("l7", "199");
        host.tap("提交");
        assertTrue(host.newLogs().contains("toast: 请至少上传一张图片"));
        pickPhoto(host, "broken.jpg");
        host.tap("提交");
        // the photo can't be read, so its upload fails: the page stays for another try
        assertTrue(host.newLogs().contains("toast: 提交失败，请稍后重试"));
        assertTrue(host.screen(), host.screen().startsWith("== PDPriceFeedbackActivity"));
        assertTrue(host.find("提交").isEnabled());
    }
}
