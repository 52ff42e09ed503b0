package com.jd.lib.productdetail.core.entitys.cdn;

/**
 * Image-URL rewrite config: size fragments by screen width and quality fragments by network type.
 */
public class CDNEntity {
    public CDNResolution resolution;
    public CDNImgCompression imgCompression;
}
