package com.jd.lib.productdetail.core.utils;

import com.weltetia.common.login.LoginUserBase;

public class TokenHelper {

    /**
     * The signed-in user's token for the detail requests (the host's login names the user by it),
     * or "" while signed out.
     */
    public static String getToken() {
        return LoginUserBase.getLoginUserName();
    }
}
