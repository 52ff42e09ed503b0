/*
 * One CDNImgCompression.kvs entry: a string key k with small and big fragments.
 */
package com.jd.lib.productdetail.core.entitys.cdn;

public class CDNEntityItemStr {
    public String k;
    public String small;
    public String big;
}
