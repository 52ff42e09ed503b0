// Stand-in for the host SDK's default-address record, read from the skuDyInfo "defaultAddr" object.
package com.weltetia.common.entity;

import com.jd.framework.json.JDJSONObject;

public class DefaultAddressMode {
    private final String provinceName;
    private final String cityName;
    private final String countyName;
    private final String townName;
    private final String provinceId;
    private final String cityId;
    private final String countyId;
    private final String townId;

    public DefaultAddressMode(JDJSONObject json) {
        provinceName = json.optString("provinceName");
        cityName = json.optString("cityName");
        countyName = json.optString("countyName");
        townName = json.optString("townName");
        provinceId = json.optString("provinceId");
        cityId = json.optString("cityId");
        countyId = json.optString("countyId");
        townId = json.optString("townId");
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getTownName() {
        return townName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountyId() {
        return countyId;
    }

    public String getTownId() {
        return townId;
    }
}
