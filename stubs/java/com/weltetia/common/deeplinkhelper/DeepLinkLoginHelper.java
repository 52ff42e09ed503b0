// Stand-in for the host SDK's login page link: signs in at once and reports success to the caller.
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.login.ILogin;
import com.weltetia.common.login.LoginUserHelper;

public class DeepLinkLoginHelper {
    public static void startLoginActivity(Context context, Bundle bundle, final ILogin login, final String source) {
        LoginUserHelper.getInstance().executeLoginRunnable(null, new Runnable() {
            @Override
            public void run() {
                if (login != null) {
                    login.onSuccess(source);
                }
            }
        }, source, false);
    }
}
