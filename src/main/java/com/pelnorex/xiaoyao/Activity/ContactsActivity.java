/*
 * Contacts screen with three tabs: customers, team and business cards. The current tab is kept in
 * NORMAL. loadData() sends a GET for that tab, parses the reply with Gson into contacts or teams,
 * and calls initViews(). initViews() turns the beans into SortModel rows keyed by the upper-case
 * first pinyin letter, sorts them with PinyinComparator and installs an adapter whose row clicks
 * open ContactsDetailActivity. onClick switches tabs: it restyles the three labels and toggles
 * between the list and the card view, and for the customer and team tabs it also reloads.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnorex.xiaoyao.Adapter.SortAdapter;
import com.pelnorex.xiaoyao.Adapter.TeamSortAdapter;
import com.pelnorex.xiaoyao.Bean.ContactListBean;
import com.pelnorex.xiaoyao.Bean.SortModel;
import com.pelnorex.xiaoyao.Bean.TeamListBean;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.CharacterParser;
import com.pelnorex.xiaoyao.util.PinyinComparator;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.pelnorex.xiaoyao.util.SideBar;
import com.pelnorex.xiaoyao.util.TimeFormatUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;

/**
 * 客户、团队、名片夹
 */
@SuppressLint({ "DefaultLocale" })
public class ContactsActivity extends Activity implements View.OnClickListener {

