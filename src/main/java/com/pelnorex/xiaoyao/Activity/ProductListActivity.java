/*
 * Pages through the product list with GET requests carrying curPage. Each page is merged into one
 * adapter according to state: the first answer creates the adapter, a refresh replaces its rows,
 * and a load-more appends them. refreshData and loadMoreData set curPage and state just before
 * getDataFromServer, and its callbacks read both again, rolling curPage back when a load-more
 * fails. Tapping a row opens the detail screen. When the screen was started with the "addproduct"
 * extra true, the tap instead returns the product to the caller and closes.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelnorex.xiaoyao.Adapter.ProductAdapter;
import com.pelnorex.xiaoyao.Bean.ProductListBean;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.PullSeting;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.pelnorex.xiaoyao.util.TopBar;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ProductListActivity extends Activity {

    //获得全部数据
    private static final int   STATE_NORMAL  = 0;
    //从第一页开始刷新数据
    private static final int   STATE_REFREH  = 1;
    //下一页数据
    private static final int   STATE_MORE    = 2;
    private PullSeting         text;
    //设置初始化页码为1
    private int                curPage       = 1;
    //设置加载方式
    private int                state         = STATE_NORMAL;
    private ProductAdapter     adapter;
    private PullToRefreshListView pfv;
    //适配器的数据源
    private List<ProductListBean.Product> products      = new ArrayList<>();
    /**
     * True when launched with "addproduct". It decides whether a tapped product opens the detail
     * screen or is returned as this activity's result.
     */
    private boolean flag;
    private EditText           mSearch;
    private ListView           lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_product_list);
        Intent intent = getIntent();
        flag = intent.getBooleanExtra("addproduct", false);
        topBarInit();
        initView();
        getDataFromServer();
        // Hidden after setup, while the asynchronous request above may still be in flight.
        mSearch.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the adapter over the products whose pName exactly equals search, or over products
     * for a null or empty search. Only the rows held in products at the time of the call are
     * searched.
     */
    protected void fillData(String search) {
        List<ProductListBean.Product> temp = new ArrayList();
        if (!TextUtils.isEmpty(search)) {
            temp.clear();
            for (ProductListBean.Product product : products) {
                if (product.pName.equals(search)) {
                    temp.add(product);
                }
            }
            adapter = new ProductAdapter(temp, this);
            pfv.setAdapter(adapter);
        } else {
            adapter = new ProductAdapter(products, this);
            pfv.setAdapter(adapter);
        }
    }

    private void initView() {
        mSearch = (EditText) findViewById(R.id.et_search);
        pfv = (PullToRefreshListView) findViewById(R.id.listview);
        TopBar topBar = (TopBar) findViewById(R.id.topbar);
        // Only pull-up is enabled, so loadMoreData is the handler the list triggers; refreshData
        // runs only if the mode also allows pull-down.
        pfv.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        // 设置刷新事件监听器
        pfv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // 下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData();
            }

            // 上拉刷新
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMoreData();
            }
        });
        pfv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list counts its header row as position 0, so positions are
                // offset by one: position 3 maps to the adapter's row 2.
                int realPostion = position - 1;
                // Rejects a tap on the header, which gives -1, and any position past the adapter's
                // last row.
                if (realPostion>-1 && realPostion<adapter.getCount()) {
                    ProductListBean.Product product = adapter.getItem(realPostion);
                    if (product != null) {
                        Intent intent = new Intent(ProductListActivity.this,
                                ProductDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("product", product);
                        intent.putExtras(bundle);
                        if (product != null) {
                            if (!flag) {
                                startActivity(intent);
                            } else {
                                // The caller reads the product from the "product" extra of this intent.
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }
                }
            }
        });
    }

    // 刷新数据的方法 刷新数据的实现
    protected void refreshData() {
        // Back to page 1; showData then clears the adapter and refills it with that page.
        curPage = 1;
        state = STATE_REFREH;
        getDataFromServer();
    }

    // 加载更多数据的方法
    protected void loadMoreData() {
        // The page number is advanced before the request; a failed request rolls it back, an empty
        // page does not.
        curPage++;
        // Example: with curPage 3 a pull-up asks for page 4. On failure or a nonzero result it
        // returns to 3.
        state = STATE_MORE;
        getDataFromServer();
    }

    private void getDataFromServer() {
        RequestParams params = new RequestParams();
        params.put("useracode", SPUtil.getStringValue(this, "useracode"));
        params.put("pageNow", curPage);
        // Unlike the POST in the other product screen, this is a GET to product_list_http with the
        // page number sent as pageNow.
        AsyncHttpUtil.get(HttpUrl.product_list_http, params, new AsyncHttpResponseHandler() {

            //加载问题
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                // The toast shows the server's error body as text, or an empty string when no body
                // came back.
                String json = responseBody != null ? new String(responseBody) : "";
                Toast.makeText(ProductListActivity.this, json, Toast.LENGTH_SHORT).show();
                // Only a load-more has advanced curPage. A refresh already reset it to 1, and the
                // first load never changed it.
                if (state == STATE_MORE) {
                    curPage--;
                }
                pfv.onRefreshComplete();
            }

            //加载数据成功
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String json = new String(responseBody);
                ProductListBean productBean = new Gson().fromJson(json, ProductListBean.class);
                if (productBean.result == 0) {
                    // products holds only the page just received, and showData merges it into the
                    // adapter according to state; a tap reads the adapter's rows.
                    products = productBean.list;
                    // A null or empty page leaves the adapter untouched, so the rows already shown
                    // stay.
                    if (products != null && products.size() > 0) {
                        showData();
                    } else {
                        Toast.makeText(ProductListActivity.this,
                                "没有更多数据了...",
                                Toast.LENGTH_LONG)
                                .show();
                        // showData is skipped on this path, so the pull indicator is ended here.
                        pfv.onRefreshComplete();
                    }
                } else {
                    // A nonzero result is handled like a failure, but without a toast.
                    if (state == STATE_MORE) {
                        curPage--;
                    }
                    pfv.onRefreshComplete();
                }

            }
        });
    }

    //填充更多数据
    protected void showData() {
        // Reads products, the page just received, and state, which the caller set before sending
        // the request.
        switch (state) {
            case STATE_NORMAL:
                // The first answer creates the adapter over products. No pull is in progress to
                // end, so it returns at once.
                if (adapter == null) {
                    adapter = new ProductAdapter(products, this);
                    pfv.setAdapter(adapter);
                    return;
                }
                // Reached when a normal load runs with an adapter already present; it only redraws
                // and does not read the new products list.
                adapter.notifyDataSetChanged();
                break;
            case STATE_REFREH:
                // Replaces every row with the new page and scrolls back to the top.
                adapter.clearData();
                adapter.addData(products);
                pfv.getRefreshableView().setSelection(0);
                pfv.onRefreshComplete();
                break;
            case STATE_MORE:
                // Inserting at the current size appends. Example: with 10 rows and a 10-item page,
                // the items go in at index 10 and the list then scrolls to position 20.
                adapter.addData(adapter.getDatas().size(), products);
                pfv.getRefreshableView().setSelection(adapter.getDatas().size());
                pfv.onRefreshComplete();
                break;
        }
    }

    private void topBarInit() {
        TextView tiliteText = (TextView) findViewById(R.id.top_bar_name);
        tiliteText.setText("产品");

        ImageView imgHistory = (ImageView) findViewById(R.id.top_img_history);
        // The shared title bar's history icon is hidden on this screen too.
        imgHistory.setVisibility(View.GONE);

        ImageView imgBack = (ImageView) findViewById(R.id.top_back_img);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish without setResult, so a caller waiting for a product receives
                // RESULT_CANCELED.
                finish();
            }
        });
    }
}
