/*
 * An empty type: it declares no fields and no methods.
 */
package com.jd.lib.productdetail.core.entitys.caro2o;

public class PDCarItemEntity {
}
