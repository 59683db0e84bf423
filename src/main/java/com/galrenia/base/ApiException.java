/*
 * Checked exception that pairs a server result code with its message; the code is fixed at
 * construction.
 */
package com.galrenia.base;

/**
 * 接口返回的失败结果：code 为 resultCode，message 为 resultDesc
 */
public class ApiException extends Exception {

    private String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
