/*
 * Stand-in for com.chad.library.adapter.base.entity.MultiItemEntity of the BRVAH 2.x adapter
 * library (not served here): a row that tells BaseMultiItemQuickAdapter its item type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
