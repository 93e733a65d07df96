/*
 * Entry screen that records the system volume, runs the root and emulator checks, and asks for
 * location, storage and phone-state permissions. After that it fetches the API config and then
 * opens the next screen. Control runs from onCreate through any root or emulator dialog to
 * requestPermission, then skip, start and finally openNextScreen. openNextScreen runs after a
 * one-second delay held on mHandler, which onDestroy clears. The config result does not change the
 * route, since success and failure both call start.
 */
package com.syrelio.driver.module.launch;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.qianxx.network.ApiEntity;
import com.qianxx.network.RetrofitRequestTool;
import com.qianxx.utils.RxUtil;
import com.qianxx.utils.SP;
import com.qianxx.view.dialog.ExSweetAlertDialog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.data.api.ApiRepository;
import com.syrelio.driver.module.guide.GuideActivity;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.util.RootUtil;
import com.syrelio.driver.widget.dialog.ConfirmDialog;
import com.syrelio.driver.widget.dialog.TwoSelectorDialog;

import javax.inject.Inject;

import rx.Observable;

public class LaunchActivity extends BaseActivity {
    @Inject
    SP mSP;
    @Inject
    ApiRepository mApiRepository;
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_launch);
        Application.getAppComponent().inject(this);
        //获取系统音量
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
            // Stored as an integer percentage: for example, a current level of 5 out of a maximum
            // of 7 gives 500 / 7 = 71.
            this.mSP.putInt("system_volume_size", currentVolume * 100 / maxVolume);
        }
        //过滤掉第三方定制版
        if ("NorthwindDriver".contains("Fabrikam")) {
            this.requestPermission();
        } else {
            //判断是否root
            boolean root = RootUtil.isRoot();
            // A rooted device goes to the root dialog and an emulator goes to the emulator dialog.
            // Only a device that passes both checks goes straight to the permission request.
            if (root) {
                this.requestRoot();
            } else {
                //判断是否模拟器
                boolean emulator = RootUtil.isEmulator(this);
                if (emulator) {
                    this.requestEmulator();
                } else {
                    this.requestPermission();
                }
            }
        }
    }

    final void skip() {
        this.mApiRepository.getApiConfig()
                .compose(RxUtil.applySchedulers())
                .switchIfEmpty(Observable.error(new Throwable("no api config")))
                .subscribe(this::onSkipConfigSuccess, this::onSkipConfigError);
    }

    final void onSkipConfigSuccess(ApiEntity apiEntity) {
        this.start();
    }

    final void onSkipConfigError(Throwable ex) {
        this.start();
    }

    private void start() {
        // The posted task is cleared in onDestroy, so it cannot open a screen after this activity
        // has been destroyed.
        mHandler.postDelayed(this::openNextScreen, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    final void openNextScreen() {
        // On a first launch, with the flag unset, the guide opens. Later launches go to login when
        // no token is stored and to the main screen otherwise.
        boolean isNotFirst = this.mSP.getBoolean("IS_NOT_FIRST");
        if (isNotFirst) {
            String token = RetrofitRequestTool.getToken(this.mSP);
            Class nextActivity = TextUtils.isEmpty(token) ? LoginActivity.class : MainActivity.class;
            this.startActivity(new Intent(this, nextActivity));
        } else {
            this.startActivity(new Intent(this, GuideActivity.class));
        }
        // Finishing removes the launch screen, so pressing back on the next screen does not return
        // here.
        this.finish();
    }

    private void requestEmulator() {
        new ConfirmDialog(this, "警示", "检测到您的系统是模拟器，无法运行该应用", "好的")
                .setConfirmClickListener(this::onEmulatorDialogConfirm)
                .show();
    }

    final void onEmulatorDialogConfirm(ExSweetAlertDialog sweetAlertDialog) {
        this.finish();
        sweetAlertDialog.dismiss();
    }

    private void requestRoot() {
        // The middle test compares the literal with itself and is always true, so the exit-only
        // dialog is shown and the two-button branches below are not reached.
        if ("NorthwindDriver".contains("Contoso") || "NorthwindDriver".contains("NorthwindDriver") || "NorthwindDriver".contains("NorthwindTaxi")) {
            new ConfirmDialog(this, "警示", "检测到您的系统已被root，无法运行该应用", "好的")
                    .setConfirmClickListener(this::onRootExitConfirm)
                    .show();
        } else {
            if ("NorthwindDriver".contains("Fabrikam") || "NorthwindDriver".contains("FabrikamSpecial")) {
                new TwoSelectorDialog(this, "提示", "该设备已被root，存在安全隐患，是否继续操作？", "不操作", "继续")
                        .setCancelClickListener(sweetAlertDialog -> {
                            this.finish();
                            sweetAlertDialog.dismiss();
                        })
                        .setConfirmClickListener(sweetAlertDialog -> {
                            // Choosing to continue on a rooted device resumes the normal flow at
                            // the permission request.
                            this.requestPermission();
                            sweetAlertDialog.dismiss();
                        })
                        .show();
            } else {
                new TwoSelectorDialog(this, "警示", "您所使用手机系统已ROOT！存在数据泄露风险。请确认是否在该环境下运行APP？")
                        .setCancelClickListener(sweetAlertDialog -> {
                            this.finish();
                            sweetAlertDialog.dismiss();
                        })
                        .setConfirmClickListener(sweetAlertDialog -> {
                            this.requestPermission();
                            sweetAlertDialog.dismiss();
                        })
                        .show();
            }
        }
    }

    final void onRootExitConfirm(ExSweetAlertDialog sweetAlertDialog) {
        this.finish();
        sweetAlertDialog.dismiss();
    }

    private void requestPermission() {
        // skip is passed as the callback with these five permissions. Within this class, skip is
        // the only route that leads to the next screen.
        this.requestPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, this::skip, "需要定位权限和存储权限才能正常使用应用");
    }

    @Override
    protected void onRequestPermissionFailed(String[] lacksPermissions) {
        super.onRequestPermissionFailed(lacksPermissions);
        // When permissions are refused, skip is not reached from here. Instead, an error dialog
        // asks whether to exit the app.
        new ExSweetAlertDialog(this, ExSweetAlertDialog.AlertDialogType.ERROR_TYPE)
                .setContentText("获取权限失败，退出应用？")
                .setConfirmText("确定")
                .show();
    }
}
