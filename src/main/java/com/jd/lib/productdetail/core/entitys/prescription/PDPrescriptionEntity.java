/*
 * Pairs a drug business id with its prescription service icon entity.
 */
package com.jd.lib.productdetail.core.entitys.prescription;

public class PDPrescriptionEntity {
    public int drugBusinessId;
    public PDPrescriptionServiceEntity drugServiceIcon;
}
