/*
 * Holds one greeting card the user has: ids and addresses, the message and donor, a goods name and
 * count, two integer state codes, and a list of voucher names with counts. The nested
 * UserGreetingCardVoucherListBean pairs one voucher name with how many of that voucher the card
 * carries. The outer class only stores that list and returns it. Every member is a plain getter or
 * setter with no checks.
 */
package com.galrenia.entity;

import java.util.List;

/**
 * 我的贺卡：donateType 2 为用户赠送；ugcState 1 待领取，2 已领取
 */
public class MyGreetingCardEntity {

    private String ugcId;
    private String cardName;
    private String cardUrl;
    private String coverPicUrl;
    private String message;
    private String donorName;
    private String goodsName;
    /**
     * An int, so it is 0 when the data leaves it out.
     */
    private int goodsCount;
    /**
     * Both state codes default to 0 when unset, which is none of the listed values.
     */
    private int donateType;
    private int ugcState;
    /**
     * The getter returns the stored list itself, so a caller's changes show in this entity; null
     * until set.
     */
    private List<UserGreetingCardVoucherListBean> userGreetingCardVoucherList;

    public MyGreetingCardEntity() {
    }

    public String getUgcId() {
        return ugcId;
    }

    public void setUgcId(String ugcId) {
        this.ugcId = ugcId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDonorName() {
        return donorName;
    }

    public void setDonorName(String donorName) {
        this.donorName = donorName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getDonateType() {
        return donateType;
    }

    public void setDonateType(int donateType) {
        this.donateType = donateType;
    }

    public int getUgcState() {
        return ugcState;
    }

    public void setUgcState(int ugcState) {
        this.ugcState = ugcState;
    }

    public List<UserGreetingCardVoucherListBean> getUserGreetingCardVoucherList() {
        return userGreetingCardVoucherList;
    }

    public void setUserGreetingCardVoucherList(List<UserGreetingCardVoucherListBean> userGreetingCardVoucherList) {
        this.userGreetingCardVoucherList = userGreetingCardVoucherList;
    }

    /**
     * Static, so instances can be created without an enclosing MyGreetingCardEntity.
     */
    public static class UserGreetingCardVoucherListBean {

        private String uvVoucherName;
        /**
         * Count of this voucher on the card; e.g. two beans with counts 1 and 3 mean four vouchers
         * across two names.
         */
        private int voucherCount;

        public UserGreetingCardVoucherListBean() {
        }

        public String getUvVoucherName() {
            return uvVoucherName;
        }

        public void setUvVoucherName(String uvVoucherName) {
            this.uvVoucherName = uvVoucherName;
        }

        public int getVoucherCount() {
            return voucherCount;
        }

        public void setVoucherCount(int voucherCount) {
            this.voucherCount = voucherCount;
        }
    }
}
