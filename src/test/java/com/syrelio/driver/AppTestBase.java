/*
 * Base for every app test. Before each test it routes RxJava io work onto the calling thread,
 * starts StandInServer on the standin.port property (8731 by default), resets it and registers a
 * Recorder on the default EventBus. After each test it drains the main looper and undoes both
 * hooks. The static helpers let subclasses run the main looper, poll for results that arrive on
 * other threads, store a token or read spoken text.
 */
package com.syrelio.driver;

import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.syrelio.driver.common.Application;
import com.syrelio.standin.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test under Robolectric against the server stand-in, freshly loaded from its data file.
 * The app's io work runs at once, so its results wait only on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The running server for the current test. Tests read and edit its data field and push socket
     * messages through it.
     */
    protected StandInServer server;
    /** Every event that the app posts during the test. */
    protected final List<Object> posted = new ArrayList<>();

    /**
     * A non-static inner class, so its subscriber can append to the enclosing test's posted list.
     * With EventBus's default event inheritance, a subscriber taking Object receives every event
     * type.
     */
    public class Recorder {
        @Subscribe
        public void onEvent(Object event) {
            posted.add(event);
        }
    }

    private final Recorder mRecorder = new Recorder();

    @Before
    public void startServer() throws Exception {
        // Schedulers.immediate runs io work synchronously on the subscribing thread, which here is
        // the test thread.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        server = StandInServer.start(Integer.getInteger("standin.port", 8731));
        server.reset();
        EventBus.getDefault().register(mRecorder);
    }

    /** Runs what the test left queued, such as ButterKnife re-enabling clicks after one. */
    @After
    public void finish() {
        // Idling before unregistering lets events posted by the queued tasks still be recorded.
        idle();
        EventBus.getDefault().unregister(mRecorder);
        // Restores the default io scheduler, so the immediate hook set in startServer does not
        // outlive the test.
        RxJavaHooks.reset();
    }

    protected static void login() {
        Application.getAppComponent().sp().putString("token", "token-driver-1");
    }

    /** The text last spoken, once the speech engine has reported ready as Android's does. */
    protected static String spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts == null) return null;
        // The init listener is not called on its own under Robolectric. Reporting SUCCESS before
        // reading the last spoken text means text spoken from that listener is included.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(tts).getLastSpokenText();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to 5 s for what another thread brings, running the main looper meanwhile. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of a 10 ms sleep followed by a looper run give about 5 seconds. The final
        // assert fails the test if the condition still does not hold.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Moves the main looper's clock forward, running every task posted with a delay of up to
     * millis.
     */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
