package com.galrenia.event;

/**
 * @功能描述： 登录事件
 */

public class LoginEvent {
}
