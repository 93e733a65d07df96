/*
 * Tests SpeechUtil over the iFlytek stubs, which hand on to Android TextToSpeech under
 * Robolectric. They check that the stored volume reaches the utterance, that stop stops the
 * engine, and that a stop before the engine is ready drops the waiting text.
 */
package com.syrelio.driver.util;

import android.speech.tts.TextToSpeech;

import com.syrelio.driver.AppTestBase;
import com.syrelio.driver.common.Application;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SpeechUtilTest extends AppTestBase {

    @Test
    public void speaksWithTheStoredVolumeAndStops() {
        // A stored volume of 40 reaches the engine as 0.4, the stored value divided by 100.
        Application.getAppComponent().sp().putInt("system_volume_size", 40);
        SpeechUtil.speech(RuntimeEnvironment.getApplication(), "您有新的订单");
        assertEquals("您有新的订单", spoken());
        assertEquals(0.4f, ShadowTextToSpeech.getLastParams().getFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME), 0.001f);
        SpeechUtil.stop(RuntimeEnvironment.getApplication());
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isStopped());
    }

    @Test
    public void aStopBeforeTheEngineIsReadyDropsTheWaitingText() {
        // The stop comes before the engine is ready, so the waiting text is dropped and nothing is
        // spoken; the next call is spoken normally.
        SpeechUtil.speech(RuntimeEnvironment.getApplication(), "您有新的订单");
        SpeechUtil.stop(RuntimeEnvironment.getApplication());
        assertNull(spoken());
        SpeechUtil.speech(RuntimeEnvironment.getApplication(), "订单已取消");
        assertEquals("订单已取消", spoken());
    }
}
