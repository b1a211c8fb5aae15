/*
 * Shows the file-sharing screen with two buttons. The activity itself is their click listener, and
 * either button shows a toast saying the feature is not yet open. The title bar's back icon
 * finishes the activity. The history icon is hidden, though a listener that opens ContactsActivity
 * is still attached.
 */
package com.pelnorex.xiaoyao.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnorex.xiaoyao.R;

//文件共享界面
public class FileSharingActivity extends Activity implements View.OnClickListener {
    private TextView tiliteText;
    private ImageView imgBack, imgHistory;
    //文件共享界面的两个按钮
    private Button mySharingBtn;
    private Button gSharingBtn;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_sharing_activity);
        
        topBarInit();
        //两个按钮的初始化
        mySharingBtn = (Button) findViewById(R.id.my_sharing_btn);
        gSharingBtn = (Button) findViewById(R.id.compay_sharing_btn);
        //为两个按钮加上监听
        mySharingBtn.setOnClickListener(this);
        // Both buttons go to this activity's onClick, which tells them apart by comparing the view
        // references.
        gSharingBtn.setOnClickListener(this);
    }

    //标题栏初始化
    private void topBarInit() {
        tiliteText = (TextView) findViewById(R.id.top_bar_name);
        tiliteText.setText("文件共享");
        imgHistory = (ImageView) findViewById(R.id.top_img_history);
        imgHistory.setVisibility(View.GONE);
        // 通信录界面的跳转
        imgHistory.setOnClickListener(new View.OnClickListener() {
            // This can fire only if imgHistory is made visible again, since it was set to GONE
            // just above.
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(FileSharingActivity.this, ContactsActivity.class);
                startActivity(intent);
            }
        });
        imgBack = (ImageView) findViewById(R.id.top_back_img);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

	@Override
	public void onClick(View v) {
		// The view is matched by identity against the two button fields; any other view does
		// nothing.
		if (v == mySharingBtn) {
			// Both buttons show the same message.
			Toast.makeText(this, "此功能暂时未开放", Toast.LENGTH_SHORT).show();
		}
		if (v == gSharingBtn) {
			Toast.makeText(this, "此功能暂时未开放", Toast.LENGTH_SHORT).show();
		}
		
	}
}
