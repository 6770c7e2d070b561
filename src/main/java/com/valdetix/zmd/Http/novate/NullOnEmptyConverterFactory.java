/*
 * Wraps whichever response converter Retrofit would pick next, so that a body reporting zero
 * length turns into null instead of reaching the parser.
 */
package com.valdetix.zmd.Http.novate;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, Object> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return value -> {
            // A length of -1 (unknown) is not zero, so such bodies still go to the delegate.
            if (value.contentLength() == 0) return null;
            return delegate.convert(value);
        };
    }
}
