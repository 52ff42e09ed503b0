package com.weltetia.global.bundles.productdetail.purchase.minskudetail;

import android.view.View;

/**
 * A selectable property option. States: -1 none, 0 unavailable, 1 selectable, 2 selected.
 */
public interface SkuPropertyItem {
    void setStateListener(StateListener listener);
    /**
     * Implementations in this package return -1 when no holder is attached.
     */
    int applyState(int targetState);
    View getView();
    int getState();
    interface StateListener {
        void onStateChanged(int preState, int curState);
    }
}
