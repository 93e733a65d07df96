/*
 * Supplies the application context, one shared SP and one Retrofit aimed at AppConfig.HOST, from
 * which every repository builds its Api.
 */
package com.syrelio.driver.common.dagger;

import android.content.Context;

import com.qianxx.network.RetrofitRequestTool;
import com.qianxx.utils.SP;
import com.syrelio.driver.common.AppConfig;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

@Module
public class AppModule {
    private final Context mContext;

    public AppModule(Context context) {
        mContext = context;
    }

    @Provides
    Context provideContext() {
        return mContext;
    }

    @Provides
    @Singleton
    SP provideSP() {
        return new SP(mContext);
    }

    /**
     * Built by RetrofitRequestTool from the base URL and the shared SP.
     */
    @Provides
    @Singleton
    Retrofit provideRetrofit(SP sp) {
        return RetrofitRequestTool.getRetrofit(AppConfig.HOST, sp);
    }
}
