/*
 * Presenter for the settings screen that logs the driver out and reads and writes the
 * screen-bright preference through UserRepository. reqLogout builds a final location upload from
 * the last AMap location, serialises it to JSON and sends it with the logout request. Loading is
 * shown when the request is subscribed and hidden once it ends, whether it succeeds or fails.
 * Success is forwarded to the view's logoutSuccess; failure goes to the shared network-error
 * handler.
 */
package com.syrelio.driver.module.main.mine.setting;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.qianxx.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.socket.message.UploadLocationMessage;
import com.syrelio.driver.socket.message.base.MessageType;

import javax.inject.Inject;

public class SettingPresenter extends BasePresenter implements SettingContract.Presenter {

    private final SettingContract.View mView;

    private final UserRepository mUserRepository;

    private final AMapManager mAMapManager;

    @Inject
    public SettingPresenter(SettingContract.View view, UserRepository userRepository, AMapManager aMapManager) {
        mView = view;
        mUserRepository = userRepository;
        mAMapManager = aMapManager;
    }

    @Override
    public void reqLogout() {
        // When AMapManager has no last location, a fixed coordinate is used and the area code
        // below is sent as null.
        LatLng mLatLng;
        if (mAMapManager.getLastLocation() != null) {
            mLatLng = new LatLng(mAMapManager.getLastLocation().getLatitude(),
                    mAMapManager.getLastLocation().getLongitude());
        } else {
            mLatLng = new LatLng(24.487662, 118.104384);//定位失败默认发布点
        }
        UploadLocationMessage uploadLocationMessage = new UploadLocationMessage();
        // Casting the view to Activity requires the injected view to be an Activity, as
        // SettingActivity is.
        uploadLocationMessage.setAppid(((Activity) mView).getString(R.string.yueyue_appkey));
        uploadLocationMessage.setBizStatus(4);
        uploadLocationMessage.setAreaCode(mAMapManager.getLastLocation() != null
                ? mAMapManager.getLastLocation().getAdCode() : null);
        uploadLocationMessage.setDriverType(mUserRepository.getDriverType());
        uploadLocationMessage.setLat(mLatLng.latitude);
        uploadLocationMessage.setLng(mLatLng.longitude);
        uploadLocationMessage.setPositionType("SJXB");
        uploadLocationMessage.setDistance(0.0);
        uploadLocationMessage.setCarLevelType(mUserRepository.getCarLevelType());
        uploadLocationMessage.setClientUuid(mUserRepository.getLocalDriverUuid());
        uploadLocationMessage.setDriverUuid(mUserRepository.getLocalDriverUuid());
        // The current time in milliseconds, as a decimal string, serves as the location id, for
        // example "1700000000000".
        uploadLocationMessage.setLocationUuid(System.currentTimeMillis() + "");
        uploadLocationMessage.setType(MessageType.UPLOAD_LOCATION);
        String uploadText = JSON.toJSONString(uploadLocationMessage);
        // The repository takes longitude before latitude, the reverse of the setLat and setLng
        // order above.
        mUserRepository.reqLogout(mLatLng.longitude, mLatLng.latitude, uploadText)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showLoadingOnLogout)
                .doAfterTerminate(mView::hideLoadingView)
                .subscribe(this::onLogoutResponse, this::onLogoutError);
    }

    final void showLoadingOnLogout() {
        mView.showLoadingView(true);
    }

    /**
     * The response body is ignored; any successful emission counts as a completed logout.
     */
    final void onLogoutResponse(String result) {
        mView.logoutSuccess();
    }

    final void onLogoutError(Throwable e) {
        // Delegates to the base presenter's shared handler, with network_error as the fallback
        // message.
        showNetworkError(e, R.string.network_error, mView, mUserRepository);
    }

    @Override
    public void setScreenStatue(boolean isBright) {
        mUserRepository.setScreenStatue(isBright);
    }

    @Override
    public boolean getScreenStatue() {
        return mUserRepository.getScreenStatue();
    }
}
