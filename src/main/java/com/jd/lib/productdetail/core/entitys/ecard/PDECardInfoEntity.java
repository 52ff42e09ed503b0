/*
 * Holds a single type string, with no further fields or logic.
 */
package com.jd.lib.productdetail.core.entitys.ecard;

public class PDECardInfoEntity {
    public String type;
}
