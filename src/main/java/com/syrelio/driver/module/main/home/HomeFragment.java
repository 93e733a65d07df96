/*
 * Builds the home screen and hands all data work to HomePresenter, which it gets from a screen
 * component built on the app component with itself as the view; the presenter answers through the
 * HomeContract.View methods below. onCreateView wires up the message list and starts the first
 * loads, onResume and onPause pair subscribe with unsubscribe, and onDestroyView ends the
 * presenter. The helpers setText and show look views up in mView, so they work only after
 * onCreateView.
 */
package com.syrelio.driver.module.main.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qianxx.adapter.SuperAdapter;
import com.qianxx.adapter.internal.SuperViewHolder;
import com.qianxx.view.xrecyclerview.IXRecyclerViewListener;
import com.qianxx.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.data.entity.OrderHomeStatusEntity;
import com.syrelio.driver.module.main.home.dagger.DaggerHomeComponent;
import com.syrelio.driver.module.main.home.dagger.HomeModule;
import com.syrelio.driver.module.vo.HomePageVO;
import com.syrelio.driver.module.vo.MessageVO;
import com.syrelio.driver.module.vo.OrderSummaryVO;
import com.syrelio.driver.socket.SocketData;
import com.syrelio.driver.util.Navigate;
import com.syrelio.driver.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * 首页: notices, the day's work, the status and order pool, the appointments and the messages.
 */
public class HomeFragment extends BaseFragment implements HomeContract.View {
    /**
     * Filled by the home component in onCreateView; null before that.
     */
    @Inject
    HomePresenter mPresenter;
    private XRecyclerView mRecyclerView;
    private LinearLayout mLayoutAppointment;
    private SuperAdapter<MessageVO> mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_home, container, false);
        // Injection must come before any use of mPresenter below.
        DaggerHomeComponent.builder().appComponent(getAppComponent()).homeModule(new HomeModule(this)).build().inject(this);
        mLayoutAppointment = (LinearLayout) mView.findViewById(R.id.layout_appointment);
        mRecyclerView = (XRecyclerView) mView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SuperAdapter<MessageVO>(getContext(), new ArrayList<>(), R.layout.item_message) {
            @Override
            public void onBind(SuperViewHolder holder, int viewType, int position, MessageVO item) {
                holder.setText(R.id.tv_title, item.title).setText(R.id.tv_content, item.content);
                // The position is captured at bind time and comes back in deleteSuccess to remove
                // that row.
                holder.getView(R.id.tv_delete).setOnClickListener(v -> mPresenter.deleteMsg(position, item.uuid));
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // Pulling down asks the presenter to reload, and scrolling to the end asks it for the next
        // page.
        mRecyclerView.setXRecyclerViewListener(new IXRecyclerViewListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh();
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMore();
            }
        });
        // The presenter is set up before the list is told to refresh.
        mPresenter.onCreate();
        mRecyclerView.onRefresh();
        // The presenter asks for these itself only when it comes back, not on its first subscribe.
        mPresenter.getAppointmentList();
        mPresenter.canGrapOrders();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing on each resume and unsubscribing on each pause limits the presenter's work
        // to the time the screen is visible.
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

    private void setText(int id, String text) {
        ((TextView) mView.findViewById(id)).setText(text);
    }

    private void show(int id, boolean show) {
        // GONE rather than INVISIBLE, so a hidden notice leaves no gap.
        mView.findViewById(id).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setList(List<MessageVO> list) {
        // Ends the refresh indicator, then replaces all items with the new page.
        mRecyclerView.refreshComplete();
        mAdapter.setAll(list);
    }

    @Override
    public void appendList(List<MessageVO> list) {
        // The flag is true exactly when the appended page is empty.
        mRecyclerView.setLoadComplete(list.isEmpty());
        mAdapter.addAll(list);
    }

    @Override
    public void deleteSuccess(int position) {
        // Removes the row at the position captured in onBind.
        mAdapter.remove(position);
    }

    @Override
    public void showHomePageInfo(HomePageVO homePageVO) {
        // Locale.CHINA fixes the number format: 3 orders and an income of 125.5 read 今日接单 3 单，收入
        // 125.50 元.
        setText(R.id.tv_work_info, String.format(Locale.CHINA, "今日接单 %d 单，收入 %.2f 元", homePageVO.orderCount, homePageVO.income));
    }

    @Override
    public void reassign() {
        // Reassignment just reloads the appointment list through the presenter.
        mPresenter.getAppointmentList();
    }

    @Override
    public void openOrderDetail(String uuid) {
        Navigate.openOrder(getActivity(), uuid, true);
    }

    @Override
    public void openOrderOngoing(String uuid) {
        Navigate.openOrderOngoing(getActivity(), uuid);
    }

    @Override
    public void appointmentList(List<OrderSummaryVO> list) {
        // Clearing first means each call replaces the rows instead of adding to them.
        mLayoutAppointment.removeAllViews();
        for (OrderSummaryVO vo : list) {
            // Inflated with the parent for its layout params but not attached, since addView below
            // attaches it.
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_appointment, mLayoutAppointment, false);
            // Title 预约, origin A and destination B read 预约：A → B.
            item.setText(vo.title + "：" + vo.originAddress + " → " + vo.destAddress);
            // Each row's click asks the presenter for that order's detail by its uuid.
            item.setOnClickListener(v -> mPresenter.reqOrderDetail(vo.uuid));
            mLayoutAppointment.addView(item);
        }
    }

    @Override
    public void showHomeStatus(OrderHomeStatusEntity orderHomeStatusEntity) {
        // Any status other than 1, including 0, reads as resting.
        setText(R.id.tv_status, orderHomeStatusEntity.workStatus == 1 ? "听单中" : "休息中");
    }

    @Override
    public void showNetworkNotice(boolean show) {
        show(R.id.tv_network_notice, show);
    }

    @Override
    public void showLocationNotice(boolean show) {
        show(R.id.tv_location_notice, show);
    }

    @Override
    public void showSocketNotice(boolean show) {
        show(R.id.tv_socket_notice, show);
    }

    @Override
    public void showOrderPool(int count) {
        // A count of 5 reads 订单池 5.
        setText(R.id.tv_order_pool, "订单池 " + count);
    }

    @Override
    public void showBall(boolean show) {
        show(R.id.ball, show);
    }

    @Override
    public void setListFailed() {
        // Only stops the refresh indicator; the old items stay.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void orderCancelled(SocketData data) {
        // The socket data's content fills the dialog body.
        new ConfirmDialog(getContext(), "订单已取消", data.content, "知道了").show();
    }

    @Override
    public void orderChangedToOther(SocketData data) {
        new ConfirmDialog(getContext(), "订单已改派", data.content, "知道了").show();
    }
}
