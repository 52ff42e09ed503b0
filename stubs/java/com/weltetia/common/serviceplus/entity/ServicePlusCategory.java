// Stand-in for the host SDK's service-plus category (from skuDyInfo "fuWuInfo", parsed by fastjson).
package com.weltetia.common.serviceplus.entity;

public class ServicePlusCategory {
    public String categoryName;
    public ServicePlusItem fuWuItem;
}
