/*
 * Holds one string, h5Url, set and read through plain accessors.
 */
package com.galrenia.entity;

public class YiPayEntity {

    private String h5Url;

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
