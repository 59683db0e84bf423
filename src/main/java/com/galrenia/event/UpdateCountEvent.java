package com.galrenia.event;

/**
 * @功能描述： 更新计数
 */

public class UpdateCountEvent {
}
