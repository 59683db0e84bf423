/*
 * Plain holder for one message: id, title, content, picture address and creation time.
 */
package com.galrenia.entity;

/**
 * 消息
 */
public class NewsEntity {

    private String newsId;
    private String newsTitle;
    private String newsContent;
    private String newsPicUrl;
    /**
     * Kept as a string exactly as received; nothing here parses it, so any date formatting is left
     * to whoever displays it.
     */
    private String gmtCreate;

    public NewsEntity() {
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }

    public String getNewsPicUrl() {
        return newsPicUrl;
    }

    public void setNewsPicUrl(String newsPicUrl) {
        this.newsPicUrl = newsPicUrl;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
