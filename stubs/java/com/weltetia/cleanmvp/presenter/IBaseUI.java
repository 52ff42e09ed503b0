// Stand-in for the host's clean-MVP view contract.
package com.weltetia.cleanmvp.presenter;

public interface IBaseUI {

    void showProgress();

    void hideProgress();
}
