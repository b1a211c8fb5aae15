/*
 * Shows an alarm alert for a note title and controls its ringing through AlarmService. onCreate
 * fills the content line from the TEST preferences, wakes and unlocks the screen, and registers a
 * STOP_ALARM receiver. It then posts a notification whose tap sends STOP_ALARM, and starts ringing
 * only if the phone is idle; otherwise it finishes at once. On the idle path it also schedules a
 * 55-second auto stop and listens for an FM stop-service broadcast. Each stop route (button, back,
 * content tap, notification, timeout, FM) goes through closeMediaPlayer, which stops the service,
 * unregisters receivers, cancels the notification and finishes.
 */
package com.pelnorex.xiaoyao.alarm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnorex.xiaoyao.R;

import java.util.Calendar;
import java.util.Date;

public class AlarmAlertActivity extends Activity{

	private static final String TAG = "AlarmAlert";
	
	/**
	 * Posting and cancelling both use this one id, so a new alert replaces an earlier one from
	 * this activity, and cancleNoticafation removes it.
	 */
	private static final int NOTIFICATION_ID = 100000010;
	
	/**
	 * closeMediaPlayer broadcasts ALARM_DONE after stopping. STOP_ALARM is both the action
	 * registered for receiver and the action of the notification's PendingIntent, so tapping the
	 * notification stops the alarm.
	 */
	public static final String ALARM_DONE = "com.android.deskclock.ALARM_DONE";
	public static final String STOP_ALARM = "com.way.note.STOP_ALARM";
	
	private String mContent;
	private long mStartTime;
	private TextView mContentTV;
	private NotificationManager mNotificationManager;
	
	/**
	 * Seconds of ringing before stopTask runs; setAutoStop multiplies by 1000, so 55 becomes a
	 * 55000 ms delay.
	 */
	int TIMEOUT = 55;//闹钟响铃时间
	
	private String noteTitle,noteDesc,noteTitle1,noteDesc1,noteAddr,noteTime;
	private int mainFlag;
	private boolean main_flag,flag2;
	private int itemFlag;
	
