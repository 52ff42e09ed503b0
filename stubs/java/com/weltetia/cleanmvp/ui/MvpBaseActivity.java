// Stand-in for the host's clean-MVP activity: sets the layout, creates presenter and navigator, attaches and detaches the UI.
package com.weltetia.cleanmvp.ui;

import android.os.Bundle;

import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;

public abstract class MvpBaseActivity<P extends BasePresenter, N> extends BaseActivity {

    private P presenter;
    private N navigator;

    protected abstract int createLayout();

    protected abstract BasePresenter createPresenter();

    protected abstract N createNavigator();

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createLayout());
        presenter = (P) createPresenter();
        navigator = createNavigator();
        if (this instanceof IBaseUI) {
            presenter.attachUI((IBaseUI) this);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onDestroy() {
        if (presenter != null && this instanceof IBaseUI) {
            presenter.detachUI((IBaseUI) this);
        }
        super.onDestroy();
    }
}
