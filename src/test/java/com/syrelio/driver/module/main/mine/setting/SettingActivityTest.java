/*
 * Tests SettingActivity. The light switch sets FLAG_KEEP_SCREEN_ON on the window and is stored, so
 * a new instance starts checked with the flag set. A confirmed logout sends the last location to
 * the server, clears the token both there and locally, opens login and finishes. Each row opens
 * its screen, and a UserEvent of 2, but not 1, finishes the activity.
 */
package com.syrelio.driver.module.main.mine.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syrelio.driver.AppTestBase;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.event.UserEvent;
import com.syrelio.driver.module.account.modify.PwdModifyActivity;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.mine.setting.about.AboutActivity;
import com.syrelio.driver.module.main.mine.setting.volume.VolumeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTestBase {

    private static boolean keepsScreenOn(SettingActivity activity) {
        // A bitwise test, since other window flags may be set alongside this one.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    private static String next(SettingActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void lightSwitchIsAppliedStoredAndRestored() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("版本号：V1.0.0", ((TextView) activity.findViewById(R.id.tv_debug)).getText().toString());
        activity.findViewById(R.id.switch_light).performClick();
        assertTrue(keepsScreenOn(activity));

        // A second instance reads the stored setting, so the switch and the window flag come back
        // without any tap.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.switch_light)).isChecked());
        assertTrue(keepsScreenOn(again));
    }

    @Test
    public void logoutSendsTheLocationClearsTheTokenAndOpensLogin() {
        // login stores a token so the logout has one to clear.
        login();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(24.48);
        location.setLongitude(118.1);
        location.setExtras(new Bundle());
        location.getExtras().putString("adcode", "350203");
        // The fix carries coordinates and an adcode extra for the logout to send. The idle after
        // it lets the activity receive the fix before the tap.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();

        activity.findViewById(R.id.rl_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        JSONObject driver = server.data.getJSONArray("drivers").getJSONObject(0);
        // On the server, the driver's token is removed and logoutLocation holds positionType SJXB,
        // the simulated latitude and the adcode as areaCode.
        assertNull(driver.getString("token"));
        JSONObject sent = driver.getJSONObject("logoutLocation");
        assertEquals("SJXB", sent.getString("positionType"));
        assertEquals(24.48, sent.getDoubleValue("lat"), 1e-9);
        assertEquals("350203", sent.getString("areaCode"));
        assertNull(Application.getAppComponent().sp().getString("token"));
        assertEquals(LoginActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowsOpenTheirScreensAndUserEvent2ClosesIt() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.rl_modify_title).performClick();
        assertEquals(PwdModifyActivity.class.getName(), next(activity));
        // ButterKnife holds back further clicks until the main looper runs, so each tap is
        // followed by an idle.
        idle();
        activity.findViewById(R.id.rl_volume).performClick();
        assertEquals(VolumeActivity.class.getName(), next(activity));
        idle();
        activity.findViewById(R.id.rl_about).performClick();
        assertEquals(AboutActivity.class.getName(), next(activity));

        // Type 1 leaves the screen open, and only type 2 finishes it.
        EventBus.getDefault().post(new UserEvent(1));
        assertTrue(!activity.isFinishing());
        EventBus.getDefault().post(new UserEvent(2));
        assertTrue(activity.isFinishing());
    }
}
