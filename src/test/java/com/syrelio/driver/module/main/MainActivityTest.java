/*
 * Tests MainActivity against StandInServer data for driver-1. It covers the message list, speech,
 * load-more and delete, and the appointment rows. It also covers socket pushes that cancel an
 * order, open the order popup and update the pool count, a position upload sent over the socket,
 * and the notice shown when pushes stop or the token is refused. open stores a token and builds
 * the activity, close ends it after each test, and row, rows and appointments read what the screen
 * holds.
 */
package com.syrelio.driver.module.main;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.syrelio.driver.AppTestBase;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.event.MsgEvent;
import com.syrelio.driver.module.order.detail.OrderDetailActivity;
import com.syrelio.driver.module.order.ongoing.OrderOngoingActivity;
import com.syrelio.driver.module.order.popup.OrderPopupActivity;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.standin.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {
    /**
     * Kept so close can drive the activity through pause, stop and destroy before the next test
     * starts.
     */
    private ActivityController<MainActivity> mController;
    private MainActivity mActivity;

    private void open(String token) {
        Application.getAppComponent().sp().putString("token", token);
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = mController.get();
        // Runs the results that the immediate io work has already queued for the main thread.
        idle();
    }

    @After
    public void close() {
        // Runs even when a test fails. Every test here calls open first, so mController is set.
        mController.pause().stop().destroy();
    }

    /** The message rows as the list binds them, the load-more row left out. */
    private View row(int position) {
        RecyclerView.Adapter adapter = ((RecyclerView) mActivity.findViewById(R.id.recycler_view)).getAdapter();
        // Creates and binds a fresh holder outside the RecyclerView, so any row can be read
        // whether or not it is laid out.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(null, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private int rows() {
        // The adapter's count minus one, leaving out the load-more row.
        return ((RecyclerView) mActivity.findViewById(R.id.recycler_view)).getAdapter().getItemCount() - 1;
    }

    private ViewGroup appointments() {
        return (ViewGroup) mActivity.findViewById(R.id.layout_appointment);
    }

    private String opened() {
        return shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void messagesAreListedSpokenOnceLoadedMoreDeletedAndAppointmentsOpen() {
        open("token-driver-1");
        // The first load gives five message rows. The newest one is also the text spoken.
        assertEquals(5, rows());
        assertEquals("您的账户收入40元", ((TextView) row(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("您的账户收入40元", spoken());
        // Posting a MsgEvent of type 5000, as the wallet screen does after marking a message, must
        // not make the message be spoken a second time.
        EventBus.getDefault().post(new MsgEvent(5000, null));
        idle();
        assertEquals(1, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList().size());

        RecyclerView list = (RecyclerView) mActivity.findViewById(R.id.recycler_view);
        // Scrolling to the load-more row and then reporting an idle scroll state is what loads the
        // next page. The direct onScrollStateChanged call takes the place of the end of a real
        // scroll.
        list.scrollToPosition(5);
        idleFor(100);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
        // The second page adds two messages, so 5 + 2 = 7.
        assertEquals(7, rows());
        // Deleting the first row removes it from the list and from the server's messages, so the
        // count drops to 6.
        row(0).findViewById(R.id.tv_delete).performClick();
        idle();
        assertEquals(6, rows());
        assertFalse(server.data.getJSONArray("messages").toJSONString().contains("msg-1"));

        // Each appointment row opens a screen chosen by its order. In this data the first row
        // leads to OrderOngoingActivity and the second to OrderDetailActivity.
        appointments().getChildAt(0).performClick();
        idle();
        assertEquals(OrderOngoingActivity.class.getName(), opened());
        appointments().getChildAt(1).performClick();
        idle();
        assertEquals(OrderDetailActivity.class.getName(), opened());
    }

    @Test
    public void pushesReachTheHomeAndOpenThePopup() throws Exception {
        // Edits to server.data before open shape what the screen loads. order-2 gets the area code
        // that the simulated location reports, and two orders with mainStatus 1 are added, one of
        // them in that area.
        JSONArray orders = server.data.getJSONArray("orders");
        orders.getJSONObject(1).put("areaCode", "350211");
        orders.add(JSON.parseObject("{\"uuid\": \"order-6\", \"mainStatus\": 1}"));
        orders.add(JSON.parseObject("{\"uuid\": \"order-7\", \"mainStatus\": 1, \"areaCode\": \"350211\"}"));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setExtras(new Bundle());
        location.getExtras().putString("adcode", "350211");
        // The simulated fix carries its area code in an adcode extra, the same code given to
        // order-2 and order-7.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        open("token-driver-1");
        assertEquals(2, appointments().getChildCount());
        // The server's copy of the order at index 4 changes status before the cancel push. The
        // reload that follows the push therefore sees one appointment fewer, going from 2 to 1.
        orders.getJSONObject(4).put("mainStatus", 5);
        String cancel = "{\"type\": 2002, \"orderUuid\": \"order-5\", \"data\": {\"orderUuid\": \"order-5\", \"content\": \"乘客已取消订单\", \"hasDriver\": true}}";
        // push throws StandInServer.Error until the app's socket has connected, so the first await
        // keeps retrying until delivery succeeds.
        await(() -> {
            try {
                server.push("driver-1", cancel);
                return true;
            } catch (StandInServer.Error notConnectedYet) {
                return false;
            }
        });
        await(() -> appointments().getChildCount() == 1);
        // The cancel push's content text is what the SweetAlert dialog shows.
        TextView content = ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text);
        assertEquals("乘客已取消订单", content.getText().toString());

        // A type 2000 push for order-2 must start OrderPopupActivity with that uuid in ORDER_UUID.
        // The start is read from the application, so a start from any context is seen.
        server.push("driver-1", "{\"type\": 2000, \"orderUuid\": \"order-2\"}");
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent popup = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderPopupActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("order-2", popup.getStringExtra("ORDER_UUID"));
        // After the push the pool label must read a count of 2.
        await(() -> "订单池 2".equals(((TextView) mActivity.findViewById(R.id.tv_order_pool)).getText().toString()));
        // A type 2001 push for the same order starts the popup again. Building it from that intent
        // shows tv_ignore hidden.
        server.push("driver-1", "{\"type\": 2001, \"orderUuid\": \"order-2\"}");
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ActivityController<OrderPopupActivity> assigned = Robolectric.buildActivity(OrderPopupActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        assertEquals(View.GONE, assigned.get().findViewById(R.id.tv_ignore).getVisibility());
        assigned.pause().stop().destroy();

        // Posting a SocketEvent makes the app send a position message. The server stores it as the
        // driver's lastMessage, whose positionType must be the DDPD given here.
        EventBus.getDefault().post(new SocketEvent(108, 2, "DDPD", "order-2"));
        await(() -> server.data.getJSONArray("drivers").getJSONObject(0).containsKey("lastMessage"));
        assertEquals("DDPD", server.data.getJSONArray("drivers").getJSONObject(0).getJSONObject("lastMessage").getString("positionType"));

        // Closing pushes from the server side must bring up tv_socket_notice.
        server.closePushes();
        await(() -> mActivity.findViewById(R.id.tv_socket_notice).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRefusedTokenShowsTheSocketNotice() throws Exception {
        // A token the server does not know is refused, and that alone must show the socket notice.
        open("token-unknown");
        await(() -> mActivity.findViewById(R.id.tv_socket_notice).getVisibility() == View.VISIBLE);
    }
}
