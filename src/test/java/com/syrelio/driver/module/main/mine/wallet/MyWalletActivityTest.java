/*
 * Opens MyWalletActivity with a message uuid and status in its intent and checks several results.
 * The balance shows with one decimal and the withdrawal button is hidden. The status is written to
 * that message on the server, and a MsgEvent of 5000 carrying the uuid is posted. The bill row
 * opens BillActivity.
 */
package com.syrelio.driver.module.main.mine.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syrelio.driver.AppTestBase;
import com.syrelio.driver.R;
import com.syrelio.driver.event.MsgEvent;
import com.syrelio.driver.module.main.mine.wallet.bill.BillActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyWalletActivityTest extends AppTestBase {

    @Test
    public void showsTheBalanceMarksTheMessageAndOpensTheBills() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class)
                .putExtra(MyWalletActivity.MESSAGE_UUID, "msg-1").putExtra(MyWalletActivity.MESSAGE_STATUS, 2);
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class, intent).setup().get();
        idle();

        // Formatted with the default locale so the decimal separator matches, with 1234.56 giving
        // 1234.6.
        assertEquals(String.format("%.01f", 1234.56), ((TextView) activity.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_withdrawal).getVisibility());
        assertEquals(2, server.data.getJSONArray("messages").getJSONObject(0).getIntValue("status"));
        // get(0) requires this MsgEvent to be the first event the app posted during the test.
        MsgEvent event = (MsgEvent) posted.get(0);
        assertEquals(5000, event.type);
        assertEquals("msg-1", event.obj1);

        activity.findViewById(R.id.rl_bill).performClick();
        assertEquals(BillActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
