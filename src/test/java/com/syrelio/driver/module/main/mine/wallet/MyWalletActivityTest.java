package com.syrelio.driver.module.main.mine.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syrelio.driver.AppTestBase;
import com.syrelio.driver.R;
import com.syrelio.driver.event.MsgEvent;
import com.syrelio.driver.module.main.mine.wallet.bill.BillActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyWalletActivityTest extends AppTestBase {

    public static class Events {
        final List<MsgEvent> received = new ArrayList<>();

        @Subscribe
        public void onMsgEvent(MsgEvent event) {
            received.add(event);
        }
    }

    @Test
    public void showsTheBalanceMarksTheMessageAndOpensTheBills() {
        login();
        Events events = new Events();
        EventBus.getDefault().register(events);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class)
                .putExtra(MyWalletActivity.MESSAGE_UUID, "msg-1").putExtra(MyWalletActivity.MESSAGE_STATUS, 2);
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class, intent).setup().get();
        idle();
        EventBus.getDefault().unregister(events);

        assertEquals(String.format("%.01f", 1234.56), ((TextView) activity.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_withdrawal).getVisibility());
        assertEquals(2, server.data.getJSONArray("messages").getJSONObject(0).getIntValue("status"));
        assertEquals(1, events.received.size());
        assertEquals(5000, events.received.get(0).type);
        assertEquals("msg-1", events.received.get(0).obj1);

        activity.findViewById(R.id.rl_bill).performClick();
        assertEquals(BillActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
