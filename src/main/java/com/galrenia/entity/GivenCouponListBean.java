/*
 * Plain data holder for one coupon entry. It carries ids, display text and a logo, a price and a
 * money limit, and several usable-prefixed strings describing where the coupon applies. It has
 * only getters and setters with no checks. Unlike the entity classes beside it, it implements no
 * Parcelable, so it cannot go into an intent or bundle as a Parcelable extra in this form.
 */
package com.galrenia.entity;

public class GivenCouponListBean {

    private int couponId;
    private String couponIntro;
    private String couponLogo;
    private String couponName;
    /**
     * couponPrice and moneyLimit are ints with no unit stated in this class; both are 0 until set.
     */
    private int couponPrice;
    private String couponSummary;
    private int moneyLimit;
    /**
     * A String, matching the ucId type used in ContactsEntity.
     */
    private String ucId;
    /**
     * The usable-prefixed fields are free-form strings; nothing here parses, splits or checks
     * them.
     */
    private String usableBank;
    private String usableCardBin;
    private String usableCardLevel;
    private String usableCardType;
    private String usablePaymentMode;

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getCouponIntro() {
        return couponIntro;
    }

    public void setCouponIntro(String couponIntro) {
        this.couponIntro = couponIntro;
    }

    public String getCouponLogo() {
        return couponLogo;
    }

    public void setCouponLogo(String couponLogo) {
        this.couponLogo = couponLogo;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    /**
     * Stores any int given, including negatives; no range is enforced.
     */
    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCouponSummary() {
        return couponSummary;
    }

    public void setCouponSummary(String couponSummary) {
        this.couponSummary = couponSummary;
    }

    public int getMoneyLimit() {
        return moneyLimit;
    }

    public void setMoneyLimit(int moneyLimit) {
        this.moneyLimit = moneyLimit;
    }

    public String getUcId() {
        return ucId;
    }

    public void setUcId(String ucId) {
        this.ucId = ucId;
    }

    public String getUsableBank() {
        return usableBank;
    }

    public void setUsableBank(String usableBank) {
        this.usableBank = usableBank;
    }

    public String getUsableCardBin() {
        return usableCardBin;
    }

    public void setUsableCardBin(String usableCardBin) {
        this.usableCardBin = usableCardBin;
    }

    public String getUsableCardLevel() {
        return usableCardLevel;
    }

    public void setUsableCardLevel(String usableCardLevel) {
        this.usableCardLevel = usableCardLevel;
    }

    public String getUsableCardType() {
        return usableCardType;
    }

    public void setUsableCardType(String usableCardType) {
        this.usableCardType = usableCardType;
    }

    public String getUsablePaymentMode() {
        return usablePaymentMode;
    }

    public void setUsablePaymentMode(String usablePaymentMode) {
        this.usablePaymentMode = usablePaymentMode;
    }
}
