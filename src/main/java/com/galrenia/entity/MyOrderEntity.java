/*
 * Describes one order: its goods, amounts, state, payment type and times. It is readable through
 * accessors and can be passed between Android components as a Parcel. The state and type codes are
 * stored as ints, but their getters turn them into Chinese display labels, so callers receive text
 * while writeToParcel and the Parcel constructor carry the raw codes. Fields are serialized in a
 * fixed order that starts with goodsCount and ends with date, and both sides must keep that order
 * in step.
 */
package com.galrenia.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MyOrderEntity implements Parcelable {

    private String date;
    private int goodsCount;
    private String goodsLogoUrl;
    private String goodsName;
    /**
     * orderAmt and payAmt are plain ints, and this class applies no unit or conversion to them.
     */
    private int orderAmt;
    private String orderDescribe;
    private String orderId;
    private int orderState;
    private String orderTime;
    private int orderType;
    private int payAmt;
    private String payMode;
    private String paySuccessTime;
    private String receiveMode;

    public MyOrderEntity() {

    }


    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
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

    public int getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(int orderAmt) {
        this.orderAmt = orderAmt;
    }

    public String getOrderDescribe() {
        return orderDescribe;
    }

    public void setOrderDescribe(String orderDescribe) {
        this.orderDescribe = orderDescribe;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns a label, not the stored int: 1 unpaid, 2 paying, 3 paid, 4 payment failed, 5
     * refunding. Every other code, including the default 0 of a fresh instance, falls through to
     * "已退款" (refunded). For example, setOrderState(7) followed by getOrderState() gives "已退款".
     */
    public String getOrderState() {
        switch (orderState) {
            case 1:
                return "未支付";
            case 2:
                return "支付中";
            case 3:
                return "支付成功";
            case 4:
                return "支付失败";
            case 5:
                return "退款中";
        }
        return "已退款";
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * Follows the same pattern as getOrderState: 1 maps to QR code payment and 2 to balance
     * payment. Any other value, such as 0 on a new instance, maps to online payment. The raw int
     * can only be reached through the Parcel.
     */
    public String getOrderType() {
        switch (orderType) {
            case 1:
                return "二维码支付";
            case 2:
                return "余额支付";
        }
        return "线上支付";
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(int payAmt) {
        this.payAmt = payAmt;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getPaySuccessTime() {
        return paySuccessTime;
    }

    public void setPaySuccessTime(String paySuccessTime) {
        this.paySuccessTime = paySuccessTime;
    }

    public String getReceiveMode() {
        return receiveMode;
    }

    public void setReceiveMode(String receiveMode) {
        this.receiveMode = receiveMode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


    /**
     * Reads the fields in the same order writeToParcel writes them. date is read last even though
     * it is declared first, so a new field must be added at matching positions on both sides.
     */
    protected MyOrderEntity(Parcel in) {
        goodsCount = in.readInt();
        goodsLogoUrl = in.readString();
        goodsName = in.readString();
        orderAmt = in.readInt();
        orderDescribe = in.readString();
        orderId = in.readString();
        orderState = in.readInt();
        orderTime = in.readString();
        orderType = in.readInt();
        payAmt = in.readInt();
        payMode = in.readString();
        paySuccessTime = in.readString();
        receiveMode = in.readString();
        date = in.readString();
    }

    public static final Creator<MyOrderEntity> CREATOR = new Creator<MyOrderEntity>() {
        @Override
        public MyOrderEntity createFromParcel(Parcel source) {
            return new MyOrderEntity(source);
        }

        @Override
        public MyOrderEntity[] newArray(int size) {
            return new MyOrderEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw state and type codes, not the labels the getters return, so the receiving
     * side gets back the same ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.goodsCount);
        dest.writeString(this.goodsLogoUrl);
        dest.writeString(this.goodsName);
        dest.writeInt(this.orderAmt);
        dest.writeString(this.orderDescribe);
        dest.writeString(this.orderId);
        dest.writeInt(this.orderState);
        dest.writeString(this.orderTime);
        dest.writeInt(this.orderType);
        dest.writeInt(this.payAmt);
        dest.writeString(this.payMode);
        dest.writeString(this.paySuccessTime);
        dest.writeString(this.receiveMode);
        dest.writeString(this.date);
    }
}
