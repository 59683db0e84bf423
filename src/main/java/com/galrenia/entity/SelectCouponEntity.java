/*
 * A selectable coupon row that can travel between screens as a Parcelable. The full constructor
 * fills every field except selected, which starts false and changes only through setSelected.
 * writeToParcel and the Parcel constructor must use the same field order (type, id, name, logo,
 * money, limit, time, then selected as one byte). If the two orders differ, values land in the
 * wrong fields.
 */
package com.galrenia.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可选优惠券：type 1 为用户优惠券，2 为赠送优惠券；金额单位为分
 */
public class SelectCouponEntity implements Parcelable {

    private int type;
    private String id;
    private String name;
    private String logo;
    /**
     * money and limit are strings, so any arithmetic on them needs parsing first.
     */
    private String money;
    private String limit;
    private String time; //有效期，空为本次有效
    /**
     * Not set by the full constructor; false until setSelected is called.
     */
    private boolean selected;

    public SelectCouponEntity() {
    }

    public SelectCouponEntity(int type, String id, String name, String logo, String money, String limit, String time) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.money = money;
        this.limit = limit;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding a field means adding it at the same
     * position in both methods.
     */
    protected SelectCouponEntity(Parcel in) {
        type = in.readInt();
        id = in.readString();
        name = in.readString();
        logo = in.readString();
        money = in.readString();
        limit = in.readString();
        time = in.readString();
        // Any non-zero byte reads as true, and writeToParcel only writes 1 or 0.
        selected = in.readByte() != 0;
    }

    /**
     * Android's Parcelable contract needs this static CREATOR to rebuild single instances and
     * arrays from a parcel.
     */
    public static final Creator<SelectCouponEntity> CREATOR = new Creator<SelectCouponEntity>() {
        @Override
        public SelectCouponEntity createFromParcel(Parcel source) {
            return new SelectCouponEntity(source);
        }

        @Override
        public SelectCouponEntity[] newArray(int size) {
            return new SelectCouponEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.money);
        dest.writeString(this.limit);
        dest.writeString(this.time);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }
}
