/*
 * Shows one application record either as an editable form for adding or as a read-only view. The
 * "add" flag chooses the mode. "position" chooses the kind of record, which in turn decides which
 * rows are visible, which request fields are sent and which URL HttpUrl.addApply returns. In view
 * mode the fields are filled from the ApplyListInforBean passed in and the submit button is
 * hidden. In add mode, submit posts the form through AsyncHttpUtil and closes the screen when the
 * server's "result" is "0". The extras must be read before topBarInit and init, since both branch
 * on add, title and position.
 */
package com.pelnorex.xiaoyao.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.byl.testdate.widget.DateView;
import com.pelnorex.xiaoyao.Bean.ApplyListInforBean;
import com.pelnorex.xiaoyao.Http.HttpUrl;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.pelnorex.xiaoyao.util.ShowTply;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyDetailActivity extends Activity {

	private TextView tiliteText;
	private ImageView imgHistory;
	private ImageView imgBack;
	private EditText applyName;
	private TextView applyStartTime;
	private TextView applyEndTime;
	private TextView applyTimeZ;
	private EditText applyText;
	private TextView applyTplyEt;
	private EditText applyAddress;
    private EditText applyEndAddress;
	private EditText applyState;
	private Button submitBtn;
	
	private LinearLayout applyNameLl;
	private LinearLayout applyTimell;
	private LinearLayout applyStateLl;
	private LinearLayout applyTplyLl;
	private LinearLayout applyAddressLl;
	
	private boolean add;
	private String title;
	private int position;
	private ApplyListInforBean infor;
    ShowTply showTply;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_detail);
		// With no extras, add stays false, position is 0 and title and infor are null. init's view
		// branch reads infor, so any caller passing add false must also pass "infor".
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null)
		{
			add = bundle.getBoolean("add");
			position = bundle.getInt("position");
			title = bundle.getString("title");
			if(!add)
			{
				infor = (ApplyListInforBean)bundle.getSerializable("infor");
			}
		}
		topBarInit();
		init();
	}
	
	private void init() 
	{
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// One DateView serves both time fields. Each click passes the field being edited to
		// getDayPick.
		final DateView dateView = new DateView(inflater);
		applyName = (EditText)findViewById(R.id.apply_name_et);
		applyNameLl =  (LinearLayout)findViewById(R.id.apply_name_ll);
		applyTimell = (LinearLayout)findViewById(R.id.apply_time_ll);
		applyStartTime = (TextView)findViewById(R.id.apply_time_start_et);
		applyStartTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dateView.showPopwindow(dateView.getDayPick(applyStartTime));
			}
		});
		applyEndTime = (TextView)findViewById(R.id.apply_time_end_et);
		applyEndTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dateView.showPopwindow(dateView.getDayPick(applyEndTime));
			}
		});
		applyTimeZ = (TextView)findViewById(R.id.apply_time_zhong_tv);
		applyStateLl = (LinearLayout)findViewById(R.id.apply_state_ll);
		applyState = (EditText)findViewById(R.id.apply_state_et);
		applyTplyLl = (LinearLayout)findViewById(R.id.apply_tply_ll);
		applyTplyEt = (TextView)findViewById(R.id.apply_tply_et);
		applyTplyEt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
                // A new ShowTply is built on each tap and kept in the field, because addInfor
                // later reads the chosen type back through getTply.
                showTply = new ShowTply(HttpUrl.host,applyTplyEt,ApplyDetailActivity.this);
				showTply.loadType();
				
			}
		});
		applyText = (EditText)findViewById(R.id.apply_content_et);
		submitBtn = (Button)findViewById(R.id.apply_submit_btn);
		submitBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				addInfor();
			}
		});
		applyAddressLl = (LinearLayout)findViewById(R.id.apply_add_ll);
		applyAddress = (EditText)findViewById(R.id.apply_add_start_et);
        applyEndAddress = (EditText)findViewById(R.id.apply_add_end_et);
        
		
		// Add mode leaves the fields editable, gives the pickable fields a white background and
		// hides the name and state rows, which only have meaning for an existing record.
		if(add)
		{
			applyStartTime.setBackgroundResource(R.color.white);
			applyEndTime.setBackgroundResource(R.color.white);
			applyTplyEt.setBackgroundResource(R.color.white);
			applyAddress.setBackgroundResource(R.color.white);
			applyEndAddress.setBackgroundResource(R.color.white);
			applyNameLl.setVisibility(View.GONE);
			applyStateLl.setVisibility(View.GONE);
		}
		else 
		{
			// View mode turns the inputs into display-only fields, fills them from infor, and
			// hides submit so addInfor cannot run.
			applyName.setFocusable(false);
			applyName.setEnabled(false);
			applyStartTime.setFocusable(false);
			applyStartTime.setEnabled(false);
			applyText.setFocusable(false);
			applyText.setEnabled(false);
			applyAddress.setFocusable(false);
			applyAddress.setEnabled(false);
            applyEndAddress.setFocusable(false);
            applyEndAddress.setEnabled(false);
			applyTplyEt.setFocusable(false);
			applyTplyEt.setEnabled(false);
			
			applyName.setText(infor.getApplyNAme());
			applyText.setText(infor.getApplyAction());
			applyStartTime.setText(infor.getApplyTime());
			applyState.setText(infor.getApplyState());
			submitBtn.setVisibility(View.GONE);
		}
		// Kinds other than 0, 3 and 5 have no time range. Add mode hides the whole time row, while
		// view mode keeps the start field, which shows getApplyTime, and hides only the end field
		// and the separator.
		if(position != 0 && position != 3 && position != 5)
		{
			if(add)
			{
				applyTimell.setVisibility(View.GONE);
			}else
			{
				applyEndTime.setVisibility(View.GONE);
				applyTimeZ.setVisibility(View.GONE);
				
			}
		}
		// The start/end address row exists only for kind 3, and in view mode it is filled from
		// infor.
		if(position!=3)
		{
			applyAddressLl.setVisibility(View.GONE);
		}
		else 
		{
			if(!add)
            {
				applyAddress.setText(infor.getStartAddress());
                applyEndAddress.setText(infor.getEndAddress());
            }
		}
		// The type row exists only for kind 0.
		if(position!=0)
		{
			applyTplyLl.setVisibility(View.GONE);
		}
		else 
		{
			if(!add)
			{
			applyTplyEt.setText(infor.getApplyType());
			}
			
		}
	}

	/**
	 * The title becomes "添加" + title in add mode and title + "详情" otherwise. In both cases the
	 * history icon is hidden and its listener does nothing.
	 */
	private void topBarInit() {
		tiliteText = (TextView) findViewById(R.id.top_bar_name);
		if(add)
		{
		tiliteText.setText("添加" + title);
		}
		else tiliteText.setText(title + "详情");
		imgHistory = (ImageView) findViewById(R.id.top_img_history);
		imgHistory.setVisibility(View.GONE);
		imgHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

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
	
	/**
	 * Collects the user and group codes from SPUtil plus the typed reason, adds the fields that
	 * depend on the kind, and posts them to HttpUrl.addApply(position).
	 */
	private void addInfor()
	{
		RequestParams params = new RequestParams();
		params.put("usercode", SPUtil.getStringValue(this, "usercode"));
		params.put("useracode", SPUtil.getStringValue(this, "useracode"));
		params.put("reason", applyText.getText());
		params.put("groupid", SPUtil.getStringValue(this, "groupid"));
		// Kinds 0, 3 and 5 need both times, else nothing is sent. Position 0 adds hosday
		// "1", and position 3 adds start and end places.
		if(position == 0 || position == 3 || position == 5 )
		{
			// Both fields must be non-null and non-empty. Otherwise a toast is shown and the
			// method returns before any request is made.
			if(applyStartTime.getText()!=null && applyEndTime.getText()!=null 
				&& applyStartTime.getText().length() > 0 && applyEndTime.getText().length() > 0)
			{
				params.put("startdatetime", applyStartTime.getText());
				params.put("enddatetime", applyEndTime.getText());
			}
			else 
			{
				Toast.makeText(this, "时间不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if(position == 0)
			{
				params.put("hosday", "1");
			}
			else if(position == 3)
			{
				params.put("startplace", applyAddress.getText());
                params.put("endplace", applyEndAddress.getText());
			}
		}
		// Chooses how the type is sent. Kind 0 sends lowercase "type" from showTply, but only when
		// the type field has text. Kinds 2, 3 and 5 send no type. Every other kind sends "Type"
		// set to the screen title; kind 1, for example, sends Type=title.
		if(position != 2 && position != 3 && position != 5)
		{
			if(position == 0)
			{
				if(applyTplyEt.getText()!=null && applyTplyEt.length() > 0)
				{
					Log.e("t",showTply.getTply());
					params.put("type", showTply.getTply());
				}
			}
			else 
			{
				params.put("Type", title);
			}
		}

        Log.e("p", HttpUrl.addApply(position));
        Log.e("p", params.toString());
		AsyncHttpUtil.post(HttpUrl.addApply(position), params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				// The response bytes are decoded with the platform's default charset.
				String josnString = new String(arg2);
				try {
					// Only result "0" closes the form. Any other result, or a body that is not
					// JSON, leaves the form open with nothing shown to the user.
					if("0".equals(new JSONObject(josnString).optString("result")))
					{
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) 
			{
				// On a network failure the form stays open so the user can submit again.
				Log.e("aa", "a");
				Toast.makeText(ApplyDetailActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
				
			}
		});
	}
}
