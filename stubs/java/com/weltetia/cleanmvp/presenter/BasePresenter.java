// Stand-in for the host's clean-MVP presenter: holds the attached UI, or the subclass's null object when none is attached.
// Presenters override the attach hooks either with their own view type (V) or with IBaseUI; both forms are offered,
// and the V form forwards to the IBaseUI form.
package com.weltetia.cleanmvp.presenter;

import com.weltetia.cleanmvp.common.BaseEvent;

public abstract class BasePresenter<V> {

    private V ui;
    private V nullObject;

    public void attachUI(V ui) {
        this.ui = ui;
        onAttach(ui);
    }

    @SuppressWarnings("unchecked")
    public void attachUI(IBaseUI ui) {
        attachUI((V) ui);
    }

    public void detachUI(V ui) {
        onDetach(ui);
        if (this.ui == ui) {
            this.ui = null;
        }
    }

    @SuppressWarnings("unchecked")
    public void detachUI(IBaseUI ui) {
        detachUI((V) ui);
    }

    @SuppressWarnings("unchecked")
    public V getUI() {
        if (ui != null) {
            return ui;
        }
        if (nullObject == null) {
            nullObject = (V) createNullObject();
        }
        return nullObject;
    }

    protected void onAttach(V ui) {
        onAttach((IBaseUI) ui);
    }

    protected void onAttach(IBaseUI ui) {
    }

    protected void onDetach(V ui) {
        onDetach((IBaseUI) ui);
    }

    protected void onDetach(IBaseUI ui) {
    }

    protected abstract IBaseUI createNullObject();

    protected abstract void onSuspend();

    public abstract void onEvent(BaseEvent event);

    public abstract void onEventMainThread(BaseEvent event);
}
