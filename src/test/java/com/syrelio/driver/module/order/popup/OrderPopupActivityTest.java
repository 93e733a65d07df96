/*
 * Robolectric tests of the new-order popup. Each test logs in, opens the popup for one order uuid
 * and moves the clock with idle and idleFor. It then checks the spoken announcement, the grab
 * button's label and enabled state, the events recorded in posted, and the order data on the fake
 * server. All tests share one timeline: a disabled wait of 3 seconds, then a 15-second grab
 * window, then, after a refused grab, a failure panel before the screen finishes.
 */
package com.syrelio.driver.module.order.popup;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.syrelio.driver.AppTestBase;
import com.syrelio.driver.R;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.order.ongoing.OrderOngoingActivity;
import com.syrelio.driver.socket.SocketData;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.socket.SocketPushContent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderPopupActivityTest extends AppTestBase {

    /**
     * Logs in and builds the activity with the uuid as its ORDER_UUID extra through the full
     * setup() lifecycle. The final idle lets work queued during start-up run before the caller
     * asserts.
     */
    private static OrderPopupActivity open(String orderUuid) {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPopupActivity.class).putExtra("ORDER_UUID", orderUuid);
        OrderPopupActivity activity = Robolectric.buildActivity(OrderPopupActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static String text(OrderPopupActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void orderIsShownSpokenWithTheDistanceCountedDownAndGrabbed() {
        // A simulated GPS fix gives the driver a position, so the announcement carries a computed
        // distance. The regex below accepts any kilometre figure with two decimals rather than one
        // exact value.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(24.48);
        location.setLongitude(118.1);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        OrderPopupActivity activity = open("order-2");
        assertEquals("软件园二期", text(activity, R.id.tv_start));
        assertTrue(spoken(), spoken().matches("新订单，距您\\d+\\.\\d\\d公里，从软件园二期到高崎机场"));
        // Countdown trace: at open the button shows a wait of 3 and is disabled. After 1000 ms it
        // shows 2. After 2000 ms more (3 s in all) it switches to the grab label with 15, and one
        // further second brings it to 14.
        assertEquals("等待 3", text(activity, R.id.tv_grab));
        assertFalse(activity.findViewById(R.id.tv_grab).isEnabled());
        idleFor(1000);
        assertEquals("等待 2", text(activity, R.id.tv_grab));
        idleFor(2000);
        assertEquals("抢单 15", text(activity, R.id.tv_grab));
        idleFor(1000);
        assertEquals("抢单 14", text(activity, R.id.tv_grab));

        activity.findViewById(R.id.tv_grab).performClick();
        idle();
        // The grab's SocketEvent is the first posted event: type 108, obj1 2, obj2 "DDPD" and the
        // uuid in obj3.
        SocketEvent event = (SocketEvent) posted.get(0);
        assertEquals(Arrays.asList(108, 2, "DDPD", "order-2"), Arrays.asList(event.type, event.obj1, event.obj2, event.obj3));
        // A successful grab starts the ongoing-order screen for the same uuid, writes driver-1
        // into the second server order (which the tests treat as order-2) and finishes the popup.
        Intent ongoing = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderOngoingActivity.class.getName(), ongoing.getComponent().getClassName());
        assertEquals("order-2", ongoing.getStringExtra("ORDER_UUID"));
        assertEquals("driver-1", server.data.getJSONArray("orders").getJSONObject(1).getString("driverUuid"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAppointmentIsSpokenWithoutTheDriversPosition() {
        // The # in the report template is replaced by the distance. With no simulated location it
        // comes out as 0.00 metres.
        server.data.getJSONArray("orders").getJSONObject(4).put("report", "预约单，距您#，从集美学村到同安");
        open("order-5");
        assertEquals("预约单，距您0.00米，从集美学村到同安", spoken());
    }

    @Test
    public void grabbingATakenOrderShowsTheServersReasonAndCloses() {
        OrderPopupActivity activity = open("order-2");
        // The order is handed to another driver only after the popup has loaded it, so it is the
        // grab itself that gets refused.
        server.data.getJSONArray("orders").getJSONObject(1).put("driverUuid", "driver-2");
        // Waiting out the 3-second disabled phase is needed, or the click would land on a disabled
        // button.
        idleFor(3000);
        activity.findViewById(R.id.tv_grab).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_fail).getVisibility());
        assertEquals("订单已被其他司机抢走", text(activity, R.id.tv_fail));
        // The failure panel stays for 3 seconds: the popup is still open 2000 ms after the refusal
        // and is finishing after 1000 ms more.
        idleFor(2000);
        assertTrue(!activity.isFinishing());
        idleFor(1000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGrabRefusedForAnotherReasonStillClosesWhenTheTimeRunsOut() {
        OrderPopupActivity activity = open("order-2");
        server.data.getJSONArray("orders").remove(1);
        idleFor(3000);
        activity.findViewById(R.id.tv_grab).performClick();
        idle();
        idleFor(15000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anIgnoredOrderHidesIgnoreNextTimeAndItsCancelMarksItInvalid() {
        OrderPopupActivity activity = open("order-2");
        // Ignoring posts an OrderEvent of type 4000 and closes the popup without any idle.
        activity.findViewById(R.id.tv_ignore).performClick();
        assertEquals(4000, ((OrderEvent) posted.get(0)).type);
        assertTrue(activity.isFinishing());

        // The ignore button is gone on a second open of the same uuid, so the ignored state
        // outlives the first activity instance.
        activity = open("order-2");
        assertEquals(View.GONE, activity.findViewById(R.id.tv_ignore).getVisibility());
        SocketPushContent push = new SocketPushContent();
        push.data = new SocketData();
        push.data.orderUuid = "order-2";
        push.data.content = "乘客已取消订单";
        // A 2002 event whose push data names this order puts its content into the failure text and
        // sets the button to the invalid label with a count of 3.
        EventBus.getDefault().post(new OrderEvent(2002, push));
        assertEquals("乘客已取消订单", text(activity, R.id.tv_fail));
        assertEquals("订单失效 3", text(activity, R.id.tv_grab));
    }
}
