package com.jd.lib.productdetail.core.entitys.cdn;

import java.util.List;

/**
 * Size fragments, kvs in ascending screen width k.
 */
public class CDNResolution {
    public String defaultSmall;
    public String defaultBig;
    public List<CDNEntityItemInt> kvs;
}
