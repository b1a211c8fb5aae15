/*
 * Builds a new schedule entry for the day handed in as a DateBean and turns it into one alarm. The
 * date field is filled from the bean and the time field from the current time. The duration and
 * reminder fields are filled by single-choice dialogs that copy the tapped item's text. Confirming
 * parses date and time back into milliseconds, stores the note text in shared preferences, and
 * asks AlarmManager to broadcast to CallAlarm at the start time less the reminder offset.
 */
package com.pelnorex.xiaoyao.Activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnorex.xiaoyao.Bean.DateBean;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.alarm.CallAlarm;
import com.pelnorex.xiaoyao.util.TimeFormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;

public class AddScheduleActivity extends Activity implements View.OnClickListener {

    //bean
    private DateBean bean;

    //标题栏
    private TextView tiliteText;
    private ImageView imgHistory;
    private ImageView imgBack;

    //标题，日期，开始时间，持续时间，重复，提醒，地点，描述，确定
    private EditText title;
    private EditText date;
    private EditText time;
    private EditText continu_time;
    private EditText et_retry;
    private EditText et_remind;
    private EditText addr;
    private EditText desc;
    private Button btn_confirm;


    //保存重复的日程表
    private boolean[] dateState = new boolean[]{true, false, false, false, false, false, false};

    /**
     * topBarInit runs before the bean is read because it only touches the top bar views; init must
     * come after the bean is read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_schedule);
        topBarInit();
        // Callers must put a DateBean under "bean", because init calls its getters without a null
        // check.
        bean = (DateBean) getIntent().getSerializableExtra("bean");
        init();
    }

    private void init() {
        title = (EditText) findViewById(R.id.et_title);
        date = (EditText) findViewById(R.id.et_first_date);
        time = (EditText) findViewById(R.id.et_sec_date);
        continu_time = (EditText) findViewById(R.id.et_continuous);
        et_remind = (EditText) findViewById(R.id.et_remind);
        addr = (EditText) findViewById(R.id.et_addr);
        desc = (EditText) findViewById(R.id.et_des);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        // Writes year, month and day without zero padding, which fits the "yyyy-M-d" pattern that
        // showNotification parses. For example, month 3 and day 7 end in "-3-7".
        date.setText(bean.getYear() + "-" + bean.getMouth() + "-" + bean.getDay());
        // showNotification parses this text with "HH:mm". If the text does not begin in that form,
        // confirming returns before anything is stored.
        time.setText(TimeFormatUtils.getCurrentTime());
        // Only the duration field, the reminder field and the confirm button get listeners. The
        // date and time fields are edited by typing.
        continu_time.setOnClickListener(this);
        et_remind.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_continuous:
                showDurationDialog();
                break;

            case R.id.et_remind:
                showRemindDialog();
                break;
            case R.id.btn_confirm:
                showNotification();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the note where AlarmAlertActivity reads it ("TEST", mainFlag 1) and sets the alarm for
     * CallAlarm at the start time less the chosen reminder (R.array.remind order; none chosen is on time).
     * A date or time that does not parse keeps nothing.
     */
    private void showNotification() {
        // Reminder offsets in minutes, indexed like R.array.remind. For example, index 3 gives 30
        // × 60000 = 1,800,000 ms before the start.
        int[] minutes = {0, 5, 15, 30, 60};
        // indexOf returns -1 for an empty field or for text not in the array. Math.max below turns
        // -1 into index 0.
        int which = Arrays.asList(getResources().getStringArray(R.array.remind)).indexOf(et_remind.getText().toString());
        long start;
        try {
            // Parsed in the device's default time zone. With the single "M" and "d", one- and
            // two-digit month and day both parse.
            start = new SimpleDateFormat("yyyy-M-d HH:mm").parse(date.getText().toString().trim() + " " + time.getText().toString().trim()).getTime();
        } catch (ParseException e) {
            return;
        }
        SharedPreferences.Editor editor = getSharedPreferences("TEST", MODE_PRIVATE).edit();
        editor.putInt("mainFlag", 1);
        editor.putString("title", title.getText().toString().trim());
        editor.putString("addr", addr.getText().toString().trim());
        editor.putString("desc", desc.getText().toString().trim());
        // commit writes synchronously, so the stored note is in place before the alarm is set.
        editor.commit();
        // Request code 0 and the same CallAlarm intent are used on every confirm. The
        // PendingIntents are therefore equal, and a new set replaces the earlier alarm, just as
        // the preferences are overwritten.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, new Intent(this, CallAlarm.class), 0);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device. The 60000L literal keeps the
        // product in long arithmetic.
        am.set(AlarmManager.RTC_WAKEUP, start - minutes[Math.max(which, 0)] * 60000L, pi);
    }

    /**
     * Tapping an item writes it into the field at once. The cancel button only closes the dialog
     * and does not restore the earlier text.
     */
    private void showRemindDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择提醒时间");
        builder.setSingleChoiceItems(R.array.remind, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String item = getResources().getStringArray(R.array.remind)[which];
                et_remind.setText(item);
            }
        });
        builder.setPositiveButton("确 定 ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * The StringBuffer is new for each opening of the dialog. Only check events append an item
     * plus a space, and unchecking removes nothing. The collected text reaches et_retry only
     * through the positive button.
     */
    private void showRepeatDialog() {
        final String[] items = getResources().getStringArray(R.array.repetition);
        final StringBuffer sb = new StringBuffer(100);
        AlertDialog.Builder ad = new AlertDialog.Builder(this)
                .setTitle("请选择重复天数")
                .setMultiChoiceItems(R.array.repetition, null, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which,
                                        boolean isChecked) {
                        if (isChecked) {
                            sb.append(items[which] + " ");
                        }
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {//保存点击结果点击
                    public void onClick(DialogInterface dialog, int which) {
                        et_retry.setText(sb.toString());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", null);
        ad.create().show();
    }

    /**
     * As with the reminder dialog, each tap writes the item at once, and there is only a confirm
     * button to close the dialog.
     */
    private void showDurationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择持续通知时间");
        builder.setSingleChoiceItems(R.array.time_duration, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String item = getResources().getStringArray(R.array.time_duration)[which];
                continu_time.setText(item);
            }
        });
        builder.setPositiveButton("确 定 ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * The history icon is hidden on this screen, and the back arrow simply finishes the activity.
     */
    private void topBarInit() {
        tiliteText = (TextView) findViewById(R.id.top_bar_name);
        tiliteText.setText("新建事件");
        imgHistory = (ImageView) findViewById(R.id.top_img_history);
        imgHistory.setVisibility(View.GONE);
        imgBack = (ImageView) findViewById(R.id.top_back_img);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

}
