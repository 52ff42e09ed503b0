/*
 * UI contract for promotion packs, generic in the item type V passed to applyItem; it shows pack
 * entries or a single pack, and clears them.
 */
package app.productdetail.view;

import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionPackEntry;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.Pack;

import java.util.List;

public interface PromotionPackView<V> extends IBaseUI {
    void showPackEntries(List<PdPromotionPackEntry> packEntries);

    void showPack(Pack entryInfo, String gwmd);

    void clearPacks();

    void applyItem(V item);
}
