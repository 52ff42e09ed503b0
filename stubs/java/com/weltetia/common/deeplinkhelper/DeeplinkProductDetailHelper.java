// Stand-in for the host SDK's link to the product detail page: opens this bundle's ProductDetailActivity; BundleBuilder makes its extras.
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.weltetia.common.entity.SourceEntity;

public class DeeplinkProductDetailHelper {
    private static final String PAGE = "com.weltetia.global.bundles.productdetail.ProductDetailActivity";

    /** Whether the server lets the page run as a plugin; set from skuDyInfo. */
    public static boolean isUsePlugin;

    public static void startProductDetail(Context context, String skuId, SourceEntity source) {
        Bundle extras = BundleBuilder.from(skuId).sourceEntity(source).build();
        Log.i("DeeplinkProductDetailHelper", "open product page: skuId=" + skuId + " source=" + source);
        context.startActivity(new Intent().setClassName(context, PAGE).putExtras(extras));
    }

    /** The product page's extras: "id", "source", "image", "title", "price", "personas" and the recommend keys. */
    public static class BundleBuilder {
        private final Bundle bundle = new Bundle();

        public static BundleBuilder from(String skuId) {
            BundleBuilder builder = new BundleBuilder();
            builder.bundle.putString("id", skuId);
            return builder;
        }

        public static BundleBuilder from(long skuId) {
            BundleBuilder builder = new BundleBuilder();
            builder.bundle.putLong("id", skuId);
            return builder;
        }

        public BundleBuilder imageTitlePrice(String image, String title, String price) {
            bundle.putString("image", image);
            bundle.putString("title", title);
            bundle.putString("price", price);
            return this;
        }

        public BundleBuilder sourceEntity(SourceEntity source) {
            bundle.putSerializable("source", source);
            return this;
        }

        public BundleBuilder targetUrl(String url) {
            bundle.putString("targetUrl", url);
            return this;
        }

        public BundleBuilder recommendParam(String index, String rid, String expid, String fromSkuId) {
            bundle.putString("recommendIndex", index);
            bundle.putString("recommendRid", rid);
            bundle.putString("recommendExpid", expid);
            bundle.putString("recommendFromSku", fromSkuId);
            return this;
        }

        /** The host's user-persona tag; this host has none, so it is empty. */
        public BundleBuilder personas() {
            bundle.putString("personas", "");
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }
}
