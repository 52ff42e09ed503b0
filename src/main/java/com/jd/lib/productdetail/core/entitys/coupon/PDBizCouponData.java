/*
 * Outer coupon response: a code, a message and the nested PDData payload.
 */
package com.jd.lib.productdetail.core.entitys.coupon;

import java.io.Serializable;

public class PDBizCouponData implements Serializable {
    public String code;
    public String msg;
    public PDData data;
}
