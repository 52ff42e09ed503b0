// Stand-in for the host SDK's login state: starts signed out; LoginUserHelper signs the user in.
package com.weltetia.common.login;

public class LoginUserBase {
    static final String USER_NAME = "pd_user";
    private static volatile boolean signedIn;

    public static boolean hasLogin() {
        return signedIn;
    }

    /** The signed-in user's name, or "" while signed out. */
    public static String getLoginUserName() {
        return signedIn ? USER_NAME : "";
    }

    static void signIn() {
        signedIn = true;
    }
}
