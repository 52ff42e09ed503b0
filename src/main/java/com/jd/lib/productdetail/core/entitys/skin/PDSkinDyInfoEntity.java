/*
 * Declares a type with no fields or methods of its own.
 */
package com.jd.lib.productdetail.core.entitys.skin;

public class PDSkinDyInfoEntity {
}
