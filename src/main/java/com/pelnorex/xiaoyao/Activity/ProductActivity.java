/*
 * Loads the user's product list from the server on create and shows it in a pull-to-refresh list.
 * The first request replaces products and builds the adapter. Each pull-up then posts the same
 * usercode with the current page number and appends the returned items to products. pageNow is
 * shared by both requests and grows by one per accepted page, so a failed or rejected request
 * leaves it unchanged for the next pull. fillData can swap in an adapter over an exact-name subset
 * of products.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelnorex.xiaoyao.Adapter.ProductAdapter;
import com.pelnorex.xiaoyao.Bean.ProductListBean;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.pelnorex.xiaoyao.util.TopBar;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Shows the product list from a request on create; pulling up requests the next page and appends
 * its items.
 */
public class ProductActivity extends Activity {

    private ListView        lv;
    private List<ProductListBean.Product> products;
    private ProductAdapter  adapter;
    /**
     * Next page to ask for. Once the first page arrives it is 2, so the first pull-up posts
     * pageNow=2, and an accepted answer moves it to 3.
     */
    private int             pageNow      = 1;                                         // 设置初始化页码为1
    private PullToRefreshListView pfv;
    private AssetManager    am;
    private EditText        et_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.product);
        initView();
        initData();
        // Hidden right after initView finds it, so the list starts unfiltered.
        et_search.setVisibility(View.GONE);
    }

    /**
     * Builds a new adapter over the products whose pName equals search, or over products itself
     * for a null or empty search. The subset is a new list, so later appends by loadData go to
     * products and not to it.
     */
    protected void fillData(String search) {
        List<ProductListBean.Product> temp = new ArrayList();
        if (!TextUtils.isEmpty(search)) {
            temp.clear();
            for (ProductListBean.Product product : products) {
                String pName = product.pName;
                Log.e("产品名字", pName);
                // equals makes the match exact and case-sensitive, so a partial name selects
                // nothing.
                if (pName.equals(search)) {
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
        TopBar topBar = (TopBar) findViewById(R.id.topbar);
        topBar.SetImg(false, false, "产  品");
        topBar.setOnTopBarClickListener(new TopBar.TopBarClickListener() {
            @Override
            public void rightImgClick() {
            }

            @Override
            public void leftImgClick() {
                finish();
            }
        });
        et_search = (EditText) findViewById(R.id.et_search);
        pfv = (PullToRefreshListView) findViewById(R.id.listview);
        // Only the pull-up gesture is enabled, and that is the one wired to moreData below.
        pfv.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
    }

    private void initData() {
        products = new ArrayList<ProductListBean.Product>();
        RequestParams params = new RequestParams();
        params.put("usercode", SPUtil.getStringValue(this, "usercode"));
        params.put("pageNow", pageNow);
        AsyncHttpUtil.post(HttpUrl.product_http, params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                //解析返回的JSON字符串
                String josnString = new String(responseBody);
                ProductListBean bean = new Gson().fromJson(josnString, ProductListBean.class);
                // Any other result code leaves pageNow, products and the empty adapter as they
                // were.
                if (bean.result == 0) {
                    // 0代表成功
                    pageNow++;
                    // products now points at the server's list, which loadData later appends to;
                    // the adapter is rebuilt over it.
                    products = bean.list;
                    adapter = new ProductAdapter(products, ProductActivity.this);
                    pfv.setAdapter(adapter);
                    for (ProductListBean.Product product : products) {
                        Log.e("产品名字; ", product.pName);
                    }
                }
            }
        });
        // The request is asynchronous, so this line runs before onSuccess: the list starts with an
        // empty adapter, which onSuccess replaces with one over the page it gets.
        adapter = new ProductAdapter(products, this);
        pfv.setAdapter(adapter);
        pfv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                moreData();
            }
        });
    }

    protected void moreData() {
        loadData(true);
    }

    protected void refreshData() {
        loadData(false);
    }

    /**
     * Requests page pageNow and appends its items; pageNow advances only when the page arrives, and
     * the pull indicator ends with the answer.
     */
    private void loadData(final boolean flag) {
        try {
            RequestParams params = new RequestParams();
            params.put("usercode", SPUtil.getStringValue(this, "usercode"));
            params.put("pageNow", pageNow);
            AsyncHttpUtil.post(HttpUrl.product_http, params, new AsyncHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                      Throwable error) {
                    // pageNow is not advanced on failure, so the next pull-up asks for the same
                    // page again.
                    pfv.onRefreshComplete();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    ProductListBean bean = new Gson().fromJson(new String(responseBody), ProductListBean.class);
                    if (bean.result == 0) {
                        pageNow++;
                        // Appends to products, the list the adapter was built over in initData's
                        // success handler, then asks the adapter to redraw.
                        products.addAll(bean.list);
                        adapter.notifyDataSetChanged();
                    }
                    // Ended whatever the result code, so a rejected page also stops the pull
                    // indicator.
                    pfv.onRefreshComplete();
                }
            });
        } catch (Exception e) {
            // Only exceptions from building and sending the request land here; the callbacks run
            // later, outside this try.
            e.printStackTrace();
        }
    }
}
