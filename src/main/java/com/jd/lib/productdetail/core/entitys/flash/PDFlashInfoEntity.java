/*
 * Holds a single int state, which is 0 until assigned.
 */
package com.jd.lib.productdetail.core.entitys.flash;

public class PDFlashInfoEntity {
    public int state;
}
