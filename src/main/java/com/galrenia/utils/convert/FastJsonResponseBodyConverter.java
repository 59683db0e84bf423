/*
 * Turns a Retrofit response body into an object of the type given at construction, by reading the
 * whole body as UTF-8 text and parsing it with fastjson.
 */
package com.galrenia.utils.convert;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

public class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Type mType;

    public FastJsonResponseBodyConverter(Type type) {
        this.mType = type;
    }

    public T convert(ResponseBody value) throws IOException
    {
        try {
            BufferedSource source = Okio.buffer(value.source());

            String json = source.readUtf8();

            source.close();

            return JSON.parseObject(json, this.mType);
        } finally {
            // Runs whether reading or parsing succeeds or throws, so the response body is closed
            // in every case.
            value.close();
        }
    }
}
