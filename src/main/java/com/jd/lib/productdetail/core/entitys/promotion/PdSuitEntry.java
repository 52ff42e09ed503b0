/*
 * Parcelable holder of a product's packs: the domain, the main product's id, name and picture, and
 * the pack list. writeToParcel writes the four plain fields in a fixed order and then the list as
 * one Serializable value. The CREATOR reads them back in exactly that order, so the two sides must
 * always change together.
 */
package com.jd.lib.productdetail.core.entitys.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The packs of a product (skuDyInfo suit); picture paths are relative to domain. Parcelable, the packs
 * page's "packinfo" extra.
 */
public class PdSuitEntry implements Parcelable {
    public static final Creator<PdSuitEntry> CREATOR = new Creator<PdSuitEntry>() {
        @Override
        @SuppressWarnings("unchecked")
        public PdSuitEntry createFromParcel(Parcel source) {
            PdSuitEntry entry = new PdSuitEntry();
            entry.domain = source.readString();
            entry.mainSkuId = source.readLong();
            entry.mainSkuName = source.readString();
            entry.mainSkuPicUrl = source.readString();
            // The unchecked cast relies on writeToParcel having written an ArrayList of
            // PdPromotionPackEntry; a null list comes back as null.
            entry.suit = (List<PdPromotionPackEntry>) source.readSerializable();
            return entry;
        }

        @Override
        public PdSuitEntry[] newArray(int size) {
            return new PdSuitEntry[size];
        }
    };

    public List<PdPromotionPackEntry> suit;
    public String domain;
    public long mainSkuId;
    public String mainSkuName;
    public String mainSkuPicUrl;

    public List<PdPromotionPackEntry> getSuit() {
        return suit;
    }

    public String getDomain() {
        return domain;
    }

    public long getMainSkuId() {
        return mainSkuId;
    }

    public String getMainSkuName() {
        return mainSkuName;
    }

    public String getMainSkuPicUrl() {
        return mainSkuPicUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(domain);
        dest.writeLong(mainSkuId);
        dest.writeString(mainSkuName);
        dest.writeString(mainSkuPicUrl);
        // The list is copied into an ArrayList because the List interface itself is not
        // Serializable. A null list is written as null.
        dest.writeSerializable(suit == null ? null : new ArrayList<>(suit));
    }
}
