/*
 * Lets the driver choose between system volume and a fixed volume set with a seek bar, and stores
 * the choice through VolumePresenter. onCreate restores the saved mode. In fixed mode it also
 * moves the seek bar to the saved level. A row click stores the new mode: the system row also
 * saves the current system volume as a percentage, and the fixed row restores the saved level.
 * Seek bar changes are persisted only while fixed mode is stored.
 */
package com.syrelio.driver.module.main.mine.setting.volume;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.main.mine.setting.volume.dagger.DaggerVolumeComponent;
import com.syrelio.driver.module.main.mine.setting.volume.dagger.VolumeModule;

import javax.inject.Inject;

public class VolumeActivity extends BaseActivity implements VolumeContract.View,SeekBar.OnSeekBarChangeListener {

    @Inject
    VolumePresenter mPresenter;

    @BindView(R.id.rl_system_volume)
    RelativeLayout rl_system_volume;
    @BindView(R.id.tv_system_volume)
    TextView tv_system_volume;
    @BindView(R.id.iv_hook1)
    ImageView iv_hook1;
    @BindView(R.id.rl_immobilization_volume)
    RelativeLayout rl_immobilization_volume;
    @BindView(R.id.tv_immobilization_volume)
    TextView tv_immobilization_volume;
    @BindView(R.id.iv_hook2)
    ImageView iv_hook2;
    @BindView(R.id.seek_bar)
    SeekBar seek_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volume);
        ButterKnife.bind(this);
        // The listener is attached before injection. This is harmless only because the progress is
        // first set after inject, when mPresenter exists.
        seek_bar.setOnSeekBarChangeListener(this);
        DaggerVolumeComponent.builder().appComponent(Application.getAppComponent()).
                volumeModule(new VolumeModule(this)).build().inject(this);
        if (!mPresenter.isImmobilizationVolum()) {
            selectSystemVolume();
        } else {
            selectImmobilizationVolume();
            // In fixed mode this setProgress fires onProgressChanged, which writes the same saved
            // level back.
            seek_bar.setProgress(mPresenter.getImmobilizationVolumeSize());
        }
    }

    @OnClick({R.id.rl_system_volume, R.id.rl_immobilization_volume})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_system_volume:
                selectSystemVolume();
                // The stored mode switches to system before the level is saved, so later seek bar
                // events are ignored.
                mPresenter.setVolumeType(false);
                // Integer percentage of the maximum: a system volume of 7 with a maximum of 15
                // gives 700 / 15 = 46.
                mPresenter.setSystemVolumeSize((getSystemVolume() * 100) / getMaxSystemVolume());
                break;
            case R.id.rl_immobilization_volume:
                selectImmobilizationVolume();
                // The mode must be stored before setProgress, so the onProgressChanged check sees
                // fixed mode and persists the value.
                mPresenter.setVolumeType(true);
                seek_bar.setProgress(mPresenter.getImmobilizationVolumeSize());
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the system row and its check mark and hides the seek bar, so fixed levels cannot
     * be changed in system mode.
     */
    private void selectSystemVolume() {
        tv_system_volume.setTextColor(getResources().getColor(R.color.text_4f5a67));
        tv_immobilization_volume.setTextColor(getResources().getColor(R.color.text_9ea7b1));
        iv_hook1.setVisibility(View.VISIBLE);
        iv_hook2.setVisibility(View.GONE);
        seek_bar.setVisibility(View.GONE);
    }

    /**
     * Mirror of selectSystemVolume: highlights the fixed row and shows the seek bar.
     */
    private void selectImmobilizationVolume() {
        tv_system_volume.setTextColor(getResources().getColor(R.color.text_9ea7b1));
        tv_immobilization_volume.setTextColor(getResources().getColor(R.color.text_4f5a67));
        iv_hook1.setVisibility(View.GONE);
        iv_hook2.setVisibility(View.VISIBLE);
        seek_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every change is saved while fixed mode is stored, including programmatic ones from
        // setProgress. In system mode the seek bar is hidden and its events are dropped.
        if (mPresenter.isImmobilizationVolum()) {
            mPresenter.setImmobilizationVolumeSize(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
