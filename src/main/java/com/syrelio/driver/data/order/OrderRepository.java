/*
 * Sends the driver's order calls to the back end through a Retrofit interface and keeps two pieces
 * of state: an in-memory map of order details, filled only by reqOrderDetail, and the ignored
 * order uuids, kept in SP as a JSON array string. Most methods just return the Retrofit
 * Observable, so nothing is sent until it is subscribed. The repository is a singleton, so every
 * screen shares the map for the life of the process.
 */
package com.syrelio.driver.data.order;

import com.alibaba.fastjson.JSON;
import com.qianxx.utils.SP;
import com.syrelio.driver.data.entity.CanGrapOrdersEntity;
import com.syrelio.driver.data.entity.OrderEntity;
import com.syrelio.driver.data.entity.OrderHomeStatusEntity;
import com.syrelio.driver.data.entity.OrderSettingEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The driver's orders on the back end.
 */
@Singleton
public class OrderRepository {

    /**
     * SP key whose value is the JSON array of ignored uuids; it is absent until the first
     * ignoringOrder.
     */
    private static final String KEY_IGNORE_LIST = "IGNORE_LIST";

    /**
     * Paths resolve against AppConfig.HOST; form-encoded POSTs send their fields in the body, and
     * GETs send theirs as query parameters.
     */
    interface Api {
        @GET("order/detail")
        Observable<OrderEntity> orderDetail(@Query("orderUuid") String orderUuid);

        @FormUrlEncoded
        @POST("order/grab")
        Observable<OrderEntity> grab(@Field("orderUuid") String orderUuid);

        @GET("order/appointments")
        Observable<List<OrderEntity>> appointments();

        @GET("order/homeStatus")
        Observable<OrderHomeStatusEntity> homeStatus();

        @GET("order/pool")
        Observable<CanGrapOrdersEntity> pool(@Query("areaCode") String areaCode);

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
    /**
     * Concurrent because the network callback can write while the main thread reads; it takes no
     * null keys, so orderUuid must never be null.
     */
    private final Map<String, OrderEntity> mOrders = new ConcurrentHashMap<>();

    @Inject
    public OrderRepository(SP sp, Retrofit retrofit) {
        mSP = sp;
        mApi = retrofit.create(Api.class);
    }

    /**
     * The fare is sent as text, exactly as passed.
     */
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

    /**
     * The order from the server, or as last loaded when refresh is false and it was loaded before.
     */
    public Observable<OrderEntity> reqOrderDetail(String orderUuid, boolean refresh) {
        // With refresh false and order A loaded before, this returns the stored A without a
        // request. With refresh true, or with A never loaded, it requests A and stores each order
        // the server returns, so a failed request leaves the old entry in place.
        OrderEntity loaded = mOrders.get(orderUuid);
        return !refresh && loaded != null ? Observable.just(loaded)
                : mApi.orderDetail(orderUuid).doOnNext(order -> mOrders.put(orderUuid, order));
    }

    public Observable<OrderEntity> reqGrab(String orderUuid) {
        return mApi.grab(orderUuid);
    }

    /**
     * The uuids of the orders that the driver ignored, or nothing when there are none.
     */
    public Observable<List<String>> ignoreList() {
        // A missing key gives an empty Observable that completes with no item, so subscribers must
        // not wait for onNext.
        String saved = mSP.getString(KEY_IGNORE_LIST);
        return saved == null ? Observable.empty() : Observable.just(JSON.parseArray(saved, String.class));
    }

    public void ignoringOrder(String orderUuid) {
        String saved = mSP.getString(KEY_IGNORE_LIST);
        // Reads the whole list, appends to it and writes it back; the same uuid added twice is
        // stored twice.
        List<String> list = saved == null ? new ArrayList<>() : JSON.parseArray(saved, String.class);
        list.add(orderUuid);
        mSP.putString(KEY_IGNORE_LIST, JSON.toJSONString(list));
    }

    public Observable<List<OrderEntity>> getAppointmentList() {
        return mApi.appointments();
    }

    public Observable<OrderHomeStatusEntity> reqHomeStatus() {
        return mApi.homeStatus();
    }

    /**
     * The number of orders waiting for a driver in the area.
     */
    public Observable<CanGrapOrdersEntity> canGrapOrders(String areaCode) {
        return mApi.pool(areaCode);
    }
}
