/*
 * Models one user coupon for a multi-type list adapter and for transfer as a Parcel. Its status
 * field does double duty: it is stored and parcelled like any other value, and getItemType returns
 * it so the adapter can choose a row layout for each item. The Parcel constructor and
 * writeToParcel move all ten fields in one shared order.
 */
package com.galrenia.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UserCouponListBean implements MultiItemEntity, Parcelable {
    private String couponLogo; //优惠券图标
    private String couponPrice; //优惠金额
    private String couponSummary;
    private String couponIntro;//使用说明
    /**
     * Kept as an int here, unlike the String used for the field of the same name in VoucherEntity.
     */
    private int moneyLimit;//最低消费多少才能使用
    private String ucCouponName;//优惠券名字
    private String startDate;
    private String endDate;
    private int status;
    private String ucId;

    public UserCouponListBean() {
    }

    /**
     * Sets only status and leaves every other field null or 0, which is enough to give the adapter
     * an item of that type.
     */
    public UserCouponListBean(int status) {
        this.status = status;
    }


    public String getCouponLogo() {
        return couponLogo;
    }

    public void setCouponLogo(String couponLogo) {
        this.couponLogo = couponLogo;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCouponSummary() {
        return couponSummary;
    }

    public void setCouponSummary(String couponSummary) {
        this.couponSummary = couponSummary;
    }

    public String getCouponIntro() {
        return couponIntro;
    }

    public void setCouponIntro(String couponIntro) {
        this.couponIntro = couponIntro;
    }


    public int getMoneyLimit() {
        return moneyLimit;
    }

    public void setMoneyLimit(int moneyLimit) {
        this.moneyLimit = moneyLimit;
    }

    public String getUcCouponName() {
        return ucCouponName;
    }

    public void setUcCouponName(String ucCouponName) {
        this.ucCouponName = ucCouponName;
    }

    public String getUcId() {
        return ucId;
    }

    public void setUcId(String ucId) {
        this.ucId = ucId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Field order here must match writeToParcel. moneyLimit and status are read with readInt
     * between the strings, and reading either one as a string would shift every later field.
     */
    protected UserCouponListBean(Parcel in) {
        couponLogo = in.readString();
        couponPrice = in.readString();
        couponSummary = in.readString();
        couponIntro = in.readString();
        moneyLimit = in.readInt();
        ucCouponName = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        status = in.readInt();
        ucId = in.readString();

    }

    /**
     * The platform finds CREATOR by name when it unparcels, and newArray supplies typed arrays.
     */
    public static final Creator<UserCouponListBean> CREATOR = new Creator<UserCouponListBean>() {
        @Override
        public UserCouponListBean createFromParcel(Parcel source) {
            return new UserCouponListBean(source);
        }

        @Override
        public UserCouponListBean[] newArray(int size) {
            return new UserCouponListBean[size];
        }
    };


    /**
     * The adapter's view type is the status value itself, so changing status with setStatus also
     * changes which layout this item is bound to.
     */
    @Override
    public int getItemType() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponLogo);
        dest.writeString(this.couponPrice);
        dest.writeString(this.couponSummary);
        dest.writeString(this.couponIntro);
        dest.writeInt(this.moneyLimit);
        dest.writeString(this.ucCouponName);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeInt(this.status);
        dest.writeString(this.ucId);
    }
}
