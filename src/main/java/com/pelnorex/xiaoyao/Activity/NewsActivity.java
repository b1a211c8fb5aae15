/*
 * Shows three tabs of notices (company, department, other) in one pull-to-refresh list, with a
 * detail panel that replaces the list when a row is tapped. Each tab label click resets paging,
 * records the tab in normal and calls that tab's loader, which GETs one page from
 * HttpUrl.news_http. The response goes to the matching show method. The fields page and refresh,
 * shared by all three tabs, decide whether that page replaces the list with a fresh adapter or is
 * appended to the current one. Pulling up calls loadMoreData, which raises page, switches refresh
 * to more and reloads the active tab; loadFailed and noNotices end the refresh spinner.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelnorex.xiaoyao.Adapter.MessageAdapter;
import com.pelnorex.xiaoyao.Bean.MessageListBean;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.quickadapter.BaseAdapterHelper;
import com.pelnorex.xiaoyao.quickadapter.QuickAdapter;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.pelnorex.xiaoyao.util.TimeFormatUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;

public class NewsActivity extends Activity {

	private RelativeLayout rlDetail;
	private TextView title;
	private TextView content;
	private TextView date;
	private Button back;

	private TextView tiliteText;
	private ImageView imgHistory;
	private ImageView imgBack;
	/**
	 * Tab identifiers stored in normal; each equals the nTypeid its loader sends (company 1,
	 * department 2, other 3).
	 */
	private final int ID_COMPANY = 1;
	private final int ID_DEPAERMENT = 2;
	private final int ID_OTHER = 3;

	private TextView conpanyTextView;
	private ImageView conpanyImage;

	private TextView departmentText;
	private ImageView dImageView;

	private TextView otherTextView;
	private ImageView oImageView;

	private PullToRefreshListView pfv;
	/**
	 * Active tab, read by the pull-up listener to pick which loader fetches the next page; starts
	 * at the company tab, which onCreate loads first.
	 */
	private int normal = ID_COMPANY;
	/**
	 * 1-based page number sent as pageNow: reset to 1 on every tab click, raised by loadMoreData,
	 * lowered again by loadFailed when a pull-up request fails.
	 */
	private int page = 1;
	/**
	 * Reply mode: state_normal makes the next response build a new adapter, more makes it append
	 * to the existing one; only loadMoreData sets more and only tab clicks set it back.
	 */
	private final int state_normal = 1;
	private final int more = 2;
	private int refresh = state_normal;

	private MessageAdapter adapter;
	/**
	 * One adapter per tab, created by its show method in state_normal and reused in more; the
	 * tab's item click handler reads rows from it.
	 */
	private QuickAdapter<MessageListBean.Message> deptAdapter;
	private QuickAdapter<MessageListBean.Message> companyAdapter;
	private QuickAdapter<MessageListBean.Message> otherAdapter;
	/**
	 * Holds only the most recent page per tab, overwritten on each successful response; in more
	 * mode the show methods append this page to the adapter.
	 */
	private List<MessageListBean.Message> msgCompanys;
	private List<MessageListBean.Message> msgDepartMents;
	private List<MessageListBean.Message> msgOthers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_activity);

		// init must run before any load or listener setup, because the callbacks and click
		// handlers use the views it looks up.
		topBarInit();
		init();
		loadCompanyData();
		OnClick();
		// The company tab is shown first, so its row handler is installed now; the other tabs
		// install their own when clicked.
		onCompItemClick();
	}

	/** 公司公告 */
	private void loadCompanyData() {
		// Query is the useracode kept in shared preferences, type 1 and the current page.
		RequestParams params = new RequestParams();
		params.put("useracode", SPUtil.getStringValue(this, "useracode"));
		params.put("nTypeid", 1);
		params.put("pageNow", this.page);
		AsyncHttpUtil.get(HttpUrl.news_http, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {
						Log.e("公司公告错误信息", arg2 != null ? new String(arg2)
								: String.valueOf(arg3));
						loadFailed();
					}

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						// The body is decoded with the platform default charset; a result other
						// than 0 is handled like a network failure.
						String json = new String(arg2);
						MessageListBean messageBean = new Gson().fromJson(json,
								MessageListBean.class);
						if (0 == messageBean.getResult()) {
							msgCompanys = messageBean.getList();
							// A null or empty list goes to noNotices, which clears the list only
							// when this was a tab switch, not a pull-up.
							if (msgCompanys == null || (msgCompanys.size() <= 0)) {
								noNotices();
							} else {
								showCompanyData();
							}
						} else {
							loadFailed();
						}
					}
				});
	}

	/** 部门公告 */
	private void loadDepartData() {
		// Same flow as loadCompanyData with type 2, filling msgDepartMents and showing it through
		// showDeptData.
		RequestParams params = new RequestParams();
		params.put("useracode", SPUtil.getStringValue(this, "useracode"));
		params.put("nTypeid", 2);
		params.put("pageNow", this.page);
		AsyncHttpUtil.get(HttpUrl.news_http, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {
						Log.e("部门公告错误信息", arg2 != null ? new String(arg2)
								: String.valueOf(arg3));
						loadFailed();
					}

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						String json = new String(arg2);
						MessageListBean messageBean = new Gson().fromJson(json,
								MessageListBean.class);
						if (0 == messageBean.getResult()) {
							msgDepartMents = messageBean.getList();
							if (msgDepartMents == null || msgDepartMents.size() <= 0) {
								noNotices();
							} else {
								showDeptData();
							}
						} else {
							loadFailed();
						}
					}
				});
	}

	/** 其他 */
	private void loadOther() {
		// Same flow as loadCompanyData with type 3, filling msgOthers and showing it through
		// showOtherData.
		RequestParams params = new RequestParams();
		params.put("useracode", SPUtil.getStringValue(this, "useracode"));
		params.put("nTypeid", 3);
		params.put("pageNow", this.page);
		AsyncHttpUtil.get(HttpUrl.news_http, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {
						Log.e("其他公告错误信息", arg2 != null ? new String(arg2)
								: String.valueOf(arg3));
						loadFailed();
					}

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						String json = new String(arg2);
						MessageListBean messageBean = new Gson().fromJson(json,
								MessageListBean.class);
						if (0 == messageBean.getResult()) {
							msgOthers = messageBean.getList();
							if (msgOthers == null || (msgOthers.size() <= 0)) {
								noNotices();
							} else {
								showOtherData();
							}
						} else {
							loadFailed();
						}
					}
				});
	}

	protected void showCompanyData() {
		// In state_normal a new adapter over msgCompanys replaces whatever the list showed. In
		// more the page is appended at the current size: 10 rows plus a page of 10 inserts at
		// index 10, then the selection moves to 20 and the spinner stops.
		switch (refresh) {
		case state_normal:
			companyAdapter = new QuickAdapter<MessageListBean.Message>(this,
					R.layout.message_list_item, msgCompanys) {
				@Override
				protected void convert(BaseAdapterHelper helper,
						MessageListBean.Message item) {
					// Each row shows title, creation time formatted by TimeFormatUtils, and
					// content.
					helper.setText(R.id.tv_title, item.getTitle())
							.setText(
									R.id.tv_date,
									TimeFormatUtils
											.converToSimpleStrDate2(item
													.getCreatetime()))
							.setText(R.id.tv_content, item.getNcontent());
				}
			};
			pfv.setAdapter(companyAdapter);
			break;
		case more:
			companyAdapter.addData(companyAdapter.getDatas().size(),
					msgCompanys);
			pfv.getRefreshableView().setSelection(
					companyAdapter.getDatas().size());
			companyAdapter.notifyDataSetChanged();
			pfv.onRefreshComplete();
			break;
		}

	}

	/**
	 * Same as showCompanyData, for the department list and deptAdapter.
	 */
	protected void showDeptData() {
		switch (refresh) {
		case state_normal:
			deptAdapter = new QuickAdapter<MessageListBean.Message>(this,
					R.layout.message_list_item, msgDepartMents) {

				@Override
				protected void convert(BaseAdapterHelper helper,
						MessageListBean.Message item) {
					helper.setText(R.id.tv_title, item.getTitle())
							.setText(
									R.id.tv_date,
									TimeFormatUtils
											.converToSimpleStrDate2(item
													.getCreatetime()))
							.setText(R.id.tv_content, item.getNcontent());
				}
			};
			pfv.setAdapter(deptAdapter);
			break;
		case more:
			deptAdapter.addData(deptAdapter.getDatas().size(), msgDepartMents);
			pfv.getRefreshableView().setSelection(
					deptAdapter.getDatas().size());

			deptAdapter.notifyDataSetChanged();
			pfv.onRefreshComplete();
			break;
		}

	}

	/**
	 * Same as showCompanyData, for the other list and otherAdapter.
	 */
	protected void showOtherData() {
		switch (refresh) {
		case state_normal:
			otherAdapter = new QuickAdapter<MessageListBean.Message>(this,
					R.layout.message_list_item, msgOthers) {
				@Override
				protected void convert(BaseAdapterHelper helper,
						MessageListBean.Message item) {
					helper.setText(R.id.tv_title, item.getTitle())
							.setText(
									R.id.tv_date,
									TimeFormatUtils
											.converToSimpleStrDate2(item
													.getCreatetime()))
							.setText(R.id.tv_content, item.getNcontent());
				}
			};
			pfv.setAdapter(otherAdapter);
			break;
		case more:
			otherAdapter.addData(otherAdapter.getDatas().size(), msgOthers);
			pfv.getRefreshableView().setSelection(
					otherAdapter.getDatas().size());
			otherAdapter.notifyDataSetChanged();
			pfv.onRefreshComplete();
			break;
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Each tab click resets to page 1 and normal mode, records the tab and starts its load. It
	 * highlights its own label (login_bg colour, news_jian icon) and greys the other two
	 * (frame_text, news_hui).
	 */
	private void OnClick() {
		conpanyTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pfv.setVisibility(View.VISIBLE);
				refresh = state_normal;
				page = 1;
				normal = ID_COMPANY;
				loadCompanyData();
				conpanyImage.setImageResource(R.drawable.news_jian);
				conpanyTextView.setTextColor(conpanyTextView.getResources()
						.getColor(R.color.login_bg));
				departmentText.setTextColor(conpanyTextView.getResources()
						.getColor(R.color.frame_text));
				dImageView.setImageResource(R.drawable.news_hui);
				otherTextView.setTextColor(conpanyTextView.getResources()
						.getColor(R.color.frame_text));
				oImageView.setImageResource(R.drawable.news_hui);

				// The list has one row click listener, so each tab replaces it with one that reads
				// that tab's adapter; the company tab reuses onCompItemClick.
				onCompItemClick();
			}
		});
		// 部门公告
		departmentText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pfv.setVisibility(View.VISIBLE);
				refresh = state_normal;
				page = 1;
				normal = ID_DEPAERMENT;
				loadDepartData();
				conpanyImage.setImageResource(R.drawable.news_hui);
				conpanyTextView.setTextColor(conpanyTextView.getResources()
						.getColor(R.color.frame_text));
				departmentText.setTextColor(conpanyTextView.getResources()
						.getColor(R.color.login_bg));
				dImageView.setImageResource(R.drawable.news_jian);
				otherTextView.setTextColor(conpanyTextView.getResources()
						.getColor(R.color.frame_text));
				oImageView.setImageResource(R.drawable.news_hui);

				// Department row tap: fills the detail panel from deptAdapter and hides the list.
				pfv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						rlDetail.setVisibility(View.VISIBLE);
						pfv.setVisibility(View.GONE);
						// The tap position is shifted by one before indexing, so a tap reported at
						// position 1 reads adapter item 0.
						MessageListBean.Message msgDept = deptAdapter.getItem(position - 1);
						title.setText(msgDept.getTitle());
						content.setText(msgDept.getNcontent());
						date.setText(TimeFormatUtils
								.converToSimpleStrDate2(msgDept
										.getCreatetime()));
						deptAdapter.notifyDataSetChanged();
						// The back button listener is set again on every tap; it hides the panel
						// and shows the list.
						back.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								rlDetail.setVisibility(View.GONE);
								pfv.setVisibility(View.VISIBLE);
								deptAdapter.notifyDataSetChanged();
							}
						});
					}
				});

			}
		});
		// 其他
		otherTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pfv.setVisibility(View.VISIBLE);

				refresh = state_normal;
				page = 1;
				normal = ID_OTHER;
				loadOther();
				departmentText.setTextColor(conpanyTextView.getResources()
						.getColor(R.color.frame_text));
				dImageView.setImageResource(R.drawable.news_hui);
				conpanyImage.setImageResource(R.drawable.news_hui);
				conpanyTextView.setTextColor(conpanyTextView.getResources()
						.getColor(R.color.frame_text));
				otherTextView.setTextColor(conpanyTextView.getResources()
						.getColor(R.color.login_bg));
				oImageView.setImageResource(R.drawable.news_jian);

				// Other-tab row tap: same as the department handler, reading otherAdapter.
				pfv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						rlDetail.setVisibility(View.VISIBLE);
						pfv.setVisibility(View.GONE);
						MessageListBean.Message msgOther = otherAdapter.getItem(position - 1);
						title.setText(msgOther.getTitle());
						content.setText(msgOther.getNcontent());
						date.setText(TimeFormatUtils
								.converToSimpleStrDate2(msgOther
										.getCreatetime()));
						otherAdapter.notifyDataSetChanged();
						back.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								rlDetail.setVisibility(View.GONE);
								pfv.setVisibility(View.VISIBLE);
								otherAdapter.notifyDataSetChanged();
							}
						});
					}
				});
			}
		});
	}

	/**
	 * Company row tap: shows rlDetail in place of the list, filled from companyAdapter, and arms
	 * the back button to return to the list.
	 */
	protected void onCompItemClick() {
		pfv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				rlDetail.setVisibility(View.VISIBLE);
				pfv.setVisibility(View.GONE);
				// Same one-position offset as the other tabs: position 1 maps to item 0.
				MessageListBean.Message msgComp = companyAdapter.getItem(position - 1);
				title.setText(msgComp.getTitle());
				content.setText(msgComp.getNcontent());
				date.setText(TimeFormatUtils.converToSimpleStrDate2(msgComp
						.getCreatetime()));
				companyAdapter.notifyDataSetChanged();

				back.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						rlDetail.setVisibility(View.GONE);
						pfv.setVisibility(View.VISIBLE);
						companyAdapter.notifyDataSetChanged();
					}
				});
			}
		});
	}

	/**
	 * Looks up the detail panel, the three tab labels with their icons, and the list, then sets
	 * the list to load more on pull-up.
	 */
	private void init() {
		rlDetail = (RelativeLayout) this.findViewById(R.id.rl_detail);
		title = (TextView) this.findViewById(R.id.tv_title);
		content = (TextView) this.findViewById(R.id.tv_content);
		date = (TextView) this.findViewById(R.id.tv_date);
		back = (Button) this.findViewById(R.id.btn_back);

		conpanyImage = (ImageView) findViewById(R.id.conpany_image);
		conpanyTextView = (TextView) findViewById(R.id.company_notice);

		departmentText = (TextView) findViewById(R.id.department_notice);
		dImageView = (ImageView) findViewById(R.id.department_image);

		otherTextView = (TextView) findViewById(R.id.other_news_notice);
		oImageView = (ImageView) findViewById(R.id.other_news_image);

		pfv = (PullToRefreshListView) findViewById(R.id.list_message);
		// Only pull-up refresh is enabled, so the empty pull-down callback does nothing.
		pfv.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		pfv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Passes the active tab so the next page comes from the same notice type.
				loadMoreData(normal);
			}
		});
	}

	/** 没有公告：切换到的栏目清空列表，上拉则只结束刷新 */
	private void noNotices() {
		// On a tab switch with no notices the adapter is removed so the previous tab's rows
		// disappear; on a pull-up the rows stay and page stays raised.
		if (refresh == state_normal) {
			pfv.setAdapter(null);
		}
		pfv.onRefreshComplete();
	}

	/** 加载失败：结束刷新，上拉失败的那一页下次重新加载 */
	private void loadFailed() {
		// Undoes the increment from loadMoreData so the same page is requested again: page 2
		// fails, page drops to 1, and the next pull-up asks for 2.
		if (refresh == more) {
			page--;
		}
		pfv.onRefreshComplete();
	}

	protected void loadMoreData(int normal) {
		// page is raised before the load because the loaders read it: from page 1 the request
		// carries pageNow 2.
		page++;
		refresh = more;
		if (normal == ID_COMPANY) {
			loadCompanyData();
		} else if (normal == ID_DEPAERMENT) {
			loadDepartData();
		} else if (normal == ID_OTHER) {
			loadOther();
		}
	}

	/**
	 * 顶栏的初始化
	 */
	private void topBarInit() {
		// Sets the title and hides the history and back icons; their click listeners (open another
		// NewsActivity, finish) apply only if those icons are shown.
		tiliteText = (TextView) findViewById(R.id.top_bar_name);
		tiliteText.setText(R.string.news);
		imgHistory = (ImageView) findViewById(R.id.top_img_history);
		imgHistory.setVisibility(View.GONE);
		imgHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewsActivity.this,
						NewsActivity.class);
				startActivity(intent);
			}
		});

		imgBack = (ImageView) findViewById(R.id.top_back_img);
		imgBack.setVisibility(View.GONE);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewsActivity.this.finish();
			}
		});
	}
}
