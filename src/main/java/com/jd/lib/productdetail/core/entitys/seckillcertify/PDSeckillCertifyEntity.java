/*
 * Carries a single URL string and nothing else.
 */
package com.jd.lib.productdetail.core.entitys.seckillcertify;

public class PDSeckillCertifyEntity {
    public String url;
}
