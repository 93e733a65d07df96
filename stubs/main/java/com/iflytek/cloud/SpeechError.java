package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK: a failed synthesis.
 */
public class SpeechError extends Exception {
    public SpeechError(String message) {
        super(message);
    }
}
