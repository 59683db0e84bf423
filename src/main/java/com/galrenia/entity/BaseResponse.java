/*
 * Generic envelope for an API reply, carrying a code, a description and a payload of type T.
 */
package com.galrenia.entity;

/**
 * 接口统一返回：resultCode 为 "0000" 时成功，resultData 为数据
 */
public class BaseResponse<T> {

    private String resultCode;
    private String resultDesc;
    private T resultData;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public T getResultData() {
        return resultData;
    }

    public void setResultData(T resultData) {
        this.resultData = resultData;
    }

    /**
     * The constant is on the left, so a null resultCode yields false instead of throwing; any
     * other code, such as "0001", counts as failure.
     */
    public boolean isSuccessful() {
        return "0000".equals(resultCode);
    }
}
