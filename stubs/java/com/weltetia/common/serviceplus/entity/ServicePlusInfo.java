// Stand-in for the host SDK's bound service: its image and its choices (one may be selected).
package com.weltetia.common.serviceplus.entity;

import java.util.List;

public class ServicePlusInfo {
    public String imgUrl;
    public List<ServicePlusProduct> serviceSkuDetailList;
}
