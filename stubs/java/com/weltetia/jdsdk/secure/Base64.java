// Stand-in for the host SDK's Base64 codec: android.util.Base64 without line breaks.
package com.weltetia.jdsdk.secure;

public class Base64 {

    public static String encodeBytes(byte[] bytes) {
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
