// Stand-in for the host SDK's delivery address: four area levels (names and ids), the address text and coordinates.
package com.weltetia.common.entity;

import android.text.TextUtils;

public class AddressGlobal {
    private Boolean isUserAddress;
    private int idProvince;
    private int idCity;
    private int idArea;
    private int idTown;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String townName;
    private String where;
    private String addressDetail;
    private String latitude;
    private String longitude;

    public void setIsUserAddress(Boolean isUserAddress) {
        this.isUserAddress = isUserAddress;
    }

    public int getIdProvince() {
        return idProvince;
    }

    public void setIdProvince(int idProvince) {
        this.idProvince = idProvince;
    }

    public int getIdCity() {
        return idCity;
    }

    public void setIdCity(int idCity) {
        this.idCity = idCity;
    }

    public int getIdArea() {
        return idArea;
    }

    public void setIdArea(int idArea) {
        this.idArea = idArea;
    }

    public int getIdTown() {
        return idTown;
    }

    public void setIdTown(int idTown) {
        this.idTown = idTown;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    /** The address text as the picker set it; empty when only the area levels are known. */
    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return TextUtils.join(" ", new Object[]{provinceName + "(" + idProvince + ")", cityName + "(" + idCity + ")",
                areaName + "(" + idArea + ")", townName + "(" + idTown + ")", "user=" + isUserAddress});
    }
}
