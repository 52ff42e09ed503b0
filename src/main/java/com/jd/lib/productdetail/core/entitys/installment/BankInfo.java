/*
 * Describes one bank's installment offer: its code, name and logo, a showList flag that starts
 * false, and its plans as structured entries or plain strings.
 */
package com.jd.lib.productdetail.core.entitys.installment;

import java.util.List;

public class BankInfo {
    public String                  bankCode;
    public String                  bankName;
    public String                  bankLogo;
    public boolean                 showList = false;
    public List<CusInstallment>    cusInstallmentList;
    public List<String>     installmentList;
}
