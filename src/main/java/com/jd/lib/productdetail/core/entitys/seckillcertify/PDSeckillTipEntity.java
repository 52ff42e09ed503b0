/*
 * Carries a single description string and nothing else.
 */
package com.jd.lib.productdetail.core.entitys.seckillcertify;

public class PDSeckillTipEntity {
    public String desc;
}
