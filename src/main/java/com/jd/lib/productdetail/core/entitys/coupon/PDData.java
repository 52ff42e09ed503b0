/*
 * Middle layer of the coupon response, wrapping the PDBizData object.
 */
package com.jd.lib.productdetail.core.entitys.coupon;

import java.io.Serializable;

//第二层data
public class PDData implements Serializable {

    public PDBizData bizData;
}
