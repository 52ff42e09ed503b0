package com.jd.lib.productdetail.core.entitys.prescription;

/**
 * Prescription service icon (drugServiceIcon) shown among the tips when show is true.
 */
public class PDPrescriptionServiceEntity {
    public String title;
    public String desc;
    public String imageUrl;
    public boolean show;

    public boolean isShow() {
        return show;
    }
}
