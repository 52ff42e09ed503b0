// Stand-in for the host SDK's open-app link router: logs the host page the link goes to.
package com.weltetia.common.jump;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class OpenAppJumpController {
    public static void dispatchJumpRequest(Context context, Intent intent) {
        Log.i("OpenAppJumpController", "open host page: link " + intent.getData());
    }
}
