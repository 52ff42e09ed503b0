// Stand-in for the host SDK's price formatter: a number text becomes "1,299.00"; other text is kept.
package com.weltetia.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DecimalFormatUtils {

    public static String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return price;
        }
        try {
            DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
            return format.format(new BigDecimal(price.trim()));
        } catch (NumberFormatException e) {
            return price;
        }
    }
}
