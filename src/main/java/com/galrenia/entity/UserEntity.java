/*
 * Holds the signed-in user's session token, profile fields, verification and pay-password states,
 * and counts of vouchers, greeting cards and bank cards. Every member is a plain getter or setter
 * with no validation. The int fields are 0 whenever the data leaves them out.
 */
package com.galrenia.entity;

/**
 * 登录用户
 */
public class UserEntity {

    /**
     * Held exactly as given; nothing in this class checks, refreshes or expires it.
     */
    private String token;
    private String userId;
    private String phone;
    private String nickname;
    private String avatar;
    /**
     * An int, so it is 0 when unset, which is neither of the two listed values.
     */
    private int gender; //1男 2女
    private String city;
    private String profession;
    /**
     * Integer state codes that are 0 when unset; this class does not define what their values
     * mean.
     */
    private int payPasswordState;
    private int authState;
    private String realName;
    /**
     * Stored as plain strings with no format check.
     */
    private String idNumber;
    /**
     * Kept as received text; nothing here parses it into a date.
     */
    private String birthday;
    /**
     * Counts are held as given and are 0 when unset; nothing here recomputes them from any list.
     */
    private int voucherCount;
    private int greetingCardCount;
    private int bankCardCount;

    public UserEntity() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public int getPayPasswordState() {
        return payPasswordState;
    }

    public void setPayPasswordState(int payPasswordState) {
        this.payPasswordState = payPasswordState;
    }

    public int getAuthState() {
        return authState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getVoucherCount() {
        return voucherCount;
    }

    public void setVoucherCount(int voucherCount) {
        this.voucherCount = voucherCount;
    }

    public int getGreetingCardCount() {
        return greetingCardCount;
    }

    public void setGreetingCardCount(int greetingCardCount) {
        this.greetingCardCount = greetingCardCount;
    }

    public int getBankCardCount() {
        return bankCardCount;
    }

    public void setBankCardCount(int bankCardCount) {
        this.bankCardCount = bankCardCount;
    }
}
