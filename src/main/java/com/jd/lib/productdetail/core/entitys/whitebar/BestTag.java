package com.jd.lib.productdetail.core.entitys.whitebar;

/**
 * 品类达人聚合标
 */
public class BestTag {
    /**
     * 文案
     */
    public String desc;
}
