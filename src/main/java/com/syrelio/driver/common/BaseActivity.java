/*
 * Base for the app's screens: it colors the status bar on creation, runs code behind runtime
 * permissions, shows one loading dialog at a time, and wraps the keep-screen-on flag and the
 * system volume. requestPermission stores the action and rationale, and onRequestPermissionsResult
 * reads them later, so only one permission request can be pending at once; a second call replaces
 * the first one's action and rationale.
 */
package com.syrelio.driver.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

import com.syrelio.driver.R;
import com.syrelio.driver.common.dagger.AppComponent;

import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class BaseActivity extends AppCompatActivity {
    /**
     * Request code that marks results as this class's own; results with other codes are ignored in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 1;

    /**
     * Set only when a request is sent; run once every permission asked for comes back granted.
     */
    private Runnable mPermissionAction;
    private String mPermissionRationale;
    /**
     * Null while no loading dialog is shown.
     */
    private SweetAlertDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar color can only be set on API 21 and up; older versions keep their
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, getBarColor()));
        }
    }

    protected AppComponent getAppComponent() {
        return Application.getAppComponent();
    }

    /**
     * Runs action at once when every permission is granted; otherwise asks for the lacking ones,
     * runs action when they are granted and calls onRequestPermissionFailed when any is refused.
     */
    protected void requestPermission(String[] permissions, Runnable action, String rationale) {
        // Only the permissions not yet granted are asked for: with CAMERA granted and LOCATION
        // not, the request holds just LOCATION.
        List<String> lacks = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                lacks.add(permission);
            }
        }
        if (lacks.isEmpty()) {
            action.run();
        } else {
            mPermissionAction = action;
            mPermissionRationale = rationale;
            ActivityCompat.requestPermissions(this, lacks.toArray(new String[0]), REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) return;
        List<String> lacks = new ArrayList<>();
        // grantResults lines up with permissions by index; any entry not granted goes to the
        // failure list.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                lacks.add(permissions[i]);
            }
        }
        if (lacks.isEmpty()) {
            mPermissionAction.run();
        } else {
            onRequestPermissionFailed(lacks.toArray(new String[0]));
        }
    }

    /**
     * The default reaction shows the stored rationale as a long toast; subclasses can override it
     * to act on the refused permissions.
     */
    protected void onRequestPermissionFailed(String[] lacksPermissions) {
        Toast.makeText(this, mPermissionRationale, Toast.LENGTH_LONG).show();
    }

    public void showLoadingView(boolean cancelable) {
        // Dismissing any previous dialog first keeps at most one loading dialog on screen.
        hideLoadingView();
        mLoadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.show();
    }

    public void hideLoadingView() {
        // Does nothing when no dialog is shown, so it can be called repeatedly.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Keeps the screen on while this window is visible, until cancelBright clears the flag.
     */
    protected void bright() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void cancelBright() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Current level of the system stream, from 0 up to getMaxSystemVolume.
     */
    protected int getSystemVolume() {
        return ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_SYSTEM);
    }

    protected int getMaxSystemVolume() {
        return ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
    }

    /**
     * A color resource id, not a color value; subclasses override it to change the status bar
     * color read in onCreate.
     */
    public int getBarColor() {
        return R.color.colorPrimaryDark;
    }

    /**
     * True until finish has been called on this activity.
     */
    public boolean isActive() {
        return !isFinishing();
    }
}
