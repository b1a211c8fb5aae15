/*
 * Builds a new market activity request from a form and posts it to the server. The type comes from
 * MarketActionTypeActivity, started with addstate true, and its code and name come back through
 * onActivityResult. The start and end times are written into their fields by
 * DateTimePickDialogUtil. On save, fillData reads all inputs, six required values are checked in
 * order, and the rest are sent as they stand.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.byl.testdate.widget.DateView;
import com.pelnorex.xiaoyao.Bean.ActionTypeBean;
import com.pelnorex.xiaoyao.Bean.ActionTypeName;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.DateTimePickDialogUtil;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.pelnorex.xiaoyao.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;

/**
 * 新建市场活动
 */
public class AddMarketActionActivity extends Activity {

    private ImageView imgHistory;
    private EditText etName;
    private TextView tiliteText;
    private ImageView imgBack;
    private RelativeLayout layout;
    private TextView tv_right_title;
    private PopupWindow popupWindow;
    private List<ActionTypeName.Type> types;
    private Button btn;
    private EditText etContent;
    private EditText etMoney;
    private EditText etRemark;
    private EditText etShouru;
    private EditText etType;
    private String addr;
    private String content;
    private String name;
    private String money;
    private EditText etAddr;
    private String remark;
    private ImageView iv_type;
    private Button confirm;
    /**
     * Set only from the type picker's result and never cleared by fillData, so a chosen type
     * survives edits to the other fields.
     */
    private String typecode;
    private String typename;
    private String applyPerson;
    private DateView dateView;
    /**
     * Initial values handed to the date-time dialogs when a time field is tapped.
     */
    private String initStartDateTime = "2016年9月3日 14:44"; // 初始化开始时间
    private String initEndDateTime = "2016年10月23日 17:44"; // 初始化结束时间
    private EditText etStartDate;
    private EditText etEndDate;
    private String start_time;
    private String end_time;
    private EditText etApplyPeople;
    private String shouru;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_market_action);
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        dateView = new DateView(inflater);
        topBarInit();
        init();

    }

    private void init() {
        etType = (EditText) findViewById(R.id.et_type);
        etShouru = (EditText) findViewById(R.id.et_shouru);
        iv_type = (ImageView) findViewById(R.id.iv_type);
        etName = (EditText) findViewById(R.id.et_name);
        etAddr = (EditText) findViewById(R.id.et_addr);
        etStartDate = (EditText) findViewById(R.id.et_start_time);
        etEndDate = (EditText) findViewById(R.id.et_end_time);
        etContent = (EditText) findViewById(R.id.et_content);
        etMoney = (EditText) findViewById(R.id.et_money);
        etRemark = (EditText) findViewById(R.id.et_remark);
        // Each tap builds a new dialog seeded with the fixed initial time. The dialog writes the
        // picked value into the tapped field, and fillData later reads it as text.
        etStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                        AddMarketActionActivity.this, initStartDateTime);
                dateTimePicKDialog.dateTimePicKDialog(etStartDate);
            }
        });
        etEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                        AddMarketActionActivity.this, initEndDateTime);
                dateTimePicKDialog.dateTimePicKDialog(etEndDate);
            }
        });
        iv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddMarketActionActivity.this,MarketActionTypeActivity.class);
                // The picker is started with request code 1; onActivityResult does not check this
                // code.
                intent.putExtra("addstate", true);
                startActivityForResult(intent,1);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result with data is treated as a type choice: the Serializable under "stateBean"
        // gives the code for the request and the name for the field. A result without data leaves
        // the previous type in place.
        if (data != null){
            Bundle extras = data.getExtras();
            ActionTypeBean.ActionType action = (ActionTypeBean.ActionType) extras.getSerializable("stateBean");
            typecode = action.getTypecode();
            typename = action.getTypename();
            etType.setText(typename);
        }
    }

    private void topBarInit() {
        tiliteText = (TextView) findViewById(R.id.top_bar_name);
        tv_right_title = (TextView) findViewById(R.id.tv_right_title);
        tiliteText.setText("活动申请");
        imgHistory = (ImageView) findViewById(R.id.top_img_history);
        imgHistory.setVisibility(View.GONE);//隐藏右边的小图标
        tv_right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inputs are read fresh on each save tap before validation, so the checks see the
                // current screen.
                fillData();
                // Checks run in order and stop at the first missing value. Cost, income and remark
                // are optional and may be sent as empty strings.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(AddMarketActionActivity.this, "请填写活动名称!");
                }else if (TextUtils.isEmpty(typecode)){
                    ToastUtils.show(AddMarketActionActivity.this, "请选择活动类型!");
                }else if (TextUtils.isEmpty(addr)){
                    ToastUtils.show(AddMarketActionActivity.this, "请填写活动地点!");
                }
                else if (TextUtils.isEmpty(start_time)){
                    ToastUtils.show(AddMarketActionActivity.this, "请填写活动开始时间!");
                }
                else if (TextUtils.isEmpty(end_time)){
                    ToastUtils.show(AddMarketActionActivity.this, "请填写活动结束时间!");
                }else if (TextUtils.isEmpty(content)){
                    ToastUtils.show(AddMarketActionActivity.this, "请填写活动内容!");
                }else {
                    RequestParams params = new RequestParams();
                    params.put("aActivityname",name);
                    params.put("typecode",typecode);
                    params.put("aPlace", addr);
                    params.put("aStartdatetime",start_time);
                    params.put("aEnddatetime", end_time);
                    params.put("groupid", SPUtil.getStringValue(AddMarketActionActivity.this,"groupid"));
                    params.put("useracode", SPUtil.getStringValue(AddMarketActionActivity.this,"useracode"));
                    params.put("aContent", content);
                    // Cost and income are sent as the trimmed text; no numeric check is made here.
                    params.put("aExpectedcost",money+"");
                    params.put("aExpectedincome",shouru+"");
                    params.put("remark", remark);
                    params.put("usercode", SPUtil.getStringValue(AddMarketActionActivity.this,"usercode"));

                    // Posted as form parameters; the user and group values come from SPUtil
                    // storage.
                    AsyncHttpUtil.post(HttpUrl.crm_action_add_http,params,
                            new AsyncHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                    // The response body is not read, so any reply that reaches
                                    // onSuccess counts as a saved activity. It opens
                                    // MarketActionActivity with add_action set to 1 and closes
                                    // this screen.
                                    Intent intent = new Intent(AddMarketActionActivity.this,MarketActionActivity.class);
                                    intent.putExtra("add_action",1);
                                    startActivity(intent);
                                    finish();
                                    ToastUtils.show(AddMarketActionActivity.this, "添加活动成功!");
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                    // Logs the server body when there is one, and otherwise the
                                    // exception, then tells the user the save failed.
                                    Log.e("添加新活动错误信息",responseBody != null ? new String(responseBody) : String.valueOf(error));
                                    ToastUtils.show(AddMarketActionActivity.this, "添加活动失败!");

                                }
                            });
                }
            }
        });
        imgBack = (ImageView) findViewById(R.id.top_back_img);
        imgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Every value is trimmed, so fields holding only spaces fail the required checks.
     */
    protected void fillData() {
        name = etName.getText().toString().trim();
        addr = etAddr.getText().toString().trim();
        content = etContent.getText().toString().trim();
        money = etMoney.getText().toString().trim();
        remark = etRemark.getText().toString().trim();
        start_time = etStartDate.getText().toString().trim();
        end_time = etEndDate.getText().toString().trim();
        shouru = etShouru.getText().toString().trim();
    }
}
