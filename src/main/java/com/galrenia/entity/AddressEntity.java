/*
 * Holds one delivery address (id, receiver name, phone and detailed address) as plain getters and
 * setters, with no validation, so any field may be null.
 */
package com.galrenia.entity;

/**
 * 收件地址
 */
public class AddressEntity {

    /**
     * Nothing here generates the id, so it stays null until set.
     */
    private String addressId;
    private String receiverName; //收货人
    private String receiverPhone; //收货人手机号码
    private String receiverAddress; //详细地址

    public AddressEntity() {
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }
}
