/*
 * Groups installment data: an amount text, a description and the list of banks, which starts empty
 * rather than null.
 */
package com.jd.lib.productdetail.core.entitys.installment;

import java.util.ArrayList;
import java.util.List;

/**
 * 分期付款信息
 */

public class PDInstallmentEntity {
    //金额
    public String                  text;
    public String                  installmentDesc;
    public List<BankInfo>          banks = new ArrayList<>();
}
