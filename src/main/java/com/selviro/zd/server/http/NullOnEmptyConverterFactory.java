/*
 * Retrofit asks this factory ahead of the ones after it. It wraps the next converter, returns null
 * for a response body with no bytes, and delegates every other body.
 */
package com.selviro.zd.server.http;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 空的响应体转成 null，其余交给后面的转换器（gson）
 */
public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Passing this makes Retrofit return the converter that comes after this factory, so the
        // wrapper never wraps itself.
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                // contentLength can be -1 when the length is unknown, so exhausted() is also
                // checked. The body is closed here because the delegate never receives it.
                if (body.contentLength() == 0 || body.source().exhausted()) {
                    body.close();
                    return null;
                }
                return delegate.convert(body);
            }
        };
    }
}
