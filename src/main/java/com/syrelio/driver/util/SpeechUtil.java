/*
 * Wraps the speech synthesis SDK so screens can announce text. init stores the user repository and
 * registers the app id. Each speech call then builds a fresh synthesizer, applies voice, speed and
 * the user's volume, and starts playback with one shared listener. init must run first, since
 * speech reads the stored repository.
 */
package com.syrelio.driver.util;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.socks.library.KLog;
import com.syrelio.driver.data.user.UserRepository;

/**
 * 科大讯飞话音合成帮助类
 */
public class SpeechUtil {

	private static UserRepository sUserRepository;

	public static void init(Context context, String appId, UserRepository userRepository) {
		sUserRepository = userRepository;
		SpeechUtility.createUtility(context.getApplicationContext(), "appid=" + appId);
	}

	/**
	 * Resolves a string resource id to text, then takes the same path as the text overload.
	 */
	public static void speech(Context context, int strRes) {
		String str = context.getResources().getString(strRes);
		speech(context, str);
	}

	public static void speech(Context context, String str) {
		// 每次播报都重新创建合成器
		SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(context, null);
		mTts.setParameter("voice_name", "xiaoyan");//设置合成发音人
		mTts.setParameter("rdn", "3");//数字发音方式
		mTts.setParameter("speed", "80");//合成语速
		// Volume is read on every call, so a change saved in the repository affects the next
		// announcement.
		mTts.setParameter("volume", "" + sUserRepository.getXFVolumeSize());//设置合成音量
		mTts.setParameter("engine_type", "cloud");
		mTts.setParameter("tts_audio_path", "./sdcard/iflytek.pcm");

		mTts.startSpeaking(str, mSynListener);
	}

	public static void stop(Context context) {
		SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(context, null);
		if (mTts.isSpeaking()) {
			mTts.stopSpeaking();
		}
	}

	/**
	 * Only onSpeakBegin acts, writing a debug log; the SpeechError passed to onCompleted is not
	 * inspected.
	 */
	private static SynthesizerListener mSynListener = new SynthesizerListener() {
		@Override
		public void onCompleted(SpeechError error) {
		}
		@Override
		public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
		}
		@Override
		public void onSpeakBegin() {
			KLog.d("SpeechUtil#onSpeakBegin(): ");
		}
		@Override
		public void onSpeakPaused() {
		}
		@Override
		public void onSpeakProgress(int percent, int beginPos, int endPos) {
		}
		@Override
		public void onSpeakResumed() {
		}
		@Override
		public void onEvent(int eventType, int param1, int param2, Bundle extras) {
		}
	};
}
