// Stand-in for the host SDK's personal-info store: the signed-in user's profile. Here the profile is the
// login name with no avatar of its own; a request reports it ready on the main thread.
package com.weltetia.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

public class PersonalInfoManager {

    private static final PersonalInfoManager INSTANCE = new PersonalInfoManager();

    public static PersonalInfoManager getInstance() {
        return INSTANCE;
    }

    /** Loads the profile (type and functionId name the host's profile request) and tells the listener. */
    public static void requestPersonalInfo(HttpGroup httpGroup, final PersonalInfoRequestListener listener, int type,
                                           String functionId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onEnd();
            }
        });
    }

    public String getNickName() {
        return LoginUserBase.getLoginUserName();
    }

    /** "" : the user has no avatar of their own. */
    public String getAvatarUrl() {
        return "";
    }

    public interface PersonalInfoRequestListener {
        void onEnd();

        void onError();
    }
}
