/*
 * Data dictionary entry with an id, a name, an opened flag and an optional page address; the
 * two-argument constructor sets only the id and the name.
 */
package com.galrenia.entity;

/**
 * 数据字典条目；公司福利类型另带 boonUrl
 */
public class DictionaryEntity {

    private String dictId;
    private String dictName;
    /**
     * An int, so it is 0 until set, and only 1 means opened.
     */
    private int status; //1 已开通
    /**
     * Left null by both constructors and filled only through the setter.
     */
    private String boonUrl; //福利页面地址

    public DictionaryEntity() {
    }

    public DictionaryEntity(String dictId, String dictName) {
        this.dictId = dictId;
        this.dictName = dictName;
    }

    public String getDictId() {
        return dictId;
    }

    public void setDictId(String dictId) {
        this.dictId = dictId;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBoonUrl() {
        return boonUrl;
    }

    public void setBoonUrl(String boonUrl) {
        this.boonUrl = boonUrl;
    }
}
