// Stand-in for AMap search's RegeocodeAddress: the address of a point, part by part.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    String formatAddress = "";
    String province = "";
    String city = "";
    String cityCode = "";
    String district = "";
    String adCode = "";
    String township = "";
    String neighborhood = "";
    String building = "";
    String streetNumber = "";

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getTownship() {
        return township;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getBuilding() {
        return building;
    }

    public String getStreetNumber() {
        return streetNumber;
    }
}
