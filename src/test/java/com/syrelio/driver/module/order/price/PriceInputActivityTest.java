/*
 * Robolectric tests of the fare entry screen for order-1, opened with a PassengerVO as the PARAMS
 * extra. They check how the fare field filters typing and that confirming stores the fare and
 * posts two events. They also check that cash receipt goes through a confirmation dialog, that
 * back is ignored, and that the phone icon dials the passenger.
 */
package com.syrelio.driver.module.order.price;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.syrelio.driver.AppTestBase;
import com.syrelio.driver.R;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.vo.PassengerVO;
import com.syrelio.driver.socket.SocketEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PriceInputActivityTest extends AppTestBase {
    /**
     * This helper does not idle after setup; each test idles after its clicks instead.
     */
    private PriceInputActivity open() {
        login();
        PassengerVO passenger = new PassengerVO();
        passenger.mobile = "13912345678";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceInputActivity.class)
                .putExtra("ORDER_UUID", "order-1").putExtra("PARAMS", passenger);
        return Robolectric.buildActivity(PriceInputActivity.class, intent).setup().get();
    }

    @Test
    public void typedFareIsFilteredSentPostedAndCloses() {
        PriceInputActivity activity = open();
        // Only the last four digits of the mobile are shown: 13912345678 gives 尾号5678.
        assertEquals("尾号5678", ((TextView) activity.findViewById(R.id.tv_info)).getText().toString());
        EditText price = (EditText) activity.findViewById(R.id.et_price);
        price.setText("12.5");
        assertTrue(activity.findViewById(R.id.tv_check).isEnabled());
        assertFalse(activity.findViewById(R.id.tv_received_cash).isEnabled());
        // Filter trace: a second decimal digit is refused (12.5 plus 5 stays 12.5), and a second
        // point is refused (7, point, point, 5 gives 7.5). Appending 1 to 1000 is also refused.
        price.append("5");
        assertEquals("12.5", price.getText().toString());
        price.setText("7");
        price.append(".");
        price.append(".");
        price.append("5");
        assertEquals("7.5", price.getText().toString());
        price.setText("1000");
        price.append("1");
        assertEquals("1000", price.getText().toString());

        activity.findViewById(R.id.tv_check).performClick();
        idle();
        // The last accepted value, 1000, becomes the order's fare. The events are posted in this
        // order: a SocketEvent of type 106, then an OrderEvent of type 1 with the uuid and the
        // fare as a double.
        assertEquals(1000.0, server.data.getJSONArray("orders").getJSONObject(0).getDoubleValue("fare"), 0);
        assertEquals(106, ((SocketEvent) posted.get(0)).type);
        OrderEvent orderEvent = (OrderEvent) posted.get(1);
        assertEquals(Arrays.asList(1, "order-1", 1000.0), Arrays.asList(orderEvent.type, orderEvent.obj1, orderEvent.obj2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cashReceivedAsksSendsAndCloses() {
        PriceInputActivity activity = open();
        // Back does not finish this screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_phone).performClick();
        idle();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13912345678", dial.getDataString());

        activity.findViewById(R.id.tv_received_cash).performClick();
        idle();
        TextView content = ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text);
        assertEquals("确认已收到乘客支付的现金？", content.getText().toString());
        // Only after the SweetAlert dialog's confirm button is pressed is cashReceived set on
        // order-1 and the screen finished.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        assertTrue(server.data.getJSONArray("orders").getJSONObject(0).getBooleanValue("cashReceived"));
        assertTrue(activity.isFinishing());
    }
}