	/**
	 * Created with no Looper argument, so it runs stopTask and mDisplayToast on the thread that
	 * built the activity, the main thread.
	 */
	private Handler mHandler = new Handler();
	KeyguardManager mKeyguardManager = null;
    private KeyguardManager.KeyguardLock mKeyguardLock = null;
    private PowerManager.WakeLock mWakeLock;
	/**-----------FM开始播放时，停止闹铃----------------*/
    private BroadcastReceiver stopFromFmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        	// Stops only for the FM stop-service action with a true playingfm extra; getBoolean
        	// returns false when that key is absent, so broadcasts without it are ignored.
        	Boolean isPlaying = intent.getExtras().getBoolean("playingfm");
            if (intent.getAction().equals("com.android.fm.stopmusicservice") && isPlaying != null && isPlaying) {
            	closeMediaPlayer();
            }
        }
    };
	/**
	 * Scheduled by setAutoStop and removed at the start of closeMediaPlayer, so a manual stop
	 * before the timeout keeps this from running later.
	 */
	private Runnable stopTask = new Runnable() {// 闹钟自动关闭
		public void run() {
			Log.i(TAG, "auto stop task run");
			closeMediaPlayer();
		}
	};
    
    /**---------------注册停止监听广播----------------*/
    private String title = null;
    private String action;
    // 停止广播及FM广播接收器是否仍在注册中，避免重复注销
    private boolean receiverRegistered;
    /**
     * Acts only on STOP_ALARM, which the notification tap sends; other actions are ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			action = intent.getAction();
			if(action != null) {
				if(action.equals(STOP_ALARM)) {
					closeMediaPlayer();
				}
			}
		}
    };
    /**-----------------闹钟被关闭后提示-----------------*/
	Runnable mDisplayToast = new Runnable() {
		public void run() {
			String displayTime = "闹铃关闭";
			Toast toast = Toast.makeText(AlarmAlertActivity.this, displayTime,
					Toast.LENGTH_LONG);
			toast.show();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.dialog_alarm_alert);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.dialog_alarm_alert_title);
		initViews();
		
		/** ---获取SharePreference中的信息，确定标题-- */
		SharedPreferences sp=getSharedPreferences("TEST", MODE_PRIVATE);
		// mainFlag picks which stored values fill the content line: 2 reads title1 and content1,
		// and 1 reads title, addr and desc. Any other value leaves the layout's text in place and
		// the note fields null.
		mainFlag = sp.getInt("mainFlag", 0);
		if(mainFlag == 2){
			noteTitle1 = sp.getString("title1", "");
			noteDesc1 = sp.getString("content1", "");
			mContentTV.setText(noteTitle1);
		}else if(mainFlag == 1){
			System.out.println("Alarm-main_flag="+main_flag);
			noteTitle = sp.getString("title", "");
			noteAddr = sp.getString("addr", "");
			noteDesc = sp.getString("desc", "");
			mContentTV.setText(noteTitle);
			
		}
		
		// Order matters. setNotication reads the mContentTV text set above. It must also come
		// before setMuteOnTel, whose busy-line branch cancels that notification and unregisters
		// the receiver registered just before.
		setWakeLock();
		registerStopReceiver();
		setNotication();
		setMuteOnTel();	
		if (isFinishing()) return;// 来电时已关闭，不再自动关闭、监听FM
		setAutoStop();
		stopWhenGoFM();
	}
	
	
	
	private void stopWhenGoFM() {
		IntentFilter stopFromFM = new IntentFilter("com.android.fm.stopmusicservice"); 
        registerReceiver(stopFromFmReceiver, stopFromFM); 
	}

	private void setAutoStop() {
		mHandler.postDelayed(stopTask, TIMEOUT * 1000);
	}

	/**--------------按钮的布局,及点击事件-----------------*/
	private void initViews() {
		//闹钟 时间
		TextView alarmTimeTV = (TextView) findViewById(R.id.title_right);
		alarmTimeTV.setText(DateFormat.getTimeFormat(this).format(new Date()));
		// 闹钟 ，事件内容
		mContentTV = (TextView) findViewById(R.id.tv_note_content);
		mContentTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens NoteDetailActivity with extras matching mainFlag (no extras for other
				// values), then stops ringing and cancels the alarm the same way the cancel button
				// does.
				Intent intent = new Intent(AlarmAlertActivity.this,NoteDetailActivity.class);
				if(mainFlag==2){
					intent.putExtra("alarm_flag", 2);
					intent.putExtra("noteTitle1", noteTitle1);
					intent.putExtra("noteDesc1", noteDesc1);
				}else if(mainFlag==1){
					intent.putExtra("alarm_flag", 1);
					intent.putExtra("noteTitle", noteTitle);
					intent.putExtra("noteDesc", noteDesc);
				}
				startActivity(intent);
				closeMediaPlayer();
				cancleNoticafation();
				Intent sender=new Intent(AlarmAlertActivity.this, CallAlarm.class);
				// AlarmManager.cancel matches alarms by Intent.filterEquals, which ignores extras,
				// so this cancels any alarm set with an equivalent CallAlarm broadcast intent.
				PendingIntent pendingIntent1=PendingIntent.getBroadcast(AlarmAlertActivity.this, 0, sender, 0);
				AlarmManager am1 = (AlarmManager) getSystemService(ALARM_SERVICE); 
				am1.cancel(pendingIntent1);
			}
		});
		// 取消闹钟
		Button cancelBtn = (Button) findViewById(R.id.cancel_alarm);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {//当点击关闭时，停止服务等
				closeMediaPlayer();
				cancleNoticafation();
				Intent sender=new Intent(AlarmAlertActivity.this, CallAlarm.class);
				PendingIntent pendingIntent1=PendingIntent.getBroadcast(AlarmAlertActivity.this, 0, sender, 0);
				AlarmManager am1 = (AlarmManager) getSystemService(ALARM_SERVICE); 
				am1.cancel(pendingIntent1);
			}
		});

		
	}
	/**--------------注册停止铃声广播----------*/
	private void registerStopReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(STOP_ALARM);
		registerReceiver(receiver, filter);
		// Set right after registration so closeMediaPlayer and the busy-line branch unregister
		// only once; unregistering a receiver that is not registered throws
		// IllegalArgumentException.
		receiverRegistered = true;
	}
	
	/**--------------来电时静音接收--------*/ 
	private void setMuteOnTel() {
		// This broadcast goes out before the call-state check, so it is sent even when the alarm
		// then closes because of a call.
		Intent i = new Intent("com.android.deskclock.ALARM_ALERT");
		sendBroadcast(i);
		
		TelephonyManager mTelephonyMgr;
		mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		
		final int callstate = mTelephonyMgr.getCallState();
		// Ringing starts only with CALL_STATE_IDLE; ringing or off-hook states take the else
		// branch. AlarmService gets fixed uri, isvibrate and rings extras, and volume keys then
		// adjust STREAM_ALARM until closeMediaPlayer resets them.
		if (callstate == TelephonyManager.CALL_STATE_IDLE){
			Intent intent = new Intent(AlarmAlertActivity.this, AlarmService.class);
			intent.putExtra("uri", "defalut");
			intent.putExtra("isvibrate", "true");
			intent.putExtra("rings", "defalut");
			startService(intent);
			setVolumeControlStream(AudioManager.STREAM_ALARM);
			mStartTime = System.currentTimeMillis();
			Log.v(TAG, "AlarmAlert:mStartTime=" + mStartTime);
		} else {
			// Don't play alarm if there's a call.
			String displayTime = "闹铃关闭";
			Toast toast = Toast.makeText(AlarmAlertActivity.this, displayTime,Toast.LENGTH_LONG);
			toast.show();
			cancleNoticafation();
			// finish() only marks the activity as finishing. onCreate continues, then returns at
			// its isFinishing check, which skips the auto stop and the FM receiver.
			finish();
			if (receiverRegistered) {
				unregisterReceiver(receiver);
				receiverRegistered = false;
			}
		}
	}
	/**--------------设置信息提示------------------*/
	private void setNotication() {
		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification n = new Notification();
		final int icon = R.drawable.clock;
		final CharSequence tickerText = "闹钟事件";
		final long when = System.currentTimeMillis();
		// Read from mContentTV, so it is the note title set in onCreate or the layout's default
		// text.
		final CharSequence contentTitle = mContentTV.getText();// 通知标题：事件标题
		n.icon = icon;
		n.tickerText = tickerText;
		n.when = when;
		n.defaults |= Notification.DEFAULT_VIBRATE;
		
		// 通知中显示的时间（一分钟后）
        Calendar cal = Calendar.getInstance();
        // The notification text shows the time one minute ahead; at 09:30:20 it shows 09:31.
        cal.setTimeInMillis(System.currentTimeMillis()+60 * 1000);

		Intent intent1=new Intent();
		intent1.setAction(STOP_ALARM);
		PendingIntent broadcast=PendingIntent.getBroadcast(this, 0, intent1, 0);
		
		n.setLatestEventInfo(this, contentTitle,
				getResources().getString(R.string.click_cancel,
				(String) DateFormat.format("kk:mm", cal)),broadcast);
		// ONGOING_EVENT keeps the entry from being swiped away, and AUTO_CANCEL removes it when it
		// is tapped, a tap that also sends STOP_ALARM.
		n.flags |= Notification.FLAG_AUTO_CANCEL|Notification.FLAG_ONGOING_EVENT;
		Log.v(TAG, "notify()");
		mNotificationManager.notify(NOTIFICATION_ID, n);

	}
	/**---------------获取手机唤醒，或获取屏幕开关(锁屏或解锁)-----------------*/
	private void setWakeLock() {
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		// With the screen off, a wake lock with ACQUIRE_CAUSES_WAKEUP turns it on, and the
		// keyguard is disabled only if it is showing. With the screen already on, only the
		// keyguard step runs. onStop undoes both.
		if (!pm.isScreenOn()) {// 判断屏幕是否关闭
			mWakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
					| PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
			mWakeLock.acquire();
			if (mKeyguardManager.inKeyguardRestrictedInputMode()) {// 判断是否锁屏
				mKeyguardLock = mKeyguardManager.newKeyguardLock("");
				mKeyguardLock.disableKeyguard();
			}
		} else {
			if (pm.isScreenOn()
					&& mKeyguardManager.inKeyguardRestrictedInputMode()) {
				mKeyguardLock = mKeyguardManager.newKeyguardLock("");
				mKeyguardLock.disableKeyguard();
			}
		}
	}
	/**------------activity返回时，关闭铃声---------------*/
	@Override
	public void onBackPressed() {
		// closeMediaPlayer already finishes the activity before the default back handling runs.
		closeMediaPlayer();
		cancleNoticafation();
		super.onBackPressed();
		
	}

	/**---------------------结束onPause等-------------------*/
	@Override
	protected void onResume() {
		super.onResume();
		Log.v(TAG, "OnResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.v(TAG, "onPause");
	}

	@Override
	public void onStop() {
		Log.v(TAG, "onStop");
		// mWakeLock exists only if the screen was off when setWakeLock ran, hence the null and
		// isHeld checks; releasing it lets the screen dim again.
		if (mWakeLock != null && mWakeLock.isHeld())
			mWakeLock.release();
		if (mKeyguardLock != null) {
			mKeyguardLock.reenableKeyguard();
		}
		super.onStop();
	}
	/**----------关闭MediaPlayer----------**/
	public void closeMediaPlayer() {
		//当自动关闭时，或手动关闭时，停止服务
		mHandler.removeCallbacks(stopTask);//取消自动关闭
		// Stopping AlarmService ends the sound, and the stream reset returns the volume keys to
		// their default target.
		Intent intent = new Intent(AlarmAlertActivity.this, AlarmService.class);
		Log.v(TAG, "closeMediaPlayer()");
		stopService(intent);
		setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);//default

		Intent intent2 = new Intent(ALARM_DONE);
		sendBroadcast(intent2);
		mHandler.post(mDisplayToast);
		// Both receivers are unregistered under this one flag. The busy-line branch clears the
		// flag before stopFromFmReceiver is registered, and receivers are only delivered
		// broadcasts after onCreate returns, so a true flag here means both were registered.
		if (receiverRegistered) {
			unregisterReceiver(receiver);
			unregisterReceiver(stopFromFmReceiver);
			receiverRegistered = false;
		}
		cancleNoticafation();
		this.finish();
	}

	/**-------------取消通知--------------*/
	private void cancleNoticafation() {
		
		// Null until setNotication runs, so a cancel before that does nothing.
		if(mNotificationManager != null) {
			mNotificationManager.cancel(NOTIFICATION_ID);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

}
