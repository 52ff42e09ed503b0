// Stand-in for the host's plugin fragment factory: builds a fragment by class name when that class is present.
package com.weltetia.jdsdk.auraSetting;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

public class AuraFragmentHelper {

    private static final AuraFragmentHelper INSTANCE = new AuraFragmentHelper();

    public static AuraFragmentHelper getInstance() {
        return INSTANCE;
    }

    public Fragment newFragment(Context context, String className) {
        try {
            return (Fragment) Class.forName(className).newInstance();
        } catch (Exception e) {
            Log.d("AuraFragmentHelper", "fragment not available: " + className);
            return null;
        }
    }
}
