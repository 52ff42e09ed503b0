// Stand-in for the host SDK's number-font helper: the host's digit font files are not here, so the view keeps its
// typeface and only the bold digit font makes it bold.
package com.weltetia.jdsdk.utils;

import android.graphics.Typeface;
import android.widget.TextView;

public class FontsUtil {

    private static final int REGULAR_DIGITS = 4097;
    private static final int BOLD_DIGITS = 4099;

    public static void changeTextFont(TextView textView) {
        changeTextFont(textView, REGULAR_DIGITS);
    }

    public static void changeTextFont(TextView textView, int font) {
        if (font == BOLD_DIGITS) {
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        }
    }
}
