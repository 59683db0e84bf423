/*
 * Success handler that checks any BaseResponse and throws ApiException on failure. RxJava hands
 * that exception to the subscription's error consumer, so handleResult sees only successful
 * responses or values that are not a BaseResponse.
 */
package com.galrenia.base;

import com.galrenia.entity.BaseResponse;

import io.reactivex.functions.Consumer;

public class BaseApiResultConsumer<T> implements Consumer<T> {
    @Override
    public void accept(T t) throws Exception {
        //处理返回的数据
        if(t instanceof BaseResponse){
            BaseResponse baseResponse = (BaseResponse) t;
            if(!baseResponse.isSuccessful()){
                throw new ApiException(baseResponse.getResultCode(), baseResponse.getResultDesc());
            }
        }
        handleResult(t);
    }

    protected void handleResult(T result){

    }
}
