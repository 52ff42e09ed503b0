// Stand-in for the host SDK's jump dispatcher: tells open-app links apart and logs the host page a jump goes to.
package com.weltetia.common.jump;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.weltetia.common.entity.JumpEntity;

public class JumpUtil {
    /** The app's own link scheme, as in "openjdthai://virtual?params=...". */
    public static final String OPEN_APP_SCHEME = "openjdthai";

    public static boolean isOpenAppScheme(String url) {
        if (url == null) {
            return false;
        }
        return OPEN_APP_SCHEME.equalsIgnoreCase(Uri.parse(url).getScheme());
    }

    public static void execJumpByDes(String des, Context context, Bundle bundle) {
        Log.i("JumpUtil", "open host page: " + des + ", extras=" + bundle);
    }

    public static void execJump(Context context, JumpEntity jumpEntity, int from) {
        Log.i("JumpUtil", "open host page: " + jumpEntity.des + ", from=" + from);
    }
}
