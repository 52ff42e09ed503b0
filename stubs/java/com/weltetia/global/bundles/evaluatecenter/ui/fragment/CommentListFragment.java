// Stand-in for the host's review-list page (evaluate-center plugin fragment): logs the list it is asked to show.
package com.weltetia.global.bundles.evaluatecenter.ui.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

public class CommentListFragment extends Fragment {
    private static final String TAG = "CommentListFragment";

    public void initData() {
        Bundle args = getArguments();
        Log.i(TAG, "open host page: review list, sku=" + (args == null ? null : args.getString("sku")) + " extras=" + args);
    }

    public void refreshData(Bundle data) {
        Log.i(TAG, "open host page: review list, sku=" + data.getString("sku") + " extras=" + data);
    }

    public void recycle() {
    }

    public void restore() {
    }

    public void updatePv() {
    }
}
