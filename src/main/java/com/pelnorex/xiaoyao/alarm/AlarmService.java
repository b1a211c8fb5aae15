package com.pelnorex.xiaoyao.alarm;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

/**
 * Rings and vibrates until stopped (stopService). Extras from AlarmAlertActivity: "uri", the sound
 * to play, where "defalut" means the default alarm ringtone; "isvibrate", "true" to vibrate too.
 */
public class AlarmService extends Service {

	private static final String TAG = "AlarmService";

	private MediaPlayer mPlayer;
	private Vibrator mVibrator;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		stop();
		String uri = intent.getStringExtra("uri");
		Uri sound = "defalut".equals(uri) ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM) : Uri.parse(uri);
		mPlayer = new MediaPlayer();
		mPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
		mPlayer.setLooping(true);
		try {
			mPlayer.setDataSource(this, sound);
			mPlayer.prepare();
			mPlayer.start();
		} catch (Exception e) {
			// No playable sound: the alarm still vibrates if asked to.
			Log.e(TAG, "铃声播放失败: " + e);
		}
		if ("true".equals(intent.getStringExtra("isvibrate"))) {
			mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			mVibrator.vibrate(new long[] { 500, 500 }, 0);
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		stop();
		super.onDestroy();
	}

	private void stop() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		if (mVibrator != null) {
			mVibrator.cancel();
			mVibrator = null;
		}
	}
}
