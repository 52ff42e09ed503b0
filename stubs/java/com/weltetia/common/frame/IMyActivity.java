// Stand-in for the host SDK's activity contract: what host helpers need from the running page.
package com.weltetia.common.frame;

import android.app.Activity;

public interface IMyActivity {

    Activity getThisActivity();

    void post(Runnable runnable);

    void finish();
}
