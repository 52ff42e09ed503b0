/*
 * Holds an integer state for a SkuPropertyItem whose getView returns null. applyState stores a new
 * value, notifies the listener only on change, and returns the previous state.
 */
package com.weltetia.global.bundles.productdetail.purchase.minskudetail;

import android.view.View;

public class ViewStateHolder implements SkuPropertyItem {
    private SkuPropertyItem.StateListener listener;
    private int state = 0;

    public ViewStateHolder() {
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setStateListener(StateListener listener) {
        this.listener = listener;
    }

    @Override
    public int applyState(int newState) {
        int oldState = this.state;
        if (oldState != newState) {
            this.state = newState;
            if (listener != null) {
                listener.onStateChanged(oldState, newState);
            }
        }
        // Example: from state 0, applyState(1) notifies (0, 1) and returns 0.
        return oldState;
    }

    @Override
    public int getState() {
        return state;
    }
}
