/*
 * Shows one market activity in edit fields. The `Market` object comes from the intent extra
 * `market`, which the list screen puts there. `topBarInit` sets up the bar, then `init` binds each
 * field and copies the object's values into it.
 */
package com.pelnorex.xiaoyao.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnorex.xiaoyao.Bean.MarketListBean;
import com.pelnorex.xiaoyao.Bean.MarketListBean.Market;
import com.pelnorex.xiaoyao.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 活动详情
 */
public class MarketActionDetailActivity extends Activity{
	
	private TextView tiliteText;
	private ImageView imgBack,imgHistory;
	/**
	 * When this is null, every field keeps its layout default.
	 */
	private MarketListBean.Market market;
	private EditText etName,// 活动名称
	etType,// 活动类型
	etAddr,// 活动地址
	etDate,// 开始日期
	etApplyName,//申请人
	etContent,// 工作开展的内容和安排
	etState,// 参与名单是否已经经过审批
	etSchedule,// 日程
	etPlanMoney,// 计划费用
	etComment;// 备注
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_market_action_detail);
		topBarInit();
		Intent intent= getIntent();
		market=(Market) intent.getExtras().getSerializable("market");
		init();
	}
	private void init(){
		etName = (EditText) findViewById(R.id.et_name);
		etType = (EditText) findViewById(R.id.et_type);
		etAddr = (EditText)findViewById(R.id.et_addr);
		etDate = (EditText)findViewById(R.id.et_date);
		etApplyName = (EditText)findViewById(R.id.et_apply_name);
		etContent = (EditText)findViewById(R.id.et_content);
		etState = (EditText)findViewById(R.id.et_check_state);
		etSchedule = (EditText)findViewById(R.id.et_action_schedule);
		etPlanMoney = (EditText)findViewById(R.id.et_plan_money);
		etComment = (EditText)findViewById(R.id.et_comment);
		if (market != null) {//赋值
			etName.setText(market.aActivityname);
			etType.setText(market.typename);
			etAddr.setText(market.aPlace);

			// Formatted like the list screen: epoch milliseconds shown as `yyyy-MM-dd`.
			Date date = new Date(market.aStartdatetime);
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			etDate.setText(df.format(date));
			etApplyName.setText(market.aExecutor);
			// The boolean becomes a reviewed or not-reviewed label instead of true or false.
			if (market.aExamine) {
				etState.setText("已审核");
			}else {
				etState.setText("未审核");
			}
			etSchedule.setText(market.statusName);
			// The cost number is turned into text with `String.valueOf`.
			etPlanMoney.setText(String.valueOf(market.aExpectedcost));
			etComment.setText(market.remark);
			etContent.setText(market.processContent);
		}
	}

	private void topBarInit() {
		tiliteText = (TextView) findViewById(R.id.top_bar_name);
		tiliteText.setText("活动详情");
		imgHistory = (ImageView) findViewById(R.id.top_img_history);
		// The add icon is hidden, so back is the only bar action here.
		imgHistory.setVisibility(View.GONE);
		imgBack = (ImageView) findViewById(R.id.top_back_img);
		imgBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
