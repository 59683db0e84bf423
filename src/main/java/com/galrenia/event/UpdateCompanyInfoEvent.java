package com.galrenia.event;

/**
 * @功能描述： 更新公司信息
 */

public class UpdateCompanyInfoEvent {
}
