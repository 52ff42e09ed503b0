/*
 * UI contract that receives a raw, untyped android.util.Pair to apply.
 */
package app.productdetail.view;

import android.util.Pair;

import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface PairView extends IBaseUI {
    void applyPair(Pair pair);
}
