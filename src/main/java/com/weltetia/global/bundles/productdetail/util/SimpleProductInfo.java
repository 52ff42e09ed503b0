/*
 * Parcelable holder for a product's SKU id, image URL, title, subtitle and price strings, so they
 * can travel in Intents and Bundles. Fields are written and read in the fixed order sku, title,
 * subtitle, image, price. The parcel constructor must mirror writeToParcel exactly, or values land
 * in the wrong fields.
 */
package com.weltetia.global.bundles.productdetail.util;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleProductInfo implements Parcelable {
    private String skuId;
    private String imageUrl;
    private String title;
    private String subtitle;
    private String price;

    public SimpleProductInfo() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSkuId() {
        return skuId;
    }

    /**
     * Returns the stored String typed as CharSequence; null when unset.
     */
    public CharSequence getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(skuId);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(imageUrl);
        dest.writeString(price);

    }

    protected SimpleProductInfo(Parcel in) {
        skuId = in.readString();
        title = in.readString();
        subtitle = in.readString();
        imageUrl = in.readString();
        price = in.readString();
    }

    /**
     * Required by the Parcelable contract: Android looks up this static field to rebuild instances
     * and arrays from a Parcel.
     */
    public static final Creator<SimpleProductInfo> CREATOR = new Creator<SimpleProductInfo>() {
        @Override
        public SimpleProductInfo createFromParcel(Parcel in) {
            return new SimpleProductInfo(in);
        }

        @Override
        public SimpleProductInfo[] newArray(int size) {
            return new SimpleProductInfo[size];
        }
    };
}
