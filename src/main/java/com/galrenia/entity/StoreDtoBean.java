/*
 * Holds one store (id, name, address, distance text and phone) and implements Parcelable so it can
 * be put into an Intent or Bundle and rebuilt on the other side.
 */
package com.galrenia.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 门店；distance 为到用户的距离（米）的文本
 */
public class StoreDtoBean implements Parcelable {

    private String storeId;
    private String storeName;
    private String detailedAddress;
    /**
     * Kept as text, unlike the numeric distances in GasStationEntity and NearbyStoreEntity, so
     * nothing here converts or compares it.
     */
    private String distance;
    private String mobile;

    public StoreDtoBean() {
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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Reads storeId, storeName, detailedAddress, distance and mobile in the order writeToParcel
     * writes them; swapping two reads would put one string into the other's field.
     */
    protected StoreDtoBean(Parcel in) {
        storeId = in.readString();
        storeName = in.readString();
        detailedAddress = in.readString();
        distance = in.readString();
        mobile = in.readString();
    }

    /**
     * Used by the framework to recreate single objects and arrays from a parcel.
     */
    public static final Creator<StoreDtoBean> CREATOR = new Creator<StoreDtoBean>() {
        @Override
        public StoreDtoBean createFromParcel(Parcel source) {
            return new StoreDtoBean(source);
        }

        @Override
        public StoreDtoBean[] newArray(int size) {
            return new StoreDtoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.storeId);
        dest.writeString(this.storeName);
        dest.writeString(this.detailedAddress);
        dest.writeString(this.distance);
        dest.writeString(this.mobile);
    }
}
