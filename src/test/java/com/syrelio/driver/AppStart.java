/*
 * Runs one real app start as a single test. It inherits the per-test server and the immediate io
 * scheduler from AppTestBase. The private texts helper flattens a view tree into its visible
 * strings, which the test prints for the activity window and for any showing dialog.
 */
package com.syrelio.driver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qianxx.network.RetrofitRequestTool;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.module.launch.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: mvn test -Dtest=AppStart [-Dactivity=class] [-Dtoken=token]
 * [-Dseconds=n]. Starts the activity (LaunchActivity by default) as Android does, against the server
 * stand-in, grants the permissions it asks for as the user would, lets it run for the seconds (3 by
 * default), and prints what the screen shows and which screen opened next. A token is saved as
 * after a login, with the guide marked as seen.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        String token = System.getProperty("token");
        // Storing IS_NOT_FIRST together with the token means a start of LaunchActivity skips the
        // guide, as LaunchActivityTest shows.
        if (token != null) {
            RetrofitRequestTool.saveToken(Application.getAppComponent().sp(), token);
            Application.getAppComponent().sp().putBoolean("IS_NOT_FIRST", true);
        }
        // Reads the permissions requested in the app's own manifest and grants them all, so no
        // permission request interrupts the start.
        String[] permissions = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // The activity property must name a class that extends Activity. Otherwise Class.forName
        // or asSubclass throws, and the test fails before anything starts.
        Class<? extends Activity> type = Class.forName(System.getProperty("activity", LaunchActivity.class.getName())).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        System.out.println("== server stand-in: " + AppConfig.HOST);
        // Each pass advances the main looper's clock by 100 ms and also sleeps 100 ms of real
        // time. This lets both delayed tasks and work on other threads progress. The default of 3
        // seconds gives 30 passes.
        for (int i = 0; i < Integer.getInteger("seconds", 3) * 10; i++) {
            idleFor(100);
            Thread.sleep(100);
        }
        System.out.println("== " + type.getSimpleName() + " shows: " + texts(activity.getWindow().getDecorView()));
        // Only the most recent dialog is checked, and only if it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog shows: " + texts(dialog.getWindow().getDecorView()));
        }
        // Null when nothing was started during the run, which is printed as none.
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("== next screen: " + (next == null ? "none" : next.getComponent().getClassName()));
    }

    /**
     * Depth-first walk. A view that is not VISIBLE adds nothing, and neither do its children. A
     * TextView, or subclass such as a button, adds its text unless the text is empty. The texts
     * come out in child order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
