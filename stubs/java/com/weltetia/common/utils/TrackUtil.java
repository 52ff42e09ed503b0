// Stand-in for the host SDK's Firebase/Facebook tracking: each event logs one line with its parameters.
package com.weltetia.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

public class TrackUtil {

    private static final String TAG = "TrackUtil";

    public static void firebaseTrack(Context context, String event, Bundle params) {
        Log.i(TAG, "firebase " + event + " " + params);
    }

    public static void firebaseViewItemTrack(Context context, FirebaseParam item) {
        Log.i(TAG, "firebase view_item " + item);
    }

    public static void firebaseClickProductTrack(Context context, FirebaseParam item) {
        Log.i(TAG, "firebase select_content " + item);
    }

    public static void firebaseAddToCartTrack(Context context, FirebaseParam item) {
        Log.i(TAG, "firebase add_to_cart " + item);
    }

    public static void firebaseViewSearchResultsTrack(Context context, List<FirebaseParam> items, String listName) {
        Log.i(TAG, "firebase view_item_list " + listName + " " + items);
    }

    public static void firebaseUTMTracking(Activity activity, Intent intent, String screenName) {
        Log.i(TAG, "firebase utm " + screenName + " " + (intent == null ? null : intent.getData()));
    }

    public static void facebokTrack(Context context, String event, Bundle params) {
        Log.i(TAG, "facebook " + event + " " + params);
    }

    /** One product of a Firebase e-commerce event. */
    public static class FirebaseParam {
        String itemId;
        String itemName;
        String itemList;
        String currency;
        double price;
        long quantity;
        long index;

        @Override
        public String toString() {
            return "{itemId=" + itemId + ", itemName=" + itemName + ", itemList=" + itemList + ", currency=" + currency
                    + ", price=" + price + ", quantity=" + quantity + ", index=" + index + "}";
        }

        public static class Builder {
            private final FirebaseParam param = new FirebaseParam();

            public Builder setItemId(String itemId) {
                param.itemId = itemId;
                return this;
            }

            public Builder setItemName(String itemName) {
                param.itemName = itemName;
                return this;
            }

            public Builder setItemList(String itemList) {
                param.itemList = itemList;
                return this;
            }

            public Builder setCurrency(String currency) {
                param.currency = currency;
                return this;
            }

            public Builder setPrice(double price) {
                param.price = price;
                return this;
            }

            public Builder setQuantity(long quantity) {
                param.quantity = quantity;
                return this;
            }

            public Builder setIndex(long index) {
                param.index = index;
                return this;
            }

            public FirebaseParam build() {
                return param;
            }
        }
    }
}
