package app.productdetail.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * Screen-level callbacks for the empty state, the share entry and a full refresh.
 */
public interface StatusView extends IBaseUI {

    void hiddenShareView();

    void showEmpty();

    void showShare(boolean share, String channel, Object obj);

    void refreshAll();
}
