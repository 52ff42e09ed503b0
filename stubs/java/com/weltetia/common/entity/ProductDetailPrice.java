// Stand-in for the host SDK's price record: the price text.
package com.weltetia.common.entity;

public class ProductDetailPrice {
    public String defaultValue;

    public String getDefaultValue() {
        return defaultValue;
    }
}
