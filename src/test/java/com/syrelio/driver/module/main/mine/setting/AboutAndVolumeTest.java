/*
 * Tests two setting screens. AboutActivity loads the about page under AppConfig.HOST with platform
 * and version in the query, and hands tel links to a VIEW intent while staying on that page.
 * VolumeActivity makes speech use either the seek bar's fixed volume or the system volume.
 * spokenVolume reads which one through the parameters SpeechUtil passes to TextToSpeech.
 */
package com.syrelio.driver.module.main.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.webkit.WebView;
import android.widget.SeekBar;

import com.syrelio.driver.AppTestBase;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.module.main.mine.setting.about.AboutActivity;
import com.syrelio.driver.module.main.mine.setting.volume.VolumeActivity;
import com.syrelio.driver.util.SpeechUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutAndVolumeTest extends AppTestBase {

    @Test
    public void aboutLoadsThePageWithTheVersionAndDialsTelLinks() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(webView);
        String url = AppConfig.HOST + "page/about?platform=android&version=1.0.0";
        assertEquals(url, shadow.getLastLoadedUrl());

        // Returning true means the WebView does not load the link itself. The last loaded URL must
        // still be the about page afterwards.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "tel:4008001234"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        assertEquals(url, shadow.getLastLoadedUrl());
    }

    private static float spokenVolume(VolumeActivity activity) {
        // Speaks through SpeechUtil, then spoken fires the engine's init so the speak call goes
        // through. The volume is then read from the parameters passed with it.
        SpeechUtil.speech(activity, "测试音量");
        spoken();
        return ShadowTextToSpeech.getLastParams().getFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME);
    }

    @Test
    public void fixedVolumeWithTheSeekBarOrTheSystemVolumeIsSpokenWith() {
        VolumeActivity activity = Robolectric.buildActivity(VolumeActivity.class).setup().get();
        // Selecting the fixed-volume row makes the seek bar's progress the volume, so 30 maps to
        // 30 / 100 = 0.3.
        activity.findViewById(R.id.rl_immobilization_volume).performClick();
        ((SeekBar) activity.findViewById(R.id.seek_bar)).setProgress(30);
        assertEquals(0.3f, spokenVolume(activity), 0.001f);

        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 2, 0);
        // The system level as a percentage with integer division. For example, level 2 of a
        // maximum of 7 gives 28, which is spoken as 0.28.
        int percent = 2 * 100 / audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        idle();
        activity.findViewById(R.id.rl_system_volume).performClick();
        // Choosing the system row stores that percentage under system_volume_size, and speech then
        // uses it divided by 100.
        assertEquals(percent, Application.getAppComponent().sp().getInt("system_volume_size", -1));
        assertEquals(percent / 100f, spokenVolume(activity), 0.001f);
    }
}
