// Stand-in for the host platform's floor list layout manager: a plain LinearLayoutManager.
package com.weltetia.sdk.platform.floor;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class FloorLinearLayoutManager extends LinearLayoutManager {

    public FloorLinearLayoutManager(Context context) {
        super(context);
    }
}