	// sideBar and sortListView stay null until the first successful load reaches initViews(),
	// which is why onClick checks them before changing their visibility.
	private SideBar sideBar;
	private TextView dialog;
	private SortAdapter adapter;
	// Rows currently in the list, rebuilt on each initViews() call. The adapters are built from
	// this list, and getPositionForSection() scans it.
	private List<SortModel> SourceDateList;
	private ImageView imgHistory;
	private TextView tiliteText;
	private ImageView imgBack;
	private CharacterParser characterParser; // 汉字转换成拼音的类
	private PinyinComparator pinyinComparator; // 根据拼音来排列ListView里面的数据类
	private int lastFirstVisibleItem = -1;
	Handler handler = new Handler();
	private ListView sortListView;
	private List<ContactListBean.Contact> contacts;
	private List<TeamListBean.Team> teams;
	private TeamSortAdapter tadapter;
	private View cardcase2;
	private View topbar2;
	private TextView customer;
	private TextView team;
	private TextView cardcase;
	// 类型
	private final int CUSTOMER = 1;// 客户
	private final int TEAM = 2;// 团队
	private final int CARDCASE = 3;// 名片夹
	// Selects the endpoint in loadData() and the branch in initViews(). Only onClick changes it,
	// and the business-card tab leaves it at its previous value.
	private int NORMAL = CUSTOMER;// 当前显示的类型
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_friends);
		customer = (TextView) findViewById(R.id.tv_customer);
		team = (TextView) findViewById(R.id.tv_team);
		cardcase = (TextView) findViewById(R.id.tv_businessCardTextView);
		cardcase2 = findViewById(R.id.cardcase);
		topbar2 = findViewById(R.id.topbar2);
		ImageView update0 = (ImageView) findViewById(R.id.iv_update0);
		ImageView update1 = (ImageView) findViewById(R.id.iv_update1);
		ImageView update2 = (ImageView) findViewById(R.id.iv_update2);
		ImageView update3 = (ImageView) findViewById(R.id.iv_update3);
		ImageView update4 = (ImageView) findViewById(R.id.iv_update4);
		update0.setVisibility(View.GONE);
		update1.setVisibility(View.GONE);
		update2.setVisibility(View.GONE);
		update3.setVisibility(View.GONE);
		update4.setVisibility(View.GONE);
		// 设置输入框为可编辑
		EditText et_sex = (EditText) findViewById(R.id.et_sex);
		EditText et_company = (EditText) findViewById(R.id.et_company);				// 公司
		EditText nickname = (EditText) findViewById(R.id.et_nickname);
		EditText et_department = (EditText) findViewById(R.id.et_department);		// 部门
		EditText et_post = (EditText) findViewById(R.id.et_post);					// 岗位
		EditText et_mobile = (EditText) findViewById(R.id.et_mobile);				// 手机号码
		EditText et_qq = (EditText) findViewById(R.id.et_qq);						// QQ
		EditText et_email = (EditText) findViewById(R.id.et_email);					// 邮箱
		// The card fields are switched on for editing.
		et_sex.setEnabled(true);
		et_company.setEnabled(true);
		nickname.setEnabled(true);
		et_department.setEnabled(true);
		et_post.setEnabled(true);
		et_sex.setEnabled(true);
		et_mobile.setEnabled(true);
		et_qq.setEnabled(true);
		et_email.setEnabled(true);
		// The default CUSTOMER tab is loaded at once; tab clicks are wired only after that request
		// has been sent.
		topBarInit();
		loadData();
		initListener();

	}

	private void initListener() {
		customer.setOnClickListener(this);
		team.setOnClickListener(this);
		cardcase.setOnClickListener(this);
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		RequestParams params = new RequestParams();
		// The CARDCASE case sends no request; that tab's content is the cardcase view that onClick
		// shows.
		switch (NORMAL) {
		case CUSTOMER: { // 客户
			params.put("usercode", SPUtil.getStringValue(this, "usercode"));
			AsyncHttpUtil.get(HttpUrl.contacts_all_http, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody,Throwable error) {
					// responseBody can be null on failure, so an empty string is logged instead.
					String json = responseBody == null ? "" : new String(responseBody);
					Log.e("联系人-全部失败信息", json);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String json = new String(responseBody);
					ContactListBean bean = new Gson().fromJson(json,ContactListBean.class);
					contacts = bean.getList();
					// initViews() only runs for a non-empty list, so an empty response keeps
					// whatever list was shown before; nor once the team tab has been chosen.
					if (contacts != null && contacts.size() > 0 && NORMAL == CUSTOMER) {
						initViews();
					}
				}
			});
			break;
		}
		case TEAM: {// 团队
			// The team list is requested by the stored groupid rather than by the usercode.
			params.put("groupid", SPUtil.getStringValue(this, "groupid"));
			AsyncHttpUtil.get(HttpUrl.contacts_team_http, params,new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody,Throwable error) {
					String json = responseBody == null ? "" : new String(responseBody);
					Log.e("联系人-团队失败信息", json);
				}
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String json = new String(responseBody);
					TeamListBean team = new Gson().fromJson(json,TeamListBean.class);
					teams = team.getList();
					// A null or empty team list leaves the previous rows on screen.
					if (teams != null && teams.size() > 0) {
						initViews();
					}
				}
			});
			break;
		}
		case CARDCASE:
			// 名片夹

			break;

		}
	}

	private void initViews() {

		// initViews() runs after every successful load, so the parser, comparator and side-bar
		// listener are created again on each reload or tab switch.
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = ((SortAdapter) sortListView.getAdapter()).getPositionForSection(s.charAt(0));
				// getPositionForSection returns -1 when no row has that letter, and the list then
				// stays where it is.
				if (position != -1) {
					sortListView.setSelection(position);
				}

			}
		});
		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		// One intent and one bundle are shared by all row clicks of this list, so each click
		// overwrites the same bundle key before starting the detail screen.
		final Intent intent = new Intent(this, ContactsDetailActivity.class);
		final Bundle bundle = new Bundle();
		/** 现在加载的是客户 **/
		if (NORMAL == CUSTOMER) {

			// The previous rows are cleared and dropped before the new list is built from
			// contacts.
			if (SourceDateList != null) {
				SourceDateList.clear();
				SourceDateList = null;
			}
			if (contacts != null && contacts.size() > 0) {
				SourceDateList = filledContactData(contacts);
			}

			if (SourceDateList != null && SourceDateList.size() > 0) {
				adapter = new SortAdapter(this, SourceDateList);
				sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						SortModel totalModel = (SortModel) adapter.getItem(position);
						bundle.putSerializable("totalModel", totalModel);
						// The "total" extra marks a customer row for ContactsDetailActivity. The
						// team branch sends "team" with the key teamModel instead.
						intent.putExtra("total", "total");
						intent.putExtras(bundle);
						startActivity(intent);
					}

				});

				// Rows are sorted with PinyinComparator before the adapter is attached to the
				// ListView.
				Collections.sort(SourceDateList, pinyinComparator);
				sortListView.setAdapter(adapter);
			}
		}

		/** 现在加载的是团队 **/
		else if (NORMAL == TEAM) {

			if (SourceDateList != null && SourceDateList.size() > 0) {
				SourceDateList.clear();
				SourceDateList = null;
			}
			// teams is non-null here: in TEAM mode initViews() is reached only from the team
			// callback after a non-empty list. The customer callback checks NORMAL == CUSTOMER
			// before calling initViews().
			SourceDateList = filledTeamData(teams);
			if (SourceDateList != null && SourceDateList.size() > 0) {
				tadapter = new TeamSortAdapter(this, SourceDateList);
				tadapter.notifyDataSetChanged();
				sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						SortModel teamModel = (SortModel) tadapter.getItem(position);
						bundle.putSerializable("teamModel", teamModel);
						intent.putExtra("team", "team");
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				Collections.sort(SourceDateList, pinyinComparator);
				sortListView.setAdapter(tadapter);
			}
		}

	}

	/**
	 为团队ListView填充数据
	 */
	private List<SortModel> filledTeamData(List<TeamListBean.Team> teams) {
		// Copies each team bean into a SortModel through the underscore-named setters, which
		// differ from the customer setters used in filledContactData().
		List<SortModel> mSortList = new ArrayList<SortModel>();
		for (int i = 0; i < teams.size(); i++) {
			SortModel sortModel = new SortModel();

			TeamListBean.Team team = teams.get(i);
			sortModel.setUser_name(team.getName());
			sortModel.setImg_url(team.getImg());
			sortModel.setUser_phone(team.getPhone());
			sortModel.setQq_(team.getQq());
			sortModel.setImg_url(team.getImg());
			sortModel.setSex_(team.isSex());
			sortModel.setEmail_(team.getEmail());
			sortModel.setPosition_(team.getPosition());
			sortModel.setGroup_name(team.getGroupname());
			sortModel.setUser_aname(team.getUseraname());
			sortModel.setAll_power(team.getAllpower());
			
			Log.e("联系人头像", String.valueOf(team.getImg()));
			// The sort letter is the first character of the name's pinyin, upper-cased. A pinyin
			// starting with "w" gives "W", while any first character outside A–Z, such as a digit,
			// gives "#". An empty pinyin string makes substring(0, 1) throw
			// StringIndexOutOfBoundsException.
			String pinyin = characterParser.getSelling(team.getName());
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
			mSortList.add(sortModel);
		}
		return mSortList;

	}

	/**为客户ListView填充数据
	 */
	private List<SortModel> filledContactData(List<ContactListBean.Contact> contacts) {
		// Maps each customer bean with the plain setters, including the detailed fields. The
		// birthday is converted through TimeFormatUtils before it is stored.
		List<SortModel> mSortList = new ArrayList<SortModel>();
		for (int i = 0; i < contacts.size(); i++) {
			SortModel sortModel = new SortModel();
			ContactListBean.Contact contact = contacts.get(i);
			sortModel.setName(contact.getName());
			sortModel.setImgUrl(contact.getCphoto());
			sortModel.setPhone(contact.getPhone());
			sortModel.setJiaose(contact.getrContactrolename());
			sortModel.setComName(contact.getcCompanyname());
			/**获取更详细的信息**/
			sortModel.setSex(contact.isSex());
			sortModel.setPosition(contact.getcPosition());
			sortModel.setDept(contact.getcDepartment());
			sortModel.setQq(contact.getCqq());
			sortModel.setEmail(contact.getEmail());
			sortModel.setBirthday(TimeFormatUtils.converToSimpleStrDate2(contact.getcBirthday()));
			sortModel.setInterest(contact.getcInterest());
			sortModel.setAddress(contact.getcAddress());
			Log.e("联系人全部头像 ", String.valueOf(contact.getCphoto()));
			// Same first-letter rule as in filledTeamData().
			String pinyin = characterParser.getSelling(contact.getName());
			String sortString = pinyin.substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}

	// Linear scan that returns the index of the first row whose upper-cased sort letter equals the
	// given character code. For example, section 'B' (66) matches the first row filed under "B",
	// and -1 is returned when no row matches. It reads SourceDateList, so it needs a loaded list.
	public int getPositionForSection(int section) {
		for (int i = 0; i < SourceDateList.size(); i++) {
			String sortStr = SourceDateList.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	// 提取英文的首字母，非英文字母. 用#代替。
	public int getSectionForPosition(int position) {
		// Returns the character code of that row's sort letter, for example 35 for "#". The list
		// must hold a row at that position.
		return SourceDateList.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 标题栏的初始化
	 */
	private void topBarInit() {
		// The title is fixed to 联系人, and the history and back images are hidden, so the bar offers
		// no back button.
		tiliteText = (TextView) findViewById(R.id.top_bar_name);
		tiliteText.setText("联系人");
		imgHistory = (ImageView) findViewById(R.id.top_img_history);
		imgHistory.setVisibility(View.GONE);
		imgBack = (ImageView) findViewById(R.id.top_back_img);
		imgBack.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_customer: {
			// Customer tab: highlight its label, hide the card view, show the list and side bar if
			// they exist yet, and reload.
			NORMAL = CUSTOMER;
			customer.setBackgroundResource(R.drawable.contacts1);
			team.setBackgroundResource(R.drawable.contacts5);
			cardcase.setBackgroundResource(R.drawable.contacts6);
			customer.setTextColor(getResources().getColor(R.color.white));
			team.setTextColor(getResources().getColor(R.color.login_bg));
			cardcase.setTextColor(getResources().getColor(R.color.login_bg));
			cardcase2.setVisibility(View.GONE);
			topbar2.setVisibility(View.VISIBLE);
			if (sortListView != null) {
				sortListView.setVisibility(View.VISIBLE);
			}
			if (sideBar != null) {
				sideBar.setVisibility(View.VISIBLE);
			}
			loadData();
			break;
		}
		case R.id.tv_team: {
			// NORMAL must be set before loadData(), which picks the endpoint from it.
			NORMAL = TEAM;
			loadData();
			customer.setBackgroundResource(R.drawable.contacts4);
			team.setBackgroundResource(R.drawable.contacts2);
			cardcase.setBackgroundResource(R.drawable.contacts6);
			customer.setTextColor(getResources().getColor(R.color.login_bg));
			team.setTextColor(getResources().getColor(R.color.white));
			cardcase.setTextColor(getResources().getColor(R.color.login_bg));
			cardcase2.setVisibility(View.GONE);
			topbar2.setVisibility(View.VISIBLE);
			if (sortListView != null) {
				sortListView.setVisibility(View.VISIBLE);
			}
			if (sideBar != null) {
				sideBar.setVisibility(View.VISIBLE);
			}
			break;
		}
		case R.id.tv_businessCardTextView: {
			// Business-card tab: NORMAL is not changed and no request is made. The list and side
			// bar are hidden, and the cardcase view is shown instead.
			cardcase2.setVisibility(View.VISIBLE);
			topbar2.setVisibility(View.GONE);
			if (sortListView != null) {
				sortListView.setVisibility(View.GONE);
			}
			if (sideBar != null) {
				sideBar.setVisibility(View.GONE);
			}
			customer.setBackgroundResource(R.drawable.contacts4);
			team.setBackgroundResource(R.drawable.contacts5);
			cardcase.setBackgroundResource(R.drawable.contacts3);
			customer.setTextColor(getResources().getColor(R.color.login_bg));
			team.setTextColor(getResources().getColor(R.color.login_bg));
			cardcase.setTextColor(getResources().getColor(R.color.white));
			break;
		}
		}
	}
}
