/*
 * Holds a delivery list text and an icon string, both public fields that start unset.
 */
package com.jd.lib.productdetail.core.entitys.stock;

public class PDDeliveryDetail {
    /**
     *  送货清单
     */
    public String deliveryText;
    public String deliveryIcon;
}
