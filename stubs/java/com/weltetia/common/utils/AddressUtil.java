// Stand-in for the host SDK's address store: the app-wide delivery address (kept in memory) that the
// product page, the cart and the address picker share.
package com.weltetia.common.utils;

import android.util.Log;

import com.weltetia.common.entity.AddressGlobal;

public class AddressUtil {

    private static volatile AddressGlobal addressGlobal;

    /** The current delivery address, or null before one is set. */
    public static AddressGlobal getAddressGlobal() {
        return addressGlobal;
    }

    public static void updateAddressGlobal(AddressGlobal address) {
        addressGlobal = address;
    }

    /** Announces that the page took a new delivery address. */
    public static void onAddressChanged() {
        Log.i("AddressUtil", "delivery address changed: " + addressGlobal);
    }
}
