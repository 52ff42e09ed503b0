package com.jd.lib.productdetail.core.entitys.buttoninfo;

/**
 * Bottom-bar button text from buttonInfo.
 */
public class PDBottomBtn {
    public String name;
}
