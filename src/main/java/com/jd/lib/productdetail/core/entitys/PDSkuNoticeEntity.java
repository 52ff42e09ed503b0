/*
 * Holds a code string, a message and a success flag, without logic.
 */
package com.jd.lib.productdetail.core.entitys;

public class PDSkuNoticeEntity {
    public String code;
    public String msg;
    public boolean success;
}
