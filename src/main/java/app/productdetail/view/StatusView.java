package app.productdetail.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * Screen-level callbacks of the main tab: page shown/hidden, the title image, the empty and
 * error states, the price-feedback result and a full refresh.
 */
public interface StatusView extends IBaseUI {

    void onPageShow();

    void onPageHide();

    void showTitleImage();

    void hideTitleImage();

    void showEmpty();

    void hideContent();

    void showMessage(boolean success, String result, Object attach);

    void refreshAll();
}
