/*
 * Holds two groups of layout root ids: ids holds pritrait_root and landscape_root, and legacyIds
 * holds only detail_root.
 */
package com.weltetia.global.bundles.productdetail;

import com.weltetia.global.bundles.productdetail.feature.R;

public final class IdConstants {
    public static final int[] ids =
            new int[]{R.id.pritrait_root, R.id.landscape_root};

    public static final int[] legacyIds =
            new int[]{R.id.detail_root};
}
