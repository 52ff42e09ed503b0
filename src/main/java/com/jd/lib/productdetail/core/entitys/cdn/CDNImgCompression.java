package com.jd.lib.productdetail.core.entitys.cdn;

import java.util.List;

/**
 * Quality fragments keyed by network type.
 */
public class CDNImgCompression {
    public String defaultSmall;
    public String defaultBig;
    public List<CDNEntityItemStr> kvs;
}
