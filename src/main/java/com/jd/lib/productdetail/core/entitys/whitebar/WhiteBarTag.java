/*
 * Data holder for the text of one white bar tag.
 */
package com.jd.lib.productdetail.core.entitys.whitebar;

public class WhiteBarTag {
    /**
     * 文案
     */
    public String desc;
}
