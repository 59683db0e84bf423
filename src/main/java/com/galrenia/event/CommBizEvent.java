/*
 * Carries a key string and a content string as a mutable public event payload.
 */
package com.galrenia.event;

public class CommBizEvent {
    public String key;
    public String content;

    public CommBizEvent(String key, String content) {
        this.key = key;
        this.content = content;
    }
}
