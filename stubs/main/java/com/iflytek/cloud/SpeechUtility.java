package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for the iFlytek speech SDK: the app's registration, which the synthesizer belongs to.
 * Speech is handed on to Android's TextToSpeech by SpeechSynthesizer.
 */
public class SpeechUtility {
    static SpeechUtility sUtility;
    final Context mContext;

    private SpeechUtility(Context context) {
        mContext = context;
    }

    /**
     * The params string is ignored here; the iFlytek SDK reads the app id from it.
     */
    public static SpeechUtility createUtility(Context context, String params) {
        sUtility = new SpeechUtility(context);
        return sUtility;
    }
}
