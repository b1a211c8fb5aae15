/*
 * Loads the list of business stages with a parameterless POST and shows each stage as a row with a
 * coloured badge, its code and its name. When the screen is opened with the extra addstate set to
 * true, tapping a row returns that stage as "stateBean" with RESULT_OK and closes the screen.
 * Otherwise taps have no effect. The top bar shows only the title.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnorex.xiaoyao.Bean.BusinessSateBean;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.RoundAngleImageView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;

/*
    业务状态列表
 */
public class BusinessStateActivity extends Activity {

    private TextView tiliteText;    //顶部栏标题
    private TextView tv_right_title;//确定按钮
    private ImageView imgHistory;   // 新建
    private ImageView imgBack;      // 返回键

    private ListView lv;
    /**
     * Set only when a load succeeds. Before that the list has no adapter and no rows to tap, so
     * the click handler never reads it unset.
     */
    private List<BusinessSateBean.StateBean> list; // 请求返回

    /**
     * True when a caller opened this screen to pick a stage.
     */
    private boolean addstate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_state_list);
        addstate = getIntent().getBooleanExtra("addstate", false);
        lv = (ListView) findViewById(R.id.lv_state);
        topBarInit();
        loadData();
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        AsyncHttpUtil.post(HttpUrl.crm_bus_state_http,params,new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
               BusinessSateBean bean = new Gson().fromJson(new String(bytes),BusinessSateBean.class);
                list = bean.getList();
                // Each successful response installs a new adapter over the new list.
                lv.setAdapter(new StateAdapter(list));
            }
        });

        // Registered right after the request is posted, before any response arrives. A plain
        // ListView has no header row, so position i indexes list directly.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                BusinessSateBean.StateBean stateBean = list.get(i);
                bundle.putSerializable("stateBean", stateBean);
                intent.putExtras(bundle);
                // When addstate is false, the intent built above is simply dropped.
                if (addstate){
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    // 顶部栏
    private void topBarInit() {
        tiliteText = (TextView) findViewById(R.id.top_bar_name);
        tv_right_title = (TextView) findViewById(R.id.tv_right_title);
        tiliteText.setText("业务状态");
        tv_right_title.setVisibility(View.GONE);
        imgHistory = (ImageView) findViewById(R.id.top_img_history);
        imgHistory.setVisibility(View.GONE);
        imgBack = (ImageView) findViewById(R.id.top_back_img);
        // The back icon is hidden. The system back key still closes the screen, and the caller
        // then gets RESULT_CANCELED with no data.
        imgBack.setVisibility(View.GONE);
    }


    class StateAdapter extends BaseAdapter {

        private List<BusinessSateBean.StateBean> beans;
        /**
         * The badge colour is picked by row index from this table of eight colour resources.
         */
        private int[] textColor = new int[]{R.color.login_bg, R.color.bule_big, R.color.green, R.color.bar_huang_color,R.color.ban_rea,
        R.color.ranking_list_one_color, R.color.frame_text, R.color.green_Dark};

        public StateAdapter(List<BusinessSateBean.StateBean> beans) {
            this.beans = beans;
        }

        @Override
        public int getCount() {
            return beans.size();
        }

        @Override
        public Object getItem(int i) {
            return beans.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is just the position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call; the recycled view passed in is not reused.
            view = View.inflate(BusinessStateActivity.this, R.layout.activity_business_state, null);
            RoundAngleImageView bg = (RoundAngleImageView) view.findViewById(R.id.photoView);
            TextView number = (TextView) view.findViewById(R.id.tv_1);
            TextView content = (TextView) view.findViewById(R.id.tv1);
            // getColor turns the colour resource id into an ARGB value for the badge background.
            bg.setBackgroundColor(getResources().getColor(textColor[i]));
            BusinessSateBean.StateBean stateBean = beans.get(i);
            content.setText(stateBean.getStagename());
            number.setText(stateBean.getStagecode());
            return view;
        }
    }
}
