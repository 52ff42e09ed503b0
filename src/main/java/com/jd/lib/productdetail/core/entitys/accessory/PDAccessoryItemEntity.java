package com.jd.lib.productdetail.core.entitys.accessory;

import android.text.TextUtils;

/**
 * One accessory category of PDAccessoryEntity.catList.
 */
public class PDAccessoryItemEntity {
    public String name;

    /** A category is shown only when it has a name. */
    public boolean isEffective() {
        return !TextUtils.isEmpty(name);
    }
}
