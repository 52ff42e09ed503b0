// Stand-in for the host SDK's service-plus choice: a service sku that can be selected.
package com.weltetia.common.serviceplus.entity;

public class ServicePlusProduct {
    public long bindSkuId;
    public String bindSkuName;
    public String imgUrl;
    public boolean isSelected;
}
