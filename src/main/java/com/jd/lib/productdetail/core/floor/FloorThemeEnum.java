package com.jd.lib.productdetail.core.floor;

/**
 * Look of the floors: the normal page or the featured (promotion skin) page.
 */
public enum FloorThemeEnum {
    NORMAL,
    FEATURE
}
