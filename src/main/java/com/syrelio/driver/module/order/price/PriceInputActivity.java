/*
 * Shows a screen where the driver either enters the fare for an order or confirms that cash was
 * received, and hands that choice to the injected presenter. actionStart packs the order UUID and
 * an optional passenger into the Intent, and onCreate reads them back. The presenter then calls
 * updateFareSuccess or cashSuccess, which post EventBus events and close the screen. The back key
 * does nothing, and this class calls finish only from those two callbacks.
 */
package com.syrelio.driver.module.order.price;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.qianxx.utils.PhoneUtils;
import com.qianxx.utils.TypeUtils;
import com.qianxx.view.HeadView;
import com.qianxx.view.dialog.ExSweetAlertDialog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.order.price.dagger.DaggerPriceInputComponent;
import com.syrelio.driver.module.order.price.dagger.PriceInputModule;
import com.syrelio.driver.module.vo.PassengerVO;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.util.PointFilter;
import com.syrelio.driver.widget.ImageViewPlus;
import com.syrelio.driver.widget.dialog.TwoSelectorDialog;

import java.io.Serializable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePalApplication;

/**
 * 输入金额页面
 */
public class PriceInputActivity extends BaseActivity implements PriceInputContract.View {

    @BindView(R.id.head_view) HeadView mHeadView;
    @BindView(R.id.iv_avatar) ImageView mIvAvatar;
    @BindView(R.id.tv_info) TextView mTvInfo;
    @BindView(R.id.iv_phone) ImageViewPlus mIvPhone;
    @BindView(R.id.et_price) EditText mEtPrice;
    @BindView(R.id.tv_check) TextView mTvCheck;
    @BindView(R.id.tv_received_cash) TextView mTvReceivedCash;
    /** 乘客信息数据对象 **/
    PassengerVO mPassengerVO;
    /**
     * Set by the Dagger component in onCreate, so it is null until injection runs.
     */
    @Inject PriceInputPresenter mPresenter;

    /**
     * The passenger extra is added only when non-null. Without it, mPassengerVO stays null, no
     * passenger info is shown, and the phone button dials with an empty number.
     */
    public static void actionStart(Context context, String orderUuid, PassengerVO passengerVO) {
        Intent intent = new Intent(context, PriceInputActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        if (passengerVO != null) {
            intent.putExtra("PARAMS", passengerVO);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_input);
        // Views must be bound before the filter and showPassengerInfo touch them, and injection
        // must finish before mPresenter.setOrderUuid is called. The module receives this activity
        // as the presenter's view.
        ButterKnife.bind(this);

        DaggerPriceInputComponent.builder().appComponent(getAppComponent())
                .priceInputModule(new PriceInputModule(this)).build().inject(this);

        // 不显示返回按钮
        mHeadView.setLeftVisibility(false);

        // 限制金额输入格式
        mEtPrice.setFilters(new InputFilter[]{new PointFilter(1, 10000)});

        // 接收参数
        mPresenter.setOrderUuid(getIntent().getStringExtra("ORDER_UUID"));
        // A missing extra yields null, which is checked before the cast. mPassengerVO then stays
        // null and showPassengerInfo skips it.
        Serializable serializableExtra = getIntent().getSerializableExtra("PARAMS");
        if (serializableExtra != null) {
            mPassengerVO = (PassengerVO) serializableExtra;
        }
        // 显示乘客信息
        showPassengerInfo(mPassengerVO);
    }

    /**
     * Keeps the two actions exclusive. Typing "2" enables the confirm button and disables the cash
     * button, and clearing the field reverses both, so a fare needs text and a cash confirmation
     * needs an empty field.
     */
    @OnTextChanged(R.id.et_price)
    public void onText(CharSequence s) {
        // 只有当输入内容存在的时候才能点击确定按钮
        mTvCheck.setEnabled(s.length() > 0);
        mTvReceivedCash.setEnabled(s.length() <= 0);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @OnClick({R.id.tv_check, R.id.tv_received_cash, R.id.iv_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_check:
                // Sends the trimmed text exactly as typed; this method does no parsing or range
                // check of its own.
                mPresenter.updateFare(mEtPrice.getEditableText().toString().trim());
                break;
            case R.id.tv_received_cash:
                // Cash receipt needs a second confirmation. Cancelling just closes the dialog, and
                // confirming goes to onReceiveCashConfirmed.
                new TwoSelectorDialog(this, null, "确认已收到乘客支付的现金？")
                        .setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss())
                        .setConfirmClickListener(this::onReceiveCashConfirmed)
                        .show();
                break;
            case R.id.iv_phone:
                String mobile;
                // With no passenger the dial action still runs, but with an empty number.
                if (mPassengerVO == null) {
                    mobile = "";
                } else {
                    mobile = TypeUtils.getValue(mPassengerVO.mobile);
                }
                PhoneUtils.skip(LitePalApplication.getContext(), mobile);
                break;
        }
    }

    /**
     * Starts the presenter's cash request and then dismisses the dialog. The screen itself closes
     * later, in cashSuccess.
     */
    private void onReceiveCashConfirmed(ExSweetAlertDialog sweetAlertDialog) {
        mPresenter.receiveCash();
        sweetAlertDialog.dismiss();
    }

    @Override
    public void showPassengerInfo(PassengerVO vo) {
        if (vo != null) {
            // Skips the image load when the face URL is empty, which leaves whatever the layout
            // already shows in mIvAvatar.
            if (!TextUtils.isEmpty(vo.face)) {
                Glide.with(this).load(vo.face).into(mIvAvatar);
            }
            String phoneEnd = vo.getPassengerPhoneEnd();
            // A phone ending of 1234 becomes 尾号1234. An empty ending clears the text instead of
            // showing the bare prefix.
            mTvInfo.setText(TextUtils.isEmpty(phoneEnd) ? "" : ("尾号" + phoneEnd));
        }
    }

    @Override
    public void updateFareSuccess(String orderUuid, double price) {
        // Posts the same SocketEvent as cashSuccess, then an OrderEvent carrying the order UUID
        // and the new price, and only then closes the screen.
        EventBus.getDefault().post(new SocketEvent(106, 3));
        // 通知订单金额修改成功
        EventBus.getDefault().post(new OrderEvent(1, orderUuid, price));
        finish();
    }

    @Override
    public void cashSuccess() {
        // Unlike updateFareSuccess, no OrderEvent is posted here, because no fare value is
        // involved.
        EventBus.getDefault().post(new SocketEvent(106, 3));
        finish();
    }
}
