package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek speech SDK: one synthesizer per registered app, handing on to Android's
 * TextToSpeech. The "volume" parameter (0 to 100) becomes the utterance volume; text given before
 * the engine is ready is spoken once it is, unless a stop drops it.
 */
public class SpeechSynthesizer {
    private static SpeechSynthesizer sSynthesizer;

    private final SpeechUtility mUtility;
    private final Map<String, String> mParams = new HashMap<>();
    private final TextToSpeech mTts;
    private boolean mReady;
    /** From the start of an announcement until the engine reports it done, failed or stopped. */
    private volatile boolean mSpeaking;
    private String mPendingText;
    private SynthesizerListener mListener;

    private SpeechSynthesizer(SpeechUtility utility, InitListener initListener) {
        mUtility = utility;
        mTts = new TextToSpeech(utility.mContext, status -> {
            mReady = status == TextToSpeech.SUCCESS;
            if (initListener != null) {
                // A failed init reports Android's TextToSpeech status here, not an iFlytek error
                // code as the SDK does.
                initListener.onInit(status == TextToSpeech.SUCCESS ? 0 : status);
            }
            if (mReady && mPendingText != null) {
                speak(mPendingText);
            }
            mPendingText = null;
        });
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                mListener.onSpeakBegin();
            }

            @Override
            public void onDone(String utteranceId) {
                mSpeaking = false;
                mListener.onCompleted(null);
            }

            @Override
            public void onError(String utteranceId) {
                mSpeaking = false;
                mListener.onCompleted(new SpeechError("synthesis failed"));
            }
        });
    }

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        if (sSynthesizer == null || sSynthesizer.mUtility != SpeechUtility.sUtility) {
            sSynthesizer = new SpeechSynthesizer(SpeechUtility.sUtility, initListener);
        }
        return sSynthesizer;
    }

    /**
     * Only "volume" takes effect here; keys such as speed, pitch or voice_name are ignored, though
     * the iFlytek synthesizer applies them.
     */
    public boolean setParameter(String key, String value) {
        mParams.put(key, value);
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        mListener = listener;
        if (mReady) {
            speak(text);
        } else {
            mPendingText = text;
        }
        return 0;
    }

    private void speak(String text) {
        Bundle params = new Bundle();
        String volume = mParams.get("volume");
        if (volume != null) {
            params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Integer.parseInt(volume) / 100f);
        }
        mSpeaking = true;
        // onBufferProgress and onSpeakProgress are never called here, unlike the SDK.
        mTts.speak(text, TextToSpeech.QUEUE_FLUSH, params, text);
    }

    public boolean isSpeaking() {
        return mSpeaking || mPendingText != null;
    }

    public void stopSpeaking() {
        mSpeaking = false;
        mPendingText = null;
        mTts.stop();
    }
}
