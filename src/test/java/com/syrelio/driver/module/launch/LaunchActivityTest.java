/*
 * Tests LaunchActivity's decisions. With permissions granted, it waits one second and then opens
 * the guide on a first launch, login without a token, or MainActivity with one. Refused
 * permissions and test-keys build tags each end in a SweetAlert dialog. The launch helper holds
 * the shared steps and checks the one-second delay.
 */
package com.syrelio.driver.module.launch;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.widget.TextView;

import com.qianxx.utils.SP;
import com.syrelio.driver.AppTestBase;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.module.guide.GuideActivity;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.MainActivity;

import org.junit.Test;

import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchActivityTest extends AppTestBase {
    /**
     * Granted up front by launch, before the activity is built, so the launch never waits on a
     * permission answer.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private static SP sp() {
        return Application.getAppComponent().sp();
    }

    /** Launches with the permissions granted and gives the screen opened one second after the config. */
    private static String launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The first idle runs everything due now. Nothing may have started yet, which proves the
        // next screen waits on the delay.
        idle();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // Advancing one second fires the delayed start, after which the launcher must also be
        // finishing.
        idleFor(1000);
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchStoresTheVolumeAndOpensTheGuide() {
        AudioManager audioManager = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Sets the system stream to level 3. The stored value is expected to be 3 * 100 / max with
        // integer division, so a maximum of 7 would give 42.
        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 3, 0);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);

        assertEquals(GuideActivity.class.getName(), launch());
        // Reads the SharedPreferences file named sp directly, where mode 0 is MODE_PRIVATE. The
        // default of -1 makes a missing key fail the comparison.
        assertEquals(3 * 100 / max, RuntimeEnvironment.getApplication().getSharedPreferences("sp", 0).getInt("system_volume_size", -1));
    }

    @Test
    public void laterLaunchesOpenLoginWithoutTokenAndMainWithOne() {
        // With the guide already seen, the only difference between the two launches is the token
        // that login stores.
        sp().putBoolean("IS_NOT_FIRST", true);
        assertEquals(LoginActivity.class.getName(), launch());
        login();
        assertEquals(MainActivity.class.getName(), launch());
    }

    @Test
    public void refusedPermissionsEndInTheErrorDialog() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Answers exactly the request the activity made, with its own request code and permission
        // list, and denies every permission.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, results);
        // The latest dialog is the SweetAlert one, and its content_text holds the failure message.
        TextView content = ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text);
        assertEquals("获取权限失败，退出应用？", content.getText().toString());
    }

    @Test
    public void rootedDeviceGetsTheExitDialog() {
        // With test-keys in the build tags, the dialog appears during setup without any permission
        // answer. Its confirm button must finish the activity.
        ShadowBuild.setTags("test-keys");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text);
        assertEquals("检测到您的系统已被root，无法运行该应用", content.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
