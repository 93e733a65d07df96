/*
 * Robolectric test of the order setting screen. With the driver's saved setting loaded from the
 * fake server, it changes the remind type, clears the end address, types a start address into a
 * dialog and completes. It then checks what the server stored, the spoken confirmation and that
 * the screen finishes.
 */
package com.syrelio.driver.module.order.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syrelio.driver.AppTestBase;
import com.syrelio.driver.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderSettingActivityTest extends AppTestBase {

    /**
     * A selection view's label is the TextView at child 0 of its ViewGroup.
     */
    private static String text(View selectView) {
        return ((TextView) ((ViewGroup) selectView).getChildAt(0)).getText().toString();
    }

    @Test
    public void savedSettingIsShownChangedAndSaved() {
        login();
        OrderSettingActivity activity = Robolectric.buildActivity(OrderSettingActivity.class).setup().get();
        idle();
        ViewGroup config = (ViewGroup) activity.findViewById(R.id.ss_config);
        // The saved setting selects the second option and shows the tag layout. Choosing the first
        // option hides it, and the server check below shows it is saved as remindType 2.
        assertTrue(config.getChildAt(1).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_tag).getVisibility());
        config.getChildAt(0).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_tag).getVisibility());

        View end = activity.findViewById(R.id.sv_end);
        assertEquals("火车站", text(end));
        ((ViewGroup) end).getChildAt(1).performClick();
        assertEquals("", text(end));
        View start = activity.findViewById(R.id.sv_start);
        ((ViewGroup) start).getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText("软件园");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle lets the dialog's positive action update the start label before it is read.
        idle();
        assertEquals("软件园", text(start));

        activity.findViewById(R.id.tv_complete).performClick();
        idle();
        JSONObject setting = server.data.getJSONArray("drivers").getJSONObject(0).getJSONObject("orderSetting");
        assertEquals(2, setting.getIntValue("remindType"));
        assertEquals("软件园", setting.getString("startAddress"));
        assertEquals("", setting.getString("endAddress"));
        assertEquals("完成设置", spoken());
        assertTrue(activity.isFinishing());
    }
}
