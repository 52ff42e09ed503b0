// Stand-in for the host SDK's link to a shop's home page: logs the navigation.
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.util.Log;

import com.weltetia.common.entity.SourceEntity;

public class DeepLinkJShopHomeHelper {
    public static void gotoJShopHomeWithRecommendProduct(Context context, String shopId, String venderId, String shopName,
                                                         String skuId, String catId3, String extraFrom, String extraAlg,
                                                         SourceEntity source) {
        Log.i("DeepLinkJShopHomeHelper", "open host page: shop, shopId=" + shopId + " venderId=" + venderId + " name=" + shopName
                + " skuId=" + skuId + " cat3=" + catId3 + " from=" + extraFrom + " alg=" + extraAlg + " source=" + source);
    }
}
