// Stand-in for the host's clean-MVP fragment: creates presenter and navigator in onCreate; the fragment attaches its UI itself.
package com.weltetia.cleanmvp.ui;

import android.os.Bundle;

import com.weltetia.cleanmvp.presenter.BasePresenter;

public abstract class MvpBaseFragment<P extends BasePresenter, N> extends BaseFragment {

    private P presenter;
    private N navigator;

    protected abstract BasePresenter createPresenter();

    protected abstract N createNavigator();

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) createPresenter();
        navigator = createNavigator();
    }
}
