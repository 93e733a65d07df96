/*
 * Shows one new order and lets the driver grab or ignore it. onCreateView builds a Dagger
 * component with this fragment as the view, injects the presenter, gives it the order uuid and
 * asks for details. The presenter answers through setOrderInfo, showBuffering, grabSuccess,
 * grabFail or orderInvalid. It is subscribed only while the fragment is resumed and is released
 * when the view is destroyed. Closing always finishes the hosting activity.
 */
package com.syrelio.driver.module.order.popup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.order.popup.dagger.DaggerOrderPopupComponent;
import com.syrelio.driver.module.order.popup.dagger.OrderPopupModule;
import com.syrelio.driver.module.vo.OrderVO;
import com.syrelio.driver.util.Navigate;
import com.syrelio.driver.widget.ImageViewPlus;
import com.syrelio.driver.widget.TextViewPlus;

import java.util.Locale;

import javax.inject.Inject;

/**
 * 新订单弹窗
 */
public class OrderPopupFragment extends BaseFragment implements OrderPopupContract.View {
    /** The grab button's words for the countdown's states. */
    private static final String[] STATES = {"等待", "抢单", "抢单失败", "订单失效"};

    /**
     * Views read by the presenter callbacks, so those callbacks must not run before onCreateView.
     */
    SlidingUpPanelLayout mSliding;
    ImageView mImgBackground;
    TextView mTvGrab;
    TextView mTvIgnore;
    ImageView mImgTriangle;
    FrameLayout mLayoutMap;
    TextView mTvTitle;
    TextViewPlus mTvStart;
    TextView mTvStartDetail;
    TextViewPlus mTvEnd;
    TextView mTvEndDetail;
    TextView mTvTagOthers;
    TextView mTvTagPrice;
    LinearLayout mLayoutMore;
    TextView mTvMessage;
    ImageViewPlus mImgPanel;
    TextView mTvPanel;
    TextView mTvFail;
    LinearLayout mLayoutFail;
    TextView mTvFailTitle;
    TextView mTvMile;
    @Inject
    OrderPopupPresenter mPresenter;
    /**
     * Driver position from the last setOrderInfo call. It stays null until then, or when no
     * position was given, and the location button then shows a waiting text.
     */
    private LatLng mDriverLatLng;

    /**
     * Create the fragment through this method: onCreateView reads both arguments, and
     * getArguments() would be null otherwise.
     */
    public static OrderPopupFragment newInstance(String orderUuid, boolean assign) {
        OrderPopupFragment fragment = new OrderPopupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_UUID", orderUuid);
        bundle.putBoolean("ASSIGN", assign);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_order_popup, container, false);
        ButterKnife.bind(this, mView);
        // Injection must come before the presenter calls below, which would otherwise hit a null
        // mPresenter.
        DaggerOrderPopupComponent.builder().appComponent(getAppComponent())
                .orderPopupModule(new OrderPopupModule(this)).build().inject(this);
        mPresenter.setOrderUuid(getArguments().getString("ORDER_UUID"));
        mPresenter.orderDetail();
        // An assigned order shows no ignore option and no failure panel from the start.
        if (getArguments().getBoolean("ASSIGN")) setAssign();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause, so each subscribe is matched by an unsubscribe.
        mPresenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDestory();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_grab:
                mPresenter.grabOrder();
                break;
            case R.id.tv_ignore:
                // Ignoring tells the presenter first, then closes at once without waiting for any
                // reply.
                mPresenter.ignoringOrder();
                closeActivity();
                break;
            case R.id.img_close:
                closeActivity();
                break;
            case R.id.iv_location:
                // 地图替身：以司机位置为中心
                ((TextView) mLayoutMap.getChildAt(0)).setText(mDriverLatLng == null ? "定位中"
                        : String.format(Locale.CHINA, "我的位置 %.5f, %.5f", mDriverLatLng.latitude, mDriverLatLng.longitude));
                break;
        }
    }

    @Override
    public void setOrderInfo(OrderVO vo, LatLng latLng) {
        mDriverLatLng = latLng;
        mTvTitle.setText(vo.title);
        mTvStart.setText(vo.originAddress);
        mTvStartDetail.setText(vo.originDetail);
        mTvEnd.setText(vo.destAddress);
        mTvEndDetail.setText(vo.destDetail);
        mTvTagOthers.setText(vo.tagOthers);
        mTvTagPrice.setText(vo.tagPrice);
        mTvMessage.setText(vo.remark);
        // The remark row is hidden when remark is null or empty, since TextUtils.isEmpty treats
        // both alike.
        mLayoutMore.setVisibility(TextUtils.isEmpty(vo.remark) ? View.GONE : View.VISIBLE);
        mTvMile.setVisibility(latLng == null ? View.GONE : View.VISIBLE);
        if (latLng != null) {
            // calculateLineDistance gives metres, so dividing by 1000 yields kilometres shown to
            // one decimal: 2360 m becomes 2.4.
            mTvMile.setText(String.format(Locale.CHINA, "距您%.1f公里",
                    AMapUtils.calculateLineDistance(latLng, vo.getOriginLatLng()) / 1000));
        }
    }

    @Override
    public void showBuffering(int time, int status) {
        // status indexes STATES directly, so only 0 to 3 are valid and anything else throws. The
        // button is enabled only for status 1; for example, (12, 0) shows the first state's word
        // and 12, disabled.
        mTvGrab.setText(STATES[status] + " " + time);
        mTvGrab.setEnabled(status == 1);
    }

    @Override
    public void grabSuccess(String orderUuid) {
        Navigate.openOrderOngoing(getActivity(), orderUuid);
        closeActivity();
    }

    @Override
    public void grabFail(int time, String title, String reason) {
        // Failure states reuse showBuffering with status 2 or 3, which also disables the grab
        // button.
        showFail(title, reason);
        showBuffering(time, 2);
    }

    @Override
    public void orderInvalid(int time, String reason) {
        showFail(STATES[3], reason);
        showBuffering(time, 3);
    }

    private void showFail(String title, String reason) {
        mLayoutFail.setVisibility(View.VISIBLE);
        mTvFailTitle.setText(title);
        mTvFail.setText(reason);
    }

    @Override
    public void hideIgnore() {
        mTvIgnore.setVisibility(View.GONE);
    }

    @Override
    public void setAssign() {
        // Hides the failure panel and the ignore option; the grab button stays as showBuffering
        // last left it.
        mLayoutFail.setVisibility(View.GONE);
        hideIgnore();
    }

    @Override
    public void closeActivity() {
        // Finishing the activity takes the fragment with it; getActivity() is null once detached,
        // so call this only while attached.
        getActivity().finish();
    }
}
