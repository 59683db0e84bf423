/*
 * Plain holder for one advertisement: its slot type, title, subtitle, picture address and jump
 * address, each read and written through a matching getter and setter.
 */
package com.galrenia.entity;

/**
 * 广告：advType 是 MainActivity.sAdvList 的下标
 */
public class AdvEntity {

    /**
     * Defaults to 0 when never set, so an unset entry points at the first slot of the list it
     * indexes.
     */
    private int advType; //广告位类型
    private String mainTitle; //广告标题
    private String subtitle; //广告副标题
    private String picUrl; //图片地址
    private String advUrl; //跳转地址

    public AdvEntity() {
    }

    public int getAdvType() {
        return advType;
    }

    public void setAdvType(int advType) {
        this.advType = advType;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    public void setAdvUrl(String advUrl) {
        this.advUrl = advUrl;
    }
}
