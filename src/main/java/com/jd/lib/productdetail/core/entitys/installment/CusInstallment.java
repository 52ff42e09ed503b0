/*
 * Holds the fee descriptions and the fee value for one installment plan.
 */
package com.jd.lib.productdetail.core.entitys.installment;

public class CusInstallment {
    public String installmentFeeDesc;
    public String serviceFeeDesc;
    public String serviceFee;
}
