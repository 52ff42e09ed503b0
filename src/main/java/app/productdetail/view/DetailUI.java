/*
 * Marker interface that adds no methods to IBaseUI.
 */
package app.productdetail.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface DetailUI extends IBaseUI {
}
