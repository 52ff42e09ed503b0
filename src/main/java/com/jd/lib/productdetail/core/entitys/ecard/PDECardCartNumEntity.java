/*
 * An empty type that holds no data and defines no behaviour.
 */
package com.jd.lib.productdetail.core.entitys.ecard;

public class PDECardCartNumEntity {
}
