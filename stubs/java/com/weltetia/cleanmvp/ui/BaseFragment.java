// Stand-in for the host's base fragment: keeps its root view between onCreateView calls and knows its BaseActivity.
package com.weltetia.cleanmvp.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class BaseFragment extends Fragment {

    protected View rootView;
    protected BaseActivity thisActivity;
    /** When true the root view is dropped with the fragment's view and built again next time. */
    protected boolean needRemoveviewOnStop = true;
    /** When true a page view is tracked on each resume. */
    protected boolean isUseBasePV = true;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            thisActivity = (BaseActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = onCreateViews(inflater, savedInstanceState);
        }
        return rootView;
    }

    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        return null;
    }

    /** Runs the task on the main thread after the delay. */
    public void post(Runnable task, int delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUseBasePV) {
            JDMtaUtils.sendPagePv(getContext(), getClass().getSimpleName(), "", "", "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (needRemoveviewOnStop) {
            rootView = null;
        }
    }
}
