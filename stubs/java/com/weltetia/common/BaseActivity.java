// Stand-in for the host SDK's base activity: a thin AppCompatActivity with the host's helpers for posting
// to the main thread, the back button, request queues and starting activities.
package com.weltetia.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpGroupWithNPS;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class BaseActivity extends AppCompatActivity implements IMyActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The page's request group, when the page made one; the shared pool is used otherwise. */
    protected HttpGroupWithNPS mHttpGroupWithNPS;
    /** Set by the host when the page was opened from its navigation flow; this host never does. */
    protected boolean isFromNF;

    @Override
    public Activity getThisActivity() {
        return this;
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void post(Runnable runnable, int delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /** The page id under which the host's tracking reports this page. */
    public void setPageId(String pageId) {
        Log.i("BaseActivity", "track page " + getClass().getSimpleName() + " pageId=" + pageId);
    }

    /** The title bar's back button: a click calls onTitleBack. */
    public void setTitleBack(ImageView back) {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleBack();
            }
        });
    }

    public void onTitleBack() {
        finish();
    }

    /** Starts the activity; an intent nothing answers is only logged. */
    public void startActivityNoException(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("BaseActivity", "no activity for " + intent, e);
        }
    }

    public HttpGroup getHttpGroupWithNPSGroup() {
        return mHttpGroupWithNPS != null ? mHttpGroupWithNPS.getHttpGroup() : HttpGroupUtils.getHttpGroupaAsynPool();
    }

    public HttpGroup getHttpGroupaAsynPool() {
        return HttpGroupUtils.getHttpGroupaAsynPool();
    }

    public void addHttpGroupWithNPSSetting(HttpSetting setting) {
        getHttpGroupWithNPSGroup().add(setting);
    }

    /** Hides the soft keyboard of this page's window. */
    public void hideSoftInput() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}
