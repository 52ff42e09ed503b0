/*
 * Holds the state of a product feedback entry: a list of image paths, detail text, price text and
 * a SKU. Images are added one at a time without duplicates, removed by value, or replaced as a
 * whole.
 */
package com.weltetia.global.bundles.productdetail.viewmodel.data;

import java.util.ArrayList;
import java.util.List;

public class FeedbackInfo {
    /**
     * Created once and never reassigned, so getImgPathList never returns null; callers get this
     * same live list, not a copy.
     */
    private List<String> imgPathList = new ArrayList<>();
    private String detailText;
    private String priceText;
    private String sku;

    /**
     * Uses equals through contains, so adding "a.jpg" twice leaves a single entry; insertion order
     * is kept.
     */
    public void addImage(String image) {
        if (!imgPathList.contains(image)) {
            imgPathList.add(image);
        }
    }

    public String getDetailText() {
        return detailText;
    }

    public List<String> getImgPathList() {
        return imgPathList;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getSku() {
        return sku;
    }

    public void removeImage(String url) {
        imgPathList.remove(url);
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
    }

    /**
     * Clears first, so passing null leaves an empty list; the copied entries are not checked for
     * duplicates, unlike addImage.
     */
    public void setImageList(List<String> image) {
        imgPathList.clear();
        if (image != null) {
            imgPathList.addAll(image);
        }
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
