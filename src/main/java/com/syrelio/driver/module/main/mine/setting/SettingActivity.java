/*
 * Builds the driver's settings screen, which opens password change, volume and about screens,
 * checks for updates, keeps the screen-bright switch in sync with stored preferences, and asks for
 * confirmation before logging out. Views are bound first, then the presenter is injected, and only
 * then is the switch read, because the stored state comes from the presenter. Logout runs through
 * the presenter and returns through logoutSuccess. Separately, a UserEvent of type 2 posted on
 * EventBus closes the screen. The EventBus registration made in onCreate is removed in onDestroy.
 */
package com.syrelio.driver.module.main.mine.setting;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrelio.driver.BuildConfig;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.event.UserEvent;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.mine.setting.dagger.DaggerSettingComponent;
import com.syrelio.driver.module.main.mine.setting.dagger.SettingModule;
import com.syrelio.driver.util.BuglyUtils;
import com.syrelio.driver.util.Navigate;
import com.syrelio.driver.widget.dialog.DialogCreator;
import com.syrelio.driver.widget.dialog.OnDefaultListener;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements SettingContract.View, CompoundButton.OnCheckedChangeListener {

    @Inject
    SettingPresenter mPresenter;
    @BindView(R.id.rl_modify_title)
    RelativeLayout rl_modify_title;
    @BindView(R.id.rl_volume)
    RelativeLayout rl_volume;
    @BindView(R.id.rl_update)
    RelativeLayout rl_update;
    @BindView(R.id.rl_about)
    RelativeLayout rl_about;
    @BindView(R.id.switch_light)
    SwitchCompat switch_light;
    @BindView(R.id.rl_logout)
    RelativeLayout rl_logout;
    @BindView(R.id.tv_debug)
    TextView mTvDebug;

    /**
     * The logout confirmation dialog currently on screen. Both dialog callbacks dismiss it and
     * reset it to null, so a stale dialog is never dismissed twice.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        DaggerSettingComponent.builder().appComponent(Application.getAppComponent()).settingModule(new SettingModule(this)).build().inject(this);
        // This registration must be paired with the unregister in onDestroy, or EventBus keeps a
        // reference to the finished activity.
        EventBus.getDefault().register(this);
        // The listener is attached before setChecked on purpose. If the stored state differs from
        // the switch's current state, the listener fires, applies the brightness and writes the
        // same value back.
        switch_light.setOnCheckedChangeListener(this);
        switch_light.setChecked(mPresenter.getScreenStatue());
        // In carpool mode the volume entry is hidden, so its click case below is never reached.
        if (AppConfig.isCarpool()) {
            rl_volume.setVisibility(View.GONE);
        }
        showDebugVersion();
    }

    @OnClick({R.id.rl_modify_title, R.id.rl_volume, R.id.rl_update, R.id.rl_about, R.id.rl_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_modify_title:
                Navigate.openPwdModify(this);
                break;
            case R.id.rl_volume:
                Navigate.openVolume(this);
                break;
            case R.id.rl_update:
                BuglyUtils.checkUpdate();
                break;
            case R.id.rl_about:
                Navigate.openAbout(this);
                break;
            case R.id.rl_logout:
                showDialog();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogout(UserEvent event) {
        if (event.type == 2) {
            finish();
        }
    }

    public void showDialog() {
        dialog = DialogCreator.defaultDialog(this, this.getResources().getString(R.string.logout_account),
                true, new OnDefaultListener() {
                    @Override
                    public void onCancel() {
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                    }

                    @Override
                    public void onComfig() {
                        // Sending the request and dismissing the dialog both happen here. The
                        // result arrives later, through logoutSuccess or the presenter's error
                        // path.
                        mPresenter.reqLogout();
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                    }
                });
        dialog.show();
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Brightness is applied first and then persisted, so the stored value always matches the
        // last toggle, including the one fired from onCreate.
        if (isChecked) {
            bright();
        } else {
            cancelBright();
        }
        mPresenter.setScreenStatue(isChecked);
    }

    @Override
    public void logoutSuccess() {
        // Opens the login screen before finishing, so the user lands on login rather than the
        // screen below this one.
        LoginActivity.start(this);
        finish();
    }

    @Override
    public void showDebugVersion() {
        // The version label appears only in debug builds; in release builds it keeps its layout
        // visibility.
        if (BuildConfig.DEBUG) {
            mTvDebug.setVisibility(View.VISIBLE);
            mTvDebug.setText(getVerName());
        }
    }

    private String getVerName() {
        // Falls back to "1.0" when the package lookup fails. The return value is that version
        // behind a Chinese version label and a "V", so version 2.1.0 shows as the label followed
        // by "V2.1.0".
        String verName = "1.0";
        try {
            String packName = this.getPackageName();
            verName = this.getPackageManager().getPackageInfo(packName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "版本号：V" + verName;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
