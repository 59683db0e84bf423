/*
 * Describes a goods item in a welfare listing, with activity and present prices, a sales total and
 * a list of StoreDtoBean entries, and moves between Android components as a Parcel. The two price
 * getters replace a null or empty value with "0". writeToParcel and the Parcel constructor carry
 * the raw fields, so the fallback applies only when reading through the getters.
 */
package com.galrenia.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class WelfareEntity implements Parcelable {

    private String activityMode;
    private String activityPrice;
    private String goodsId;
    private String goodsLogoUrl;
    private String goodsName;
    private String presentPrice;
    private String totalSold;
    private List<StoreDtoBean> storeDtoList;

    public WelfareEntity() {
    }

    public String getActivityMode() {
        return activityMode;
    }

    public void setActivityMode(String activityMode) {
        this.activityMode = activityMode;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so an unset price reads as "0". Any other
     * text, even non-numeric text, is returned unchanged.
     */
    public String getActivityPrice() {
        return TextUtils.isEmpty(activityPrice) ? "0" : activityPrice;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsLogoUrl() {
        return goodsLogoUrl;
    }

    public void setGoodsLogoUrl(String goodsLogoUrl) {
        this.goodsLogoUrl = goodsLogoUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Uses the same fallback as getActivityPrice: null or empty gives "0".
     */
    public String getPresentPrice() {
        return TextUtils.isEmpty(presentPrice) ? "0" : presentPrice;
    }

    public void setPresentPrice(String presentPrice) {
        this.presentPrice = presentPrice;
    }

    public String getTotalSold() {
        return totalSold;
    }

    public void setTotalSold(String totalSold) {
        this.totalSold = totalSold;
    }

    public List<StoreDtoBean> getStoreDtoList() {
        return storeDtoList;
    }

    public void setStoreDtoList(List<StoreDtoBean> storeDtoList) {
        this.storeDtoList = storeDtoList;
    }


    protected WelfareEntity(Parcel in) {
        activityMode = in.readString();
        activityPrice = in.readString();
        goodsId = in.readString();
        goodsLogoUrl = in.readString();
        goodsName = in.readString();
        presentPrice = in.readString();
        totalSold = in.readString();
        // The list is rebuilt with StoreDtoBean.CREATOR and comes back null if it was written as
        // null. It must be read last because writeToParcel writes it last.
        storeDtoList = in.createTypedArrayList(StoreDtoBean.CREATOR);
    }

    public static final Creator<WelfareEntity> CREATOR = new Creator<WelfareEntity>() {
        @Override
        public WelfareEntity createFromParcel(Parcel source) {
            return new WelfareEntity(source);
        }

        @Override
        public WelfareEntity[] newArray(int size) {
            return new WelfareEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activityMode);
        // Writes the raw field, not getActivityPrice(), so a null price stays null across the
        // Parcel and still reads as "0" on the other side.
        dest.writeString(this.activityPrice);
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsLogoUrl);
        dest.writeString(this.goodsName);
        dest.writeString(this.presentPrice);
        dest.writeString(this.totalSold);
        dest.writeTypedList(this.storeDtoList);
    }

}
