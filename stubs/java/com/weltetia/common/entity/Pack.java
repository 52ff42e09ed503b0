// Stand-in for the host SDK's pack (a suit of products sold together) as it goes into the cart.
package com.weltetia.common.entity;

import java.util.ArrayList;
import java.util.List;

public class Pack {
    private Long id;
    private long mainId;
    private String mainSkuName;
    private String mainSkuPicUrl;
    private String name;
    private int num;
    private String originalPrice;
    private String finalPrice;
    private String discount;
    private SourceEntity sourceEntity;
    private List<Product> productList = new ArrayList<Product>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMainId(long mainId) {
        this.mainId = mainId;
    }

    public void setMainSkuName(String mainSkuName) {
        this.mainSkuName = mainSkuName;
    }

    public void setMainSkuPicUrl(String mainSkuPicUrl) {
        this.mainSkuPicUrl = mainSkuPicUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setSourceEntity(SourceEntity sourceEntity) {
        this.sourceEntity = sourceEntity;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    /** Adds a product at the end of the pack; the main product is the one named by setMainId. */
    public void addProduct(Product product, boolean isMain) {
        productList.add(product);
        if (isMain) {
            mainId = product.getId();
        }
    }

    /** The ids of the pack's products joined by "_", e.g. "11_22". */
    public String getPackSkuIds() {
        StringBuilder sb = new StringBuilder();
        for (Product product : productList) {
            if (product != null) {
                if (sb.length() > 0) {
                    sb.append('_');
                }
                sb.append(product.getId());
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "pack " + id + " " + name + " main=" + mainId + "(" + mainSkuName + ", " + mainSkuPicUrl + ") skus="
                + getPackSkuIds() + " price=" + finalPrice + "/" + originalPrice + " discount=" + discount
                + " num=" + num + " source=" + sourceEntity;
    }
}
