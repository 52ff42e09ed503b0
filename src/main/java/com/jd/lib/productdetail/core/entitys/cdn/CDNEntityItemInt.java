/*
 * One CDNResolution.kvs entry: an int key k with small and big fragments.
 */
package com.jd.lib.productdetail.core.entitys.cdn;

public class CDNEntityItemInt {
    public int k;
    public String small;
    public String big;
}
