package com.selviro.zd.server.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.selviro.zd.server.dto.MessageDto;

import org.junit.Test;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NullOnEmptyConverterFactoryTest {

    /** Set up as HttpUtils does: an empty reply reads as null, any other goes on to Gson. */
    @Test
    public void emptyBodyReadsAsNullAndOtherBodiesReachGson() throws Exception {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        Converter<ResponseBody, Object> converter = retrofit.responseBodyConverter(MessageDto.class, new Annotation[0]);
        MediaType json = MediaType.parse("application/json");

        assertNull(converter.convert(ResponseBody.create(json, "")));
        // length not known in advance (chunked reply) and still empty
        assertNull(converter.convert(ResponseBody.create(json, -1, new Buffer())));

        MessageDto dto = (MessageDto) converter.convert(ResponseBody.create(json, "{\"code\":\"0\",\"msg\":\"ok\"}"));
        assertEquals("0", dto.getCode());
        assertEquals("ok", dto.getMsg());
    }
}
