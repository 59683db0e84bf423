/*
 * Holds one nearby store together with one of its goods: store id, name and logo, goods id and
 * name, units sold, address, current price and distance, all through plain getters and setters.
 */
package com.galrenia.entity;

/**
 * 附近商户或商品，价格单位为分，距离单位为米
 */
public class NearbyStoreEntity {

    private String storeId;
    private String storeName;
    private String storeLogoUrl;
    private String goodsId;
    private String goodsName;
    /**
     * Defaults to 0 when the data leaves it out.
     */
    private int totalSold;
    private String detailedAddress;
    /**
     * An int, so no fractions are kept; e.g. 1250 fen is 12.50 yuan.
     */
    private int presentPrice;
    /**
     * Whole meters only, e.g. 1500 for 1.5 km, unlike the double distance in GasStationEntity.
     */
    private int distance;

    public NearbyStoreEntity() {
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

    public String getStoreLogoUrl() {
        return storeLogoUrl;
    }

    public void setStoreLogoUrl(String storeLogoUrl) {
        this.storeLogoUrl = storeLogoUrl;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getTotalSold() {
        return totalSold;
    }

    public void setTotalSold(int totalSold) {
        this.totalSold = totalSold;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public int getPresentPrice() {
        return presentPrice;
    }

    public void setPresentPrice(int presentPrice) {
        this.presentPrice = presentPrice;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
