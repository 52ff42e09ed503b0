// Stand-in for the host SDK's login gate: runs an action that needs a signed-in user; a login request signs in at once.
package com.weltetia.common.login;

import android.util.Log;

import com.weltetia.common.frame.IMyActivity;

public class LoginUserHelper {
    private static final LoginUserHelper INSTANCE = new LoginUserHelper();

    public static LoginUserHelper getInstance() {
        return INSTANCE;
    }

    public void executeLoginRunnable(IMyActivity activity, Runnable runnable) {
        executeLoginRunnable(activity, runnable, null, true);
    }

    /** Signs in first when signed out (logging the login page it stands for), then runs the action, if any. */
    public void executeLoginRunnable(IMyActivity activity, Runnable runnable, String message, boolean showMessage) {
        if (!LoginUserBase.hasLogin()) {
            LoginUserBase.signIn();
            Log.i("LoginUserHelper", "open host page: login, signed in as " + LoginUserBase.USER_NAME + (message == null ? "" : " (" + message + ")"));
        }
        if (runnable != null) {
            runnable.run();
        }
    }
}
