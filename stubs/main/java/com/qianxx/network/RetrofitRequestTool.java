package com.qianxx.network;

import com.alibaba.fastjson.JSON;
import com.qianxx.utils.SP;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Stand-in for the maker's network library: the saved login token, and the Retrofit client that
 * sends it with every request and unwraps each answer's ApiEntity envelope, turning an error code
 * into a RequestError.
 */
public class RetrofitRequestTool {
    private static final String KEY_TOKEN = "token";

    public static String getToken(SP sp) {
        return sp.getString(KEY_TOKEN);
    }

    public static void saveToken(SP sp, String token) {
        sp.putString(KEY_TOKEN, token);
    }

    public static Retrofit getRetrofit(String host, SP sp) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            String token = getToken(sp);
            return chain.proceed(token == null ? chain.request()
                    : chain.request().newBuilder().header(KEY_TOKEN, token).build());
        }).build();
        return new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        return body -> {
                            ApiEntity entity = JSON.parseObject(body.string(), ApiEntity.class);
                            if (entity.code != 200) {
                                throw new RequestError(entity.code, entity.msg);
                            }
                            return type == ApiEntity.class ? entity : JSON.parseObject(JSON.toJSONString(entity.data), type);
                        };
                    }
                })
                .build();
    }
}
