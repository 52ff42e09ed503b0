/*
 * An empty entity type with no fields or methods; instances carry no data.
 */
package com.jd.lib.productdetail.core.entitys.topimagearea;

public class PDTopImageAreaEntity {
}
