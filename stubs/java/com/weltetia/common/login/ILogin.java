// Stand-in for the host SDK's login callback: told when the user has signed in.
package com.weltetia.common.login;

public interface ILogin {
    void onSuccess(String source);
}
