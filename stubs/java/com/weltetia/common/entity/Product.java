// Stand-in for the host SDK's cart product of a pack: id, name, image and count.
package com.weltetia.common.entity;

public class Product {
    private long id;
    private String name;
    private String imageUrl;
    /** One piece of each product goes with one pack. */
    private int num = 1;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The image is the URL alone when no domain is given, else the domain followed by the URL. */
    public void setImage(String url, String domain) {
        this.imageUrl = domain == null ? url : domain + url;
    }

    public int getNum() {
        return num;
    }

    @Override
    public String toString() {
        return id + ":" + name + "x" + num + " " + imageUrl;
    }
}
