/*
 * Shows the title and text of an alarm's note from the launching intent's extras, under a top bar
 * whose back arrow closes the screen.
 */
package com.pelnorex.xiaoyao.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnorex.xiaoyao.R;

/**
 * Shows the note of a ringing alarm. Extras from AlarmAlertActivity: "alarm_flag" 1 with
 * "noteTitle"/"noteDesc", or 2 with "noteTitle1"/"noteDesc1".
 */
public class NoteDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_note_detail);
		topBarInit();
		TextView title = (TextView) findViewById(R.id.tv_title);
		TextView content = (TextView) findViewById(R.id.tv_content);
		Intent intent = getIntent();
		// Only flag 2 reads the "1"-suffixed keys. Any other value, including the default 0 when
		// the extra is missing, reads noteTitle and noteDesc, and a missing string shows as empty
		// text.
		if (intent.getIntExtra("alarm_flag", 0) == 2) {
			title.setText(intent.getStringExtra("noteTitle1"));
			content.setText(intent.getStringExtra("noteDesc1"));
		} else {
			title.setText(intent.getStringExtra("noteTitle"));
			content.setText(intent.getStringExtra("noteDesc"));
		}
	}

	private void topBarInit() {
		TextView tiliteText = (TextView) findViewById(R.id.top_bar_name);
		tiliteText.setText("日程详情");
		// The history icon is hidden; only the back arrow stays active.
		ImageView imgHistory = (ImageView) findViewById(R.id.top_img_history);
		imgHistory.setVisibility(View.GONE);
		ImageView imgBack = (ImageView) findViewById(R.id.top_back_img);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
