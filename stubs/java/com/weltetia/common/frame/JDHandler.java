// Stand-in for the host SDK's handler: an Android Handler on the main looper.
package com.weltetia.common.frame;

import android.os.Handler;
import android.os.Looper;

public class JDHandler extends Handler {

    public JDHandler() {
        super(Looper.getMainLooper());
    }
}
