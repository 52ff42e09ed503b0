package com.jd.lib.productdetail.core.engine;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.productdetail.core.entitys.coupon.PdCouponEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.stock.PDStockInfo;
import com.jd.lib.productdetail.core.entitys.style.PDStyleFilterEntity;
import com.jd.lib.productdetail.core.entitys.temp.FloorTemplate;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.event.DataEvent;
import devserver.ApiServer;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** skuDetail and skuDyInfo from the server replacement through the engine into ProductDetailEntity.update. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailEngineTest {
    public static class Events {
        final List<String> keys = new ArrayList<>();

        public void onEvent(DataEvent event) {
            keys.add(event.data + "");
        }
    }

    private Host host;
    private final Events events = new Events();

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
        ProductDetailEntity tee = query("100001");
        assertEquals(Arrays.asList("skuDetail", "skuDyInfo"), events.keys);
        assertEquals("Cotton Tee Red M", tee.mBasicInfo.name);
        assertEquals("299.00", tee.mPriceInfo.jdPrice.value);
        assertTrue(tee.imageList.size() == 2 && tee.imageList.get(1).small.endsWith("/img/tee_red_2.png"));
        List<PDStyleFilterEntity> specs = tee.mStyleFilters.colorSize;
        assertEquals("Colour Blue [100003, 100004]; Size M [100001, 100003]", specs.get(0).title + " " + specs.get(0).buttons.get(1).text
                + " " + specs.get(0).buttons.get(1).skuList + "; " + specs.get(1).title + " " + specs.get(1).buttons.get(0).text
                + " " + specs.get(1).buttons.get(0).skuList);
        assertEquals("33 In stock", tee.stockInfo.stockStatus + " " + tee.stockInfo.stock);
        assertTrue(batchIds(tee).containsAll(Arrays.asList(5001, 5002, 5003)));
        assertEquals("Buy 2, get 10% off", tee.mPdPromotionEntry.activity.get(0).value);
        assertInOrder(tee, "eMainImage", "eName", "eJPrice", "ePromotion", "eCoupon", "eChoice", "eAddress", "eStock", "eServe",
                "eEvaluate", "eQuestions", "eShop", "eWebDetail");

        ProductDetailEntity phone = query("200001");
        assertEquals("Phone X 64GB 8990.00 3", phone.mBasicInfo.name + " " + phone.mPriceInfo.jdPrice.value + " " + phone.imageList.size());
        specs = phone.mStyleFilters.colorSize;
        assertEquals("1 Storage 256GB [200003]", specs.size() + " " + specs.get(0).title + " " + specs.get(0).buttons.get(2).text
                + " " + specs.get(0).buttons.get(2).skuList);
        assertTrue(batchIds(phone).contains(5101) && !batchIds(phone).contains(5001));
        assertEquals("Trade-in", phone.mPdPromotionEntry.activity.get(0).text);
        assertInOrder(phone, "eMainImage", "eName", "eJPrice", "eCoupon", "ePromotion", "eChoice", "eAddress", "eStock", "eServe",
                "eEvaluate", "eQuestions", "eShop", "eWebDetail");
    }

    /** An unknown sku and a request to a stopped server end in the engine's network_error, leaving the entity empty. */
    @Test
    public void unknownSkuAndFailedRequestReachTheErrorPath() throws Exception {
        host = Host.start();
        ProductDetailEntity unknown = query("999999");
        assertTrue(events.keys.toString(), events.keys.contains("network_error") && !events.keys.contains("skuDetail"));
        assertEquals("", unknown.mBasicInfo.name + "");
        ApiServer.stop();
        ProductDetailEntity offline = query("100001");
        assertTrue(events.keys.toString(), events.keys.contains("network_error") && !events.keys.contains("skuDyInfo"));
        assertEquals(0, offline.imageList.size());
    }

    /** realtimeStock answers for the delivery area in the request: stock in Bangkok, none in Phuket. */
    @Test
    public void realtimeStockForTwoAreas() throws Exception {
        host = Host.start();
        assertEquals("33 In stock|", stock(1, 101, 1001));
        assertEquals("34 Out of stock|Out of stock in Phuket", stock(3, 301, 3001));
    }

    private String stock(int province, int city, int county) {
        AddressGlobal area = new AddressGlobal();
        area.setIdProvince(province);
        area.setIdCity(city);
        area.setIdArea(county);
        AddressUtil.updateAddressGlobal(area);
        final PDStockInfo[] info = new PDStockInfo[1];
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("realtimeStock");
        setting.putJsonParam("skuId", "100001");
        setting.putJsonParam("skuNum", "1");
        setting.setHost(Configuration.getWareHost());
        setting.setUseFastJsonParser(true);
        setting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onEnd(HttpResponse response) {
                JDJSONObject data = response.getFastJsonObject();
                info[0] = JDJSON.parseObject(String.valueOf(data.optJSONObject("stockInfo")), PDStockInfo.class);
            }

            @Override
            public void onError(HttpError error) {
            }

            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }
        });
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
        host.settle();
        return info[0].stockStatus + " " + info[0].stock + "|" + info[0].stockEmptyText;
    }

    private static List<Integer> batchIds(ProductDetailEntity product) {
        List<Integer> ids = new ArrayList<>();
        for (PdCouponEntity coupon : product.couponInfo) {
            ids.add(coupon.batchId);
        }
        return ids;
    }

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
