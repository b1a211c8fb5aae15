/*
 * Drives the schedule feature end to end under Robolectric. addSchedule walks from the home grid
 * into AddScheduleActivity, fills every field, confirms, and returns the alarm the shadow
 * AlarmManager recorded. fire replays that alarm and opens the AlarmAlertActivity started as a
 * result. The ringing and note tests call these two helpers in that order, so each check on the
 * alert rests on a schedule added in the same test. The other tests open the alert directly to
 * exercise its lifecycle, call-state and repeated-cancel paths; all of them read system services
 * and started activities through the one Application held in app.
 */
package com.pelnorex.xiaoyao.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.GridView;

import com.pelnorex.xiaoyao.AppTest;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.alarm.AlarmAlertActivity;
import com.pelnorex.xiaoyao.alarm.AlarmService;
import com.pelnorex.xiaoyao.alarm.CallAlarm;
import com.pelnorex.xiaoyao.alarm.NoteDetailActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;

/** 我的日程: a schedule with a reminder, its alarm, and the note it opens. */
public class AddScheduleActivityTest extends AppTest {

	/**
	 * Held once so every helper fetches system services from the same application and sees the
	 * same shadow instances; fire also reads the next started activity from it.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	private static void type(AddScheduleActivity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/**
	 * Clicks a field that pops a list dialog, then picks the item at that position in the latest
	 * alert dialog, so the click must open the dialog synchronously.
	 */
	private static void choose(AddScheduleActivity a, int field, int item) {
		click(a, field);
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, item, item);
	}

	/** Home grid → 我的日程, filled in and confirmed; returns the alarm it set. */
	private ScheduledAlarm addSchedule() {
		HomeActivity home = open(HomeActivity.class);
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		// Position 3 of the home grid leads to AddScheduleActivity; the click only records an
		// intent, which open turns into a live activity.
		grid.performItemClick(null, 3, 3);
		AddScheduleActivity a = open(AddScheduleActivity.class, shadowOf(home).getNextStartedActivity());
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH is 0-based, so 1 is added; no part is zero-padded, matching the field's
		// preset value for today.
		assertEquals(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH),
				text(a, R.id.et_first_date));
		type(a, R.id.et_title, "拜访客户");
		type(a, R.id.et_first_date, "2030-5-20");
		type(a, R.id.et_sec_date, "09:30");
		// Item 1 of the duration list reads 1小时 and item 2 of the reminder list reads 提前15分钟; the
		// trigger time checked later depends on those 15 minutes.
		choose(a, R.id.et_continuous, 1);
		assertEquals("1小时", text(a, R.id.et_continuous));
		choose(a, R.id.et_remind, 2);
		assertEquals("提前15分钟", text(a, R.id.et_remind));
		type(a, R.id.et_addr, "逍遥科技");
		type(a, R.id.et_des, "带上合同");
		click(a, R.id.btn_confirm);
		// Only the earliest pending alarm is peeked, so any earlier alarm would be returned
		// instead of this one.
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
	}

	/** Fires the alarm as AlarmManager would and opens the alert CallAlarm starts. */
	private AlarmAlertActivity fire(ScheduledAlarm alarm) {
		shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
		// The work triggered by the fired PendingIntent is posted to the main looper, so it has to
		// be idled before a started activity can be read.
		shadowOf(Looper.getMainLooper()).idle();
		return open(AlarmAlertActivity.class, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void scheduleIsKeptAndTheAlarmSetForTheReminderTime() throws Exception {
		ScheduledAlarm alarm = addSchedule();
		SharedPreferences sp = app.getSharedPreferences("TEST", 0);
		// The schedule is kept in the "TEST" preferences, with mainFlag set to 1 alongside the
		// text fields.
		assertEquals(1, sp.getInt("mainFlag", 0));
		assertEquals("拜访客户", sp.getString("title", null));
		assertEquals("逍遥科技", sp.getString("addr", null));
		assertEquals("带上合同", sp.getString("desc", null));
		// Trigger time is the start minus the reminder: 09:30 minus 15 minutes gives 09:15, parsed
		// in the default time zone.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2030-05-20 09:15").getTime(), alarm.triggerAtTime);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(CallAlarm.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void firedAlarmShowsTheNoteRingsAndStopsOnCancel() {
		AlarmAlertActivity alert = fire(addSchedule());
		assertEquals("拜访客户", text(alert, R.id.tv_note_content));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is looked up by the fixed id 100000010.
		Notification n = shadowOf(nm).getNotification(100000010);
		assertEquals("拜访客户", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		Intent ring = shadowOf(alert).getNextStartedService();
		assertEquals(AlarmService.class.getName(), ring.getComponent().getClassName());
		// The ring intent is only recorded, so the service is built and started by hand; only then
		// does the vibrator run.
		ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class, ring).create().startCommand(0, 1);
		Vibrator v = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(v).isVibrating());

		click(alert, R.id.cancel_alarm);
		assertEquals(AlarmService.class.getName(), shadowOf(alert).getNextStoppedService().getComponent().getClassName());
		// A stop is only recorded by the shadow, so destroy is called to run the service's
		// teardown, which must end the vibration.
		service.destroy();
		assertFalse(shadowOf(v).isVibrating());
		assertEquals(0, shadowOf(nm).size());
		assertTrue(alert.isFinishing());
	}

	@Test
	public void alarmStopsByItselfAfter55Seconds() {
		AlarmAlertActivity alert = fire(addSchedule());
		// After 54 seconds the alert must still be open and one second later it must be closed,
		// pinning the auto-stop to 55 seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(54));
		assertFalse(alert.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(AlarmService.class.getName(), shadowOf(alert).getNextStoppedService().getComponent().getClassName());
		assertTrue(alert.isFinishing());
	}

	/** Cancel tapped twice, then back: the alert closes once. */
	@Test
	public void cancelTwiceThenBackClosesOnce() {
		// Opened without any alarm intent; three closing actions in a row must end in a finishing
		// alert without failing on the second or third.
		AlarmAlertActivity alert = open(AlarmAlertActivity.class);
		click(alert, R.id.cancel_alarm);
		click(alert, R.id.cancel_alarm);
		alert.onBackPressed();
		assertTrue(alert.isFinishing());
	}

	/** An alarm that woke the screen: the user leaves, comes back and leaves again. */
	@Test
	public void alertThatWokeTheScreenStopsTwice() {
		// With the screen off when the alert opens, a wake lock is taken; the lifecycle passes
		// through stop twice, and by the end the latest lock must be released.
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
		Robolectric.buildActivity(AlarmAlertActivity.class).setup().pause().stop().restart().start().resume().pause().stop();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	/** During a call the alert closes at once, leaving no notification, FM receiver or auto stop behind. */
	@Test
	public void alarmDuringACallClosesAtOnce() {
		// OFFHOOK makes the alert finish as soon as it is created.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		AlarmAlertActivity alert = open(AlarmAlertActivity.class);
		assertTrue(alert.isFinishing());
		assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent("com.android.fm.stopmusicservice")).isEmpty());
		// Idling past the 55-second mark shows no auto-stop was scheduled: no service stop is
		// recorded.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
		assertNull(shadowOf(alert).getNextStoppedService());
	}

	@Test
	public void tappingTheNoteOpensItsDetail() {
		AlarmAlertActivity alert = fire(addSchedule());
		// Tapping the note text opens its detail, which shows the stored title and description.
		click(alert, R.id.tv_note_content);
		NoteDetailActivity d = open(NoteDetailActivity.class, shadowOf(alert).getNextStartedActivity());
		assertEquals("拜访客户", text(d, R.id.tv_title));
		assertEquals("带上合同", text(d, R.id.tv_content));
	}
}
