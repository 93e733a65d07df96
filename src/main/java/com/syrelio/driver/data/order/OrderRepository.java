package com.syrelio.driver.data.order;

import com.qianxx.utils.SP;
import com.syrelio.driver.data.entity.OrderSettingEntity;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The driver's orders on the back end.
 */
@Singleton
public class OrderRepository {

    interface Api {
        /** Gives the fare as the server keeps it. */
        @FormUrlEncoded
        @POST("order/fare")
        Observable<Double> updateFare(@Field("orderUuid") String orderUuid, @Field("fare") String fare);

        @FormUrlEncoded
        @POST("order/cash")
        Observable<String> receiveCash(@Field("orderUuid") String orderUuid);

        @GET("driver/orderSetting")
        Observable<OrderSettingEntity> getOrderSetting();

        @FormUrlEncoded
        @POST("driver/orderSetting/save")
        Observable<String> saveOrderSetting(@Field("remindType") int remindType,
                                            @Field("startAddress") String startAddress, @Field("endAddress") String endAddress);
    }

    private final SP mSP;
    private final Api mApi;

    @Inject
    public OrderRepository(SP sp, Retrofit retrofit) {
        mSP = sp;
        mApi = retrofit.create(Api.class);
    }

    public Observable<Double> updateFare(String orderUuid, String fare) {
        return mApi.updateFare(orderUuid, fare);
    }

    public Observable<String> receiveCash(String orderUuid) {
        return mApi.receiveCash(orderUuid);
    }

    public Observable<OrderSettingEntity> getOrderSetting() {
        return mApi.getOrderSetting();
    }

    public Observable<String> saveOrderSetting(int remindType, String startAddress, String endAddress) {
        return mApi.saveOrderSetting(remindType, startAddress, endAddress);
    }
}
