/*
 * Builds the settings screen for how orders are taken: a reminder type picked on a slide switch,
 * start and end address choices, and a complete button that saves them. The presenter is injected
 * in onAttach, so it exists before onCreateView calls its onCreate. It is subscribed in onResume,
 * unsubscribed in onPause and torn down in onDestroyView. User actions reach the presenter as
 * remind-type codes or start and end requests. Results come back through changeStart, changeEnd,
 * setSsConfigPosition, setAppointTimeDisplay and saveRemindTypeSuccess.
 */
package com.syrelio.driver.module.order.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.order.setting.dagger.DaggerOrderSettingComponent;
import com.syrelio.driver.module.order.setting.dagger.OrderSettingModule;
import com.syrelio.driver.util.SpeechUtil;
import com.syrelio.driver.widget.select.SelectView;
import com.syrelio.driver.widget.slide.SlideSwitch;

import javax.inject.Inject;

/**
 * 接单方式设置
 */
public class OrderSettingFragment extends BaseFragment implements OrderSettingContract.View
        , SelectView.ActionListener {

    @BindView(R.id.ss_type) SlideSwitch mSsType;
    @BindView(R.id.ss_config) SlideSwitch mSsConfig;
    @BindView(R.id.ss_config2) SlideSwitch mSsConfig2;
    @BindView(R.id.tv_tag) TextView mTvTag;
    @BindView(R.id.layout_tag) LinearLayout mLayoutTag;
    @BindView(R.id.sv_address) SelectView mSvAddress;
    @BindView(R.id.sv_start) SelectView mSvStart;
    @BindView(R.id.sv_end) SelectView mSvEnd;
    @Inject OrderSettingPresenter mPresenter;

    public OrderSettingFragment() {
    }

    public static OrderSettingFragment newInstance() {
        return new OrderSettingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is stored in mView and bound before the presenter's onCreate runs, so
        // view callbacks made during it find bound views.
        mView = inflater.inflate(R.layout.fragment_order_setting, container, false);
        ButterKnife.bind(this, mView);

        // 初始化
        mPresenter.onCreate();

        // The channel check and the driver type decide which switch is visible. Only the visible
        // switch gets a listener.
        if (("DemoDriver".equals("Q201612ClientA") || "DemoDriver".equals("Q201705ClientB")
                || "DemoDriver".equals("Q201705ClientC") || "DemoDriver".equals("Q201704ClientD")
                || "DemoDriver".equals("Q201705ClientE"))
                && (mPresenter.driverType() == 2 || mPresenter.driverType() == 4)) {
            // 指定渠道使用第二个开关
            mSsConfig.setVisibility(View.GONE);
            mSsConfig2.setVisibility(View.VISIBLE);
            mSsConfig2.setOnChangeListener(this::selectRemindTypeFromThree);
        } else {
            mSsConfig.setVisibility(View.VISIBLE);
            mSsConfig2.setVisibility(View.GONE);
            // 为设置值改变的时候，增加监听
            mSsConfig.setOnChangeListener(new SlideSwitch.SlideSwithChangeListener() {
                @Override
                public void onChangePosition(int position) {
                    int type;
                    switch (position) {
                        case 0:
                            type = 2;
                            break;
                        case 1:
                            type = 3;
                            break;
                        default:
                            type = 1;
                            break;
                    }
                    mPresenter.selectRemindType(type);
                }
            });
        }

        // 地址选择的监听
        mSvStart.setOnActionListener(this);
        mSvEnd.setOnActionListener(this);
        return mView;
    }

    /**
     * 将第二个开关的位置转换为接单提醒类型
     */
    private void selectRemindTypeFromThree(int position) {
        // Uses the same mapping as the other switch, plus a third position: 0 gives 2, 1 gives 3,
        // 2 gives 4, and anything else gives 1. For example, position 2 sends 4 to
        // selectRemindType.
        int type;
        switch (position) {
            case 0:
                type = 2;
                break;
            case 1:
                type = 3;
                break;
            case 2:
                type = 4;
                break;
            default:
                type = 1;
                break;
        }
        mPresenter.selectRemindType(type);
    }

    /**
     * Injecting here instead of in onCreateView guarantees mPresenter is set before onCreateView
     * uses it, because onAttach runs first.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 注册MVP
        DaggerOrderSettingComponent.builder().appComponent(getAppComponent())
                .orderSettingModule(new OrderSettingModule(this)).build().inject(this);
    }

    /**
     * Subscription is tied to onResume and released in onPause, so each subscribe is paired with
     * exactly one unsubscribe.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        // The presenter is torn down together with the view, which matches onCreate being called
        // from onCreateView.
        super.onDestroyView();
        mPresenter.onDestory();
    }

    @Override
    public void onClick(SelectView view) {
        // Ids other than the two address views are ignored. mSvAddress never arrives here, because
        // only mSvStart and mSvEnd register this listener.
        switch (view.getId()) {
            case R.id.sv_start:
                mPresenter.selectStart();
                break;
            case R.id.sv_end:
                mPresenter.selectEnd();
                break;
        }
    }

    @Override
    public void onDelete(SelectView view) {
        // Only asks the presenter to clear the address. The text of mSvStart and mSvEnd is set
        // only through changeStart and changeEnd.
        switch (view.getId()) {
            case R.id.sv_start:
                mPresenter.clearStart();
                break;
            case R.id.sv_end:
                mPresenter.clearEnd();
                break;
        }
    }

    @Override
    public void changeStart(String start) {
        mSvStart.setText(start);
    }

    @Override
    public void changeEnd(String end) {
        mSvEnd.setText(end);
    }

    @Override
    public void setSsConfigPosition(int position) {
        // The position is passed through unchanged, with no mapping back from a remind type, so
        // the caller must supply a switch position.
        if (("DemoDriver".equals("Q201612ClientA") || "DemoDriver".equals("Q201705ClientB")
                || "DemoDriver".equals("Q201705ClientC") || "DemoDriver".equals("Q201704ClientD"))
                && (mPresenter.driverType() == 2 || mPresenter.driverType() == 4)) {
            // 指定渠道使用第二个开关
            mSsConfig2.setPosition(position);
        } else {
            mSsConfig.setPosition(position);
        }
    }

    @Override
    public void setAppointTimeDisplay(int remindType) {
        // Remind type 2 hides both the tag text and its layout. Every other type, including 1, 3
        // and 4, shows them.
        boolean show = remindType != 2;
        mTvTag.setVisibility(show ? View.VISIBLE : View.GONE);
        mLayoutTag.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void saveRemindTypeSuccess() {
        // Announces completion by speech, then closes the hosting activity rather than just this
        // fragment.
        SpeechUtil.speech(getContext(), "完成设置");
        getActivity().finish();
    }

    /**
     * This no-argument overload serves only the complete button. The SelectView overload above
     * handles address taps.
     */
    @OnClick(R.id.tv_complete)
    public void onClick() {
        mPresenter.reqSaveRemindType();
    }
}
