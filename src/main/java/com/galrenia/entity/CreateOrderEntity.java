/*
 * Plain holder for an order-creation result: the order id, a receive-mode string and two coupon
 * lists, read and written through getters and setters without copying or checks.
 */
package com.galrenia.entity;

import java.util.List;

/**
 * 创建订单的结果：订单号、可用优惠券和可选的领取方式
 */
public class CreateOrderEntity {

    private String orderId;
    private String receiveMode; //可选领取方式，逗号分隔
    /**
     * GivenCouponListBean and UserCouponListBean resolve within this package; the getters return
     * the stored lists, so callers share them with this entity.
     */
    private List<GivenCouponListBean> givenCouponList;
    private List<UserCouponListBean> userCouponList;

    public CreateOrderEntity() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getReceiveMode() {
        return receiveMode;
    }

    public void setReceiveMode(String receiveMode) {
        this.receiveMode = receiveMode;
    }

    public List<GivenCouponListBean> getGivenCouponList() {
        return givenCouponList;
    }

    public void setGivenCouponList(List<GivenCouponListBean> givenCouponList) {
        this.givenCouponList = givenCouponList;
    }

    public List<UserCouponListBean> getUserCouponList() {
        return userCouponList;
    }

    public void setUserCouponList(List<UserCouponListBean> userCouponList) {
        this.userCouponList = userCouponList;
    }
}
