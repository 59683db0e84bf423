/*
 * Holds two unread counters, one for activity news and one for system news. Both start at 0 and
 * are set and read only through plain accessors.
 */
package com.galrenia.entity;

public class UnreadNewsEntity {

    private int activityNewsUnreadCount;
    private int systemNewsUnreadCount;

    public int getActivityNewsUnreadCount() {
        return activityNewsUnreadCount;
    }

    public void setActivityNewsUnreadCount(int activityNewsUnreadCount) {
        this.activityNewsUnreadCount = activityNewsUnreadCount;
    }

    public int getSystemNewsUnreadCount() {
        return systemNewsUnreadCount;
    }

    public void setSystemNewsUnreadCount(int systemNewsUnreadCount) {
        this.systemNewsUnreadCount = systemNewsUnreadCount;
    }
}
