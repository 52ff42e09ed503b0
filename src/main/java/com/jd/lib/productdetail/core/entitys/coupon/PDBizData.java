/*
 * Innermost layer of the coupon response, holding the smart-coupon object.
 */
package com.jd.lib.productdetail.core.entitys.coupon;

import com.weltetia.common.entity.SmartCoupon;

import java.io.Serializable;

//第一层bizData
public class PDBizData implements Serializable {

    public SmartCoupon smartCoupon;//智能领券

}
