/*
 * Fetches the app's config from the back end; the call is a Retrofit interface on the shared
 * Retrofit, and it is sent only when the Observable is subscribed.
 */
package com.syrelio.driver.data.api;

import com.qianxx.network.ApiEntity;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import rx.Observable;

@Singleton
public class ApiRepository {

    interface Api {
        @GET("api/config")
        Observable<ApiEntity> getApiConfig();
    }

    private final Api mApi;

    @Inject
    public ApiRepository(Retrofit retrofit) {
        mApi = retrofit.create(Api.class);
    }

    public Observable<ApiEntity> getApiConfig() {
        return mApi.getApiConfig();
    }
}
