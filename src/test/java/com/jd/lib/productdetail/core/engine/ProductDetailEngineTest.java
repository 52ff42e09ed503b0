/*
 * Runs the product engine for two skus against the host's server and checks the entity it fills:
 * name, price, images, spec rows, stock, coupons, promotion and floor order. query listens on the
 * event bus around each request, so the test can also check which DataEvent payloads arrive and in
 * what order.
 */
package com.jd.lib.productdetail.core.engine;

import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.coupon.PdCouponEntity;
import com.jd.lib.productdetail.core.entitys.style.PDStyleFilterEntity;
import com.jd.lib.productdetail.core.entitys.temp.FloorTemplate;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.frame.IMyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.event.DataEvent;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** skuDetail and skuDyInfo of the server replacement through the engine into ProductDetailEntity.update. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailEngineTest {
    /**
     * Collects the data of each DataEvent posted on the event bus while registered, in arrival
     * order.
     */
    public static class Events {
        final List<Object> keys = new ArrayList<>();

        public void onEvent(DataEvent event) {
            keys.add(event.data);
        }
    }

    private Host host;
    private final Events events = new Events();

    /**
     * Steps run in order: clear, register, query, settle, unregister. Settling before
     * unregistering lets the responses' events be recorded, and the entity handed to the engine is
     * returned for the assertions.
     */
    private ProductDetailEntity query(String sku) {
        ProductDetailEntity product = new ProductDetailEntity();
        product.skuId = sku;
        events.keys.clear();
        EventBusHolder.getInstance().register(events);
        new ProductDetailEngine((IMyActivity) host.activity(), new HttpGroupUtil(), product).queryProduct(sku, null, null);
        host.settle();
        EventBusHolder.getInstance().unregister(events);
        return product;
    }

    @Test
    public void readsBothRecordsAsThePageNeeds() throws Exception {
        host = Host.start();
        ProductDetailEntity p = query("100001");
        // Both records must arrive, skuDetail first.
        assertEquals("[skuDetail, skuDyInfo]", events.keys.toString());
        List<PDStyleFilterEntity> specs = p.mStyleFilters.colorSize;
        // The fields are joined into one string so a failure shows them all at once; for example,
        // spec(specs.get(0), 1) is the first row's second button.
        assertEquals("Cotton Tee Red M 299.00 2 true Colour Blue [100003, 100004] Size M [100001, 100003] 33 In stock",
                p.mBasicInfo.name + " " + p.mPriceInfo.jdPrice.value + " " + p.imageList.size() + " " + p.imageList.get(1).small.endsWith(
                        "/img/tee_red_2.png") + " " + spec(specs.get(0), 1) + " " + spec(specs.get(1), 0) + " " + p.stockInfo.stockStatus
                        + " " + p.stockInfo.stock);
        // containsAll passes whatever the coupons' order and whatever extra coupons are present.
        assertTrue(batchIds(p).containsAll(java.util.Arrays.asList(5001, 5002, 5003)));
        assertEquals("Buy 2, get 10% off", p.mPdPromotionEntry.activity.get(0).value);
        // For this sku ePromotion comes before eCoupon; the second sku expects the reverse, so the
        // floor order comes from each product's data.
        assertInOrder(p, "eMainImage", "eName", "eJPrice", "ePromotion", "eCoupon", "eChoice", "eAddress", "eStock", "eServe",
                "eEvaluate", "eQuestions", "eShop", "eWebDetail");

        p = query("200001");
        specs = p.mStyleFilters.colorSize;
        assertEquals("Phone X 64GB 8990.00 3 1 Storage 256GB [200003]", p.mBasicInfo.name + " " + p.mPriceInfo.jdPrice.value
                + " " + p.imageList.size() + " " + specs.size() + " " + spec(specs.get(0), 2));
        // The second product's coupons must not carry the first product's batch 5001.
        assertTrue(batchIds(p).contains(5101) && !batchIds(p).contains(5001));
        assertEquals("Trade-in", p.mPdPromotionEntry.activity.get(0).text);
        assertInOrder(p, "eMainImage", "eName", "eJPrice", "eCoupon", "ePromotion", "eChoice", "eAddress", "eStock", "eServe",
                "eEvaluate", "eQuestions", "eShop", "eWebDetail");
    }

    /**
     * Formats a row as title, button text and the button's sku list, for example "Colour Blue
     * [100003, 100004]".
     */
    private static String spec(PDStyleFilterEntity row, int button) {
        return row.title + " " + row.buttons.get(button).text + " " + row.buttons.get(button).skuList;
    }

    private static List<Integer> batchIds(ProductDetailEntity product) {
        List<Integer> ids = new ArrayList<>();
        for (PdCouponEntity coupon : product.couponInfo) {
            ids.add(coupon.batchId);
        }
        return ids;
    }

    /**
     * Each id must be present and must come after the one before it, and other templates may lie
     * between them. A missing id fails because indexOf returns -1, and the failure message lists
     * every template id.
     */
    private static void assertInOrder(ProductDetailEntity product, String... ids) {
        List<String> all = new ArrayList<>();
        for (FloorTemplate template : product.templateEntity.templates) {
            all.add(template.tempId);
        }
        for (int i = 1; i < ids.length; i++) {
            assertTrue(all.toString(), all.indexOf(ids[i - 1]) >= 0 && all.indexOf(ids[i - 1]) < all.indexOf(ids[i]));
        }
    }
}
