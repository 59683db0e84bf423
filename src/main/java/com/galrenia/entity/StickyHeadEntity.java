/*
 * A generic list item that is either a header with a name or a data row with a T, told apart by
 * itemType.
 */
package com.galrenia.entity;

/**
 * 吸顶列表的条目：itemType 1 为头部（stickyHeadName），2 为数据（data）
 */
public class StickyHeadEntity<T> {

    /**
     * 0 when never set, which matches neither the header type nor the data type.
     */
    private int itemType;
    private String stickyHeadName;
    private T data;

    public StickyHeadEntity() {
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getStickyHeadName() {
        return stickyHeadName;
    }

    public void setStickyHeadName(String stickyHeadName) {
        this.stickyHeadName = stickyHeadName;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
