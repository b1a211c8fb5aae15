/*
 * Shows the goods for the useracode stored in SPUtil as a paged list, loading more rows when the
 * list is pulled up from its end and opening a detail screen for a tapped row. onCreate builds the
 * top bar and the list, requests the first page through Infor, and makes the pull-up listener call
 * Infor again. Infor posts the stored user code and the current page number, appends the parsed
 * beans to InforList, and advances page only when rows arrive. InforList is shared by the adapter
 * and the click handler, so a tap indexes into the same rows the list shows.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelnorex.xiaoyao.Adapter.MyGoodsListAdapter;
import com.pelnorex.xiaoyao.Bean.MyGoodsListBean;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.PullSeting;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGoodsListActivity extends Activity {

    private TextView tiliteText;
    private ImageView imgBack;
    private ImageView imgHistory;

    //上拉刷新加载
    private PullToRefreshListView mListView;
    private MyGoodsListAdapter myGoodsListAdapter;
    /**
     * Rows build up across pages and are never cleared; the adapter is built on this same list, so
     * rows appended here appear once the adapter is notified.
     */
    private List<MyGoodsListBean> InforList = new ArrayList<MyGoodsListBean>();
    private PullSeting sting;
    private MyGoodsListBean myGoodsListBean;
    /**
     * Next page number to request, starting at 1; it moves only after a non-empty page, so a
     * failed or empty pull asks for the same page again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_goods_list_activity);

        topBarInit();

        /**页面主代码**/
        mListView = (PullToRefreshListView)this.findViewById(R.id.my_goods_list);

        // Requests page 1 before the listeners are set; the response arrives asynchronously, after
        // onCreate has finished.
        Infor(true);
        //刷新模式
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        sting = new PullSeting(mListView);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Infor(false);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shifts the list position back by one before indexing InforList: position 1 opens
                // InforList.get(0), while position 0 or any position past the loaded rows is
                // ignored.
                int  pos = position -1;
                if(pos >-1 && pos < InforList.size()) {
                    MyGoodsListBean myGoodsListBean = InforList.get(pos);
                    if (myGoodsListBean != null) {
                        Intent intent = new Intent(MyGoodsListActivity.this, MyGoodsDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The detail screen receives the goods id under the key "id".
                        bundle.putString("id", myGoodsListBean.getGoodsId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * Posts the stored useracode and the current page, then on success appends the returned rows;
     * every path ends the pull indicator except an empty first page, which hides the list instead.
     */
    private void Infor(Boolean refresh) {
        RequestParams params = new RequestParams();
        params.put("useracode", SPUtil.getStringValue(MyGoodsListActivity.this, "useracode"));
        params.put("pageNow", page);

        AsyncHttpUtil.post(HttpUrl.MyGoodsList, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                // Decodes the body with the platform default charset.
                String josnString = new String(responseBody);
                try {
                    JSONObject jo = new JSONObject(josnString);
                    // Any result other than "0" leaves the list, adapter and page unchanged and only
                    // ends the pull.
                    if ("0".equals((jo.optString("result"))))
                    {

                    JSONArray ja = jo.optJSONArray("list");
                    if (ja != null && ja.length() > 0) {
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject storeObject = ja.getJSONObject(i);
                            // Each JSON object becomes one bean; the field keeps only the last
                            // bean parsed.
                            myGoodsListBean = new MyGoodsListBean(storeObject);
                            InforList.add(myGoodsListBean);
                        }
                        // The first non-empty page creates and attaches the adapter. Later pages
                        // reuse it and notify it so the appended rows show. Both end the pull
                        // animation.
                        if (myGoodsListAdapter == null) {
                            myGoodsListAdapter = new MyGoodsListAdapter(MyGoodsListActivity.this, InforList);
                            mListView.setAdapter(myGoodsListAdapter);
                            mListView.onRefreshComplete();
                        } else {
                            mListView.onRefreshComplete();
                            myGoodsListAdapter.notifyDataSetChanged();
                        }
                        // Example: after page 1 returns rows, page becomes 2, so the next pull
                        // sends pageNow 2.
                        page++;
                    } else if (page == 1) {
                        // A missing or empty first page hides the list view; an empty later page
                        // (the end) only ends the pull.
                        mListView.setVisibility(View.GONE);
                    } else {
                        mListView.onRefreshComplete();
                    }
                } else {
                    mListView.onRefreshComplete();
                }
                } catch (JSONException e) {
                    // A body that is not valid JSON is logged and the pull ends, leaving the rows
                    // and page as they were.
                    e.printStackTrace();
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                // A network or HTTP failure ends the pull and shows a short toast; page is
                // unchanged, so the next pull asks for the same page.
                mListView.onRefreshComplete();
                Toast.makeText(MyGoodsListActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

     //初始化头部信息
    private void topBarInit()
    {
        tiliteText = (TextView) findViewById(R.id.top_bar_name);
        tiliteText.setText("我的物料");
        imgHistory = (ImageView) findViewById(R.id.top_img_history);
        // The history icon is hidden and its click handler is empty.
        imgHistory.setVisibility(View.GONE);
        imgHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        imgBack = (ImageView) findViewById(R.id.top_back_img);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon closes this screen.
                MyGoodsListActivity.this.finish();
            }
        });
    }
}
