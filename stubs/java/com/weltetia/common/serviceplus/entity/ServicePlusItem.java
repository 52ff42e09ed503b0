// Stand-in for the host SDK's service-plus item of a category: the services bound to the sku.
package com.weltetia.common.serviceplus.entity;

import java.util.List;

public class ServicePlusItem {
    public List<ServicePlusInfo> bindSkuInfoList;
}
