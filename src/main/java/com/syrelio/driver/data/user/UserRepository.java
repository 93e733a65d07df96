/*
 * Holds the driver's account data: device settings such as the screen and the announcement volume
 * live in SP under fixed keys, and account calls go to the back end through a Retrofit interface
 * whose Observables send nothing until subscribed. Location comes from AMapManager through a
 * Dagger Lazy, so the repository can be built early, as Application.onCreate does, without
 * creating the location client.
 */
package com.syrelio.driver.data.user;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.qianxx.network.RetrofitRequestTool;
import com.qianxx.utils.SP;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.entity.BillEntity;
import com.syrelio.driver.data.entity.MessageEntity;
import com.syrelio.driver.data.entity.WorkInfoEntity;
import com.syrelio.driver.module.vo.MyWalletVO;

import java.util.List;

import dagger.Lazy;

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
 * The driver's account: local settings in SP, and the driver's calls to the back end.
 */
@Singleton
public class UserRepository {
    /** The speech volume when none is stored: the speech engine's own default. */
    private static final int DEFAULT_VOLUME = 50;

    /**
     * Same rules as the other repositories: paths resolve against AppConfig.HOST, form POSTs send
     * their fields in the body, and GETs send theirs as query parameters.
     */
    interface Api {
        @FormUrlEncoded
        @POST("user/logout")
        Observable<String> logout(@Field("lng") double lng, @Field("lat") double lat, @Field("uploadText") String uploadText);

        @GET("user/wallet")
        Observable<MyWalletVO> wallet();

        @FormUrlEncoded
        @POST("msg/update")
        Observable<String> updateMsg(@Field("uuid") String uuid, @Field("status") int status);

        @GET("user/bills")
        Observable<BillEntity> bills(@Query("page") int page, @Query("dateType") int dateType, @Query("start") String start,
                                     @Query("end") String end, @Query("type") String type);

        @GET("msg/list")
        Observable<List<MessageEntity>> msgList(@Query("page") int page, @Query("type") int type);

        @FormUrlEncoded
        @POST("msg/delete")
        Observable<String> deleteMsg(@Field("uuid") String uuid);

        @GET("user/workInfo")
        Observable<WorkInfoEntity> workInfo();
    }

    private final SP mSP;
    private final Api mApi;
    /** Located only once asked, after the launch has the location permission. */
    private final Lazy<AMapManager> mAMapManager;

    /**
     * Lazy defers building AMapManager until getLatLng first calls get.
     */
    @Inject
    public UserRepository(SP sp, Retrofit retrofit, Lazy<AMapManager> aMapManager) {
        mSP = sp;
        mApi = retrofit.create(Api.class);
        mAMapManager = aMapManager;
    }

    public boolean getScreenStatue() {
        return mSP.getBoolean("SCREEN_STATUS");
    }

    public void setScreenStatue(boolean isBright) {
        mSP.putBoolean("SCREEN_STATUS", isBright);
    }

    public boolean isImmobilizationVolum() {
        return mSP.getBoolean("IMMOBILIZATION_VOLUME");
    }

    public void setVolumeType(boolean isImmobilization) {
        mSP.putBoolean("IMMOBILIZATION_VOLUME", isImmobilization);
    }

    /**
     * Falls back to 50 when no size was stored.
     */
    public int getImmobilizationVolumeSize() {
        return mSP.getInt("IMMOBILIZATION_VOLUME_SIZE", DEFAULT_VOLUME);
    }

    public void setImmobilizationVolumeSize(int size) {
        mSP.putInt("IMMOBILIZATION_VOLUME_SIZE", size);
    }

    /**
     * Stored under its own lower-case key and read back only by getXFVolumeSize.
     */
    public void setSystemVolumeSize(int size) {
        mSP.putInt("system_volume_size", size);
    }

    /**
     * The volume of the announcements: the fixed one when chosen, else the stored system volume.
     */
    public int getXFVolumeSize() {
        // With the fixed volume chosen and 70 stored, this gives 70; without it, a stored system
        // size of 30 gives 30; with nothing stored either way, it gives 50.
        return isImmobilizationVolum() ? getImmobilizationVolumeSize() : mSP.getInt("system_volume_size", DEFAULT_VOLUME);
    }

    /**
     * 0 when no driver type was stored; the car level below uses the same default.
     */
    public int getDriverType() {
        return mSP.getInt("DRIVER_TYPE", 0);
    }

    public int getCarLevelType() {
        return mSP.getInt("CAR_LEVEL_TYPE", 0);
    }

    public String getLocalDriverUuid() {
        return mSP.getString("DRIVER_UUID");
    }

    /**
     * The driver's last position, or null while none is known.
     */
    public LatLng getLatLng() {
        // The first call builds AMapManager and starts locating, so it can return null while
        // neither a cached nor a new fix exists.
        AMapLocation location = mAMapManager.get().getLastLocation();
        // LatLng takes latitude first, the reverse of the logout call's lng, lat order.
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Logs out on the server with the driver's last location, then forgets the saved token.
     */
    public Observable<String> reqLogout(double lng, double lat, String uploadText) {
        // The token is cleared only when the server answers; an error leaves the driver logged in
        // locally.
        return mApi.logout(lng, lat, uploadText).doOnNext(result -> RetrofitRequestTool.saveToken(mSP, null));
    }

    public Observable<MyWalletVO> reqDriverInfo() {
        return mApi.wallet();
    }

    public Observable<String> updateMsg(String uuid, int status) {
        return mApi.updateMsg(uuid, status);
    }

    /**
     * A page of 10 bills of the period, dateType 0 a month (start and end "yyyy-MM") or 1 a week
     * (start and end "yyyy-MM-dd"), and of the type, "0" all, "1" income, "2" spending.
     */
    public Observable<BillEntity> reqBills(int page, int dateType, String start, String end, String type) {
        // All five values go to the server as query parameters, exactly as given.
        return mApi.bills(page, dateType, start, end, type);
    }

    /**
     * page and type are passed through as query parameters.
     */
    public Observable<List<MessageEntity>> getMsgList(int page, int type) {
        return mApi.msgList(page, type);
    }

    public Observable<String> deleteMsg(String uuid) {
        return mApi.deleteMsg(uuid);
    }

    public Observable<WorkInfoEntity> reqWorkInfo() {
        return mApi.workInfo();
    }
}
