/*
 * Carries a product's O2O settings as four flags, each false unless set.
 */
package com.jd.lib.productdetail.core.entitys.o2o;

public class O2oConfigInfo {
    /** 是否O2O商品 */
    public boolean isO2oProduct;
    /** O2O商品所属门店是否在配送范围内 */
    public boolean isFenceInner;
    /** 是否隐藏问大家 */
    public boolean isHiddenQa;
    /** 是否已有所属大店商品（跳转到大店商品,门店已下架） */
    public boolean isExistingStore;
}
