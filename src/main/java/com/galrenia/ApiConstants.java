package com.galrenia;

/**
 * @class describe 接口响应错误码
 */
public class ApiConstants {

    /**
     * The server returns this code when the token has expired; callers compare it as a string, so
     * the leading zeros matter.
     */
    public static final String TOKEN_OVERDUE = "0006"; //token过期
}
