// Stand-in for the host address plugin's picker parameters.
package com.weltetia.global.plugin.address;

import java.util.List;

public class AddressSwitchParam {

    public final int source;
    /** Stores the page delivers from (O2O products); the areas offered here do not depend on them. */
    public final List<String> storeIds;
    /** When true the picked area becomes the app's delivery address. */
    public final boolean saveAsGlobal;
    public final int requestCode;
    public final String pageId;

    public AddressSwitchParam(int source, List<String> storeIds, boolean saveAsGlobal, int requestCode, String pageId) {
        this.source = source;
        this.storeIds = storeIds;
        this.saveAsGlobal = saveAsGlobal;
        this.requestCode = requestCode;
        this.pageId = pageId;
    }
}
