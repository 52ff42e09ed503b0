// Stand-in for the host SDK's advert helper: the business id of the ad campaign that opened the page.
// No ad campaign opens pages in this host, so there is none.
package com.weltetia.common.utils;

public class AdvertUtils {

    public static String getBusinessId() {
        return null;
    }
}
