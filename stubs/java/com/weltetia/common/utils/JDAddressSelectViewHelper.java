// Stand-in for the host SDK's in-page address selector helper. The product page picks addresses through
// the global address switch dialog (AddressManagerProxy); this helper only holds the page's listeners and
// never shows a selector of its own, so there is nothing for the back key to close.
package com.weltetia.common.utils;

import android.app.Activity;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.ui.JDAddressSelectView;

public class JDAddressSelectViewHelper {

    private OnAddressListener onAddressListener;
    private JDAddressSelectView.JMAHelper jmaHelper;

    /** maxLevel: the deepest area level offered. */
    public JDAddressSelectViewHelper(Activity activity, int maxLevel) {
    }

    /** The sku whose stock the selector would show per area. */
    public void setData(String skuId, int pluginVersion) {
    }

    public void setOnAddressListener(OnAddressListener listener) {
        this.onAddressListener = listener;
    }

    public void setJMAHelper(JDAddressSelectView.JMAHelper helper) {
        this.jmaHelper = helper;
    }

    /** Closes the selector if it is showing and says whether it did; it never shows here. */
    public boolean back() {
        return false;
    }

    public void destroy() {
        onAddressListener = null;
        jmaHelper = null;
    }

    /** Address list loaded by the selector: its JSON and the kind of address list (flag). */
    public static class AddressEntity {
        public JDJSONObject jsonObject;
        public int flag;
    }

    /** What the selector reports to the page. */
    public interface OnAddressListener {
        void onSelectCompleted(int finalLevel, AddressGlobal address, boolean needSkuChange);

        void onClose();

        void onLoadAddressed(boolean isSuccessful, boolean fromCache, AddressEntity addressEntity);

        void onAddressSelected(int areaLevel, AddressGlobal address);
    }
}
