// Stand-in for the host SDK's product image: the small and big picture URLs.
package com.weltetia.common.entity;

public class Image {
    public String small;
    public String big;

    public Image(String small, String big) {
        this.small = small;
        this.big = big;
    }
}
