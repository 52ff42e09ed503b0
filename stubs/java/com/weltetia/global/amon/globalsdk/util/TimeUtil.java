// Stand-in for the host SDK's time helper: splits a duration for a "HH:MM:SS.t" display.
package com.weltetia.global.amon.globalsdk.util;

public class TimeUtil {

    /** {hours, minutes, seconds, tenths of a second} of a duration in milliseconds; negative counts as 0. */
    public static long[] toHMSMillis(long millis) {
        long ms = Math.max(0, millis);
        return new long[]{ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000 / 100};
    }

    /** The value zero-padded to minDigits digits, cut to its leading maxDigits digits when longer. */
    public static String formatTime(long value, int minDigits, int maxDigits) {
        StringBuilder text = new StringBuilder(String.valueOf(value));
        while (text.length() < minDigits) {
            text.insert(0, '0');
        }
        return text.length() > maxDigits ? text.substring(0, maxDigits) : text.toString();
    }
}
