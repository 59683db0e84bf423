/*
 * Plain holder for a gas station: id, name, address, coordinates, distance and two slogan texts,
 * with no logic beyond getters and setters.
 */
package com.galrenia.entity;

/**
 * 加油站，distance 为到用户的距离（米）
 */
public class GasStationEntity {

    private String storeId;
    private String storeName;
    private String detailedAddress;
    /**
     * lat and lon default to 0.0 when never set, so an unset station cannot be told apart from one
     * at coordinates 0,0.
     */
    private double lat;
    private double lon;
    /**
     * A double, unlike the int distance in NearbyStoreEntity and the text distance in
     * StoreDtoBean, so fractional meters are kept.
     */
    private double distance;
    private String storeSlogan;
    private String merchantSlogan;

    public GasStationEntity() {
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getStoreSlogan() {
        return storeSlogan;
    }

    public void setStoreSlogan(String storeSlogan) {
        this.storeSlogan = storeSlogan;
    }

    public String getMerchantSlogan() {
        return merchantSlogan;
    }

    public void setMerchantSlogan(String merchantSlogan) {
        this.merchantSlogan = merchantSlogan;
    }
}
