/*
 * Switches among three views found in the activity's window, one each for loading, error and the
 * empty state, so that each LoadState shows one of them and hides the others. create looks the
 * views up once, so they must already be in the window when it is called. Views that are not found
 * are cached as null and then ignored by every method.
 */
package com.weltetia.global.bundles.productdetail.util;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.global.bundles.productdetail.feature.R;

public class LoadStateViewSwitcher {

    private SparseArray<View> viewCache;

    private int loadingViewId;
    private int errorViewId;
    private int emptyViewId;

    private LoadStateViewSwitcher(Activity activity) {
        ViewGroup viewRoot = (ViewGroup) activity.getWindow().getDecorView();

        // This is only an initial capacity; the SparseArray grows to hold the three entries.
        viewCache = new SparseArray<>(2);
        loadingViewId = R.id.pe;
        errorViewId = R.id.pd;
        emptyViewId = R.id.pf;
        findAndCacheView(loadingViewId, viewRoot);
        findAndCacheView(errorViewId, viewRoot);
        findAndCacheView(emptyViewId, viewRoot);

        // Starts in NONE, which shows the empty view and hides the other two.
        showState(LoadState.NONE);
    }

    /**
     * Caches whatever findViewById returns, null included, under the id it was looked up with.
     */
    private View findAndCacheView(int emptyViewId, ViewGroup viewRoot) {
        View v = viewRoot.findViewById(emptyViewId);
        viewCache.put(emptyViewId, v);
        return v;
    }

    public static LoadStateViewSwitcher create(Activity activity) {
        return new LoadStateViewSwitcher(activity);
    }

    private void setViewVisible(int layoutResId, boolean visual) {
        View v = viewCache.get(layoutResId);
        if (v == null) {
            return;
        }

        // Hidden views are set to INVISIBLE, so they keep their layout space.
        v.setVisibility(visual ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * NONE maps to the empty view. The method returns null when that view was not found.
     */
    public View getStateView(LoadState loadState) {
        switch (loadState) {
            case NONE:
                return viewCache.get(emptyViewId);
            case LOADING:
                return viewCache.get(loadingViewId);
            case ERROR:
                return viewCache.get(errorViewId);
            default:
                return null;
        }
    }

    public void showState(LoadState state) {
        switch (state) {
            case NONE:
                setViewVisible(loadingViewId, false);
                setViewVisible(errorViewId, false);
                setViewVisible(emptyViewId, true);
                break;
            case LOADING:
                setViewVisible(loadingViewId, true);
                setViewVisible(errorViewId, false);
                setViewVisible(emptyViewId, false);
                break;
            case ERROR:
                setViewVisible(loadingViewId, false);
                setViewVisible(errorViewId, true);
                setViewVisible(emptyViewId, false);
                break;
            default:
                break;
        }
    }

    public enum LoadState {
        NONE,
        LOADING,
        ERROR
    }
}
