package com.galrenia.event;

/**
 * @功能描述： 更新个人信息
 */

public class UpdateUserInfoEvent {
}
