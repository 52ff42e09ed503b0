package com.jd.lib.productdetail.core.entitys.temp;

/**
 * One row of a common floor layer (an item of detailArr); no field is read yet.
 */
public class CommonLayerItemEntity {
}
