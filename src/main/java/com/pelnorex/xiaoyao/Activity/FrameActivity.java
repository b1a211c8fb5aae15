/*
 * Hosts five child activities inside one screen: each is started through the local activity
 * manager, and its root view is tagged with its index 0 to 4 and added to a list that a ViewPager
 * pages through. Tapping a bottom tab moves the pager to the matching index and highlights that
 * tab. A swipe reaches onPageSelected, which reads the page's tag to highlight the same tab. Both
 * paths call initBottemBtn first to reset all five tabs, so only one tab stays highlighted. Back
 * presses are intercepted and turned into a confirm-exit dialog, and an update check runs once on
 * creation.
 */
package com.pelnorex.xiaoyao.Activity;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.update.VersionUpdateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主框架
 */
public class FrameActivity extends ActivityGroup {
	
	/**
	 * Pager whose pages are the child root views held in list, in list order.
	 */
	private ViewPager mViewPager;// 用来放置界面切换
	private LinearLayout mMyBottemHome, mMyBottemNews, mMyBottemContacts, mMyBottemCrm, mMyBottemMine;// 底部
	private ImageView mMyBottemMineImg, mMyBottemContactsImg, mMyBottemCrmImg, mMyBottemHomeImg, mMyBottemNewsImg;// 底部图标
	private TextView mMyBottemMineTv, mMyBottemContactsTv, mMyBottemCrmTv, mMyBottemHomeTv, mMyBottemNewsTv;// 底部文字
	private long mExitTime;
	/**
	 * Position in this list is the page index: createView appends home, news, contacts, crm and
	 * mine in that order, so page i holds the view tagged i.
	 */
	private List<View> list = new ArrayList<View>();// 用来存放ViewPager切换的view
	private View homeView = null;// 家界面
	private View newsView = null;// 消息界面
	private View contactsView = null;// 联系人界面
	private View crmView = null;// crm界面
	private View mineView = null;// 个人界面
	/**
	 * Built in initView; it reads list directly, so list must already be filled when it is
	 * attached.
	 */
	private PagerAdapter pagerAdapter = null;// ViewPager的适配器
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_frame);
		// Starts the version check before the pages are built.
		new VersionUpdateManager(FrameActivity.this).checkUpdate(false);
		initView();
	}

	private void initView() {
		mViewPager = (ViewPager) findViewById(R.id.FramePager);
		mMyBottemHome = (LinearLayout) findViewById(R.id.MyBottemHome);
		mMyBottemNews = (LinearLayout) findViewById(R.id.MyBottemNews);
		mMyBottemContacts = (LinearLayout) findViewById(R.id.MyBottemContacts);
		mMyBottemCrm = (LinearLayout) findViewById(R.id.MyBottemCrm);
		mMyBottemMine = (LinearLayout) findViewById(R.id.MyBottemMine);

		mMyBottemMineImg = (ImageView) findViewById(R.id.MyBottemMine_img);
		mMyBottemContactsImg = (ImageView) findViewById(R.id.MyBottemContacts_img);
		mMyBottemCrmImg = (ImageView) findViewById(R.id.MyBottemCrm_img);
		mMyBottemHomeImg = (ImageView) findViewById(R.id.MyBottemHome_img);
		mMyBottemNewsImg = (ImageView) findViewById(R.id.MyBottemNews_img);

		mMyBottemMineTv = (TextView) findViewById(R.id.MyBottemMine_tv);
		mMyBottemContactsTv = (TextView) findViewById(R.id.MyBottemContacts_tv);
		mMyBottemCrmTv = (TextView) findViewById(R.id.MyBottemCrm_tv);
		mMyBottemHomeTv = (TextView) findViewById(R.id.MyBottemHome_tv);
		mMyBottemNewsTv = (TextView) findViewById(R.id.MyBottemNews_tv);
		
		// Must run before the adapter is set: getCount reads list.size(), and an empty list would
		// give a pager with no pages.
		createView();
		
		// 定义适配器
		pagerAdapter = new PagerAdapter() {

			// Each page's key object is the view itself, as returned by instantiateItem, so an
			// identity check is enough.
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			public int getCount() {
				return list.size();
			}

			public void destroyItem(ViewGroup container, int position,
					Object object) {
				// Only detaches the view; the child activity stays in the local activity manager,
				// so instantiateItem can add the same view back later.
				container.removeView(list.get(position));
			}

			public Object instantiateItem(ViewGroup container, int position) {
				// Reuses the stored view instead of creating one; this works because a view can
				// have only one parent, and destroyItem detaches it before it is added again.
				View v = list.get(position);
				container.addView(v);
				return v;
			}
		};
		mViewPager.setAdapter(pagerAdapter);
		MyBtnOnclick mytouchlistener = new MyBtnOnclick();
		mMyBottemHome.setOnClickListener(mytouchlistener);
		mMyBottemNews.setOnClickListener(mytouchlistener);
		mMyBottemContacts.setOnClickListener(mytouchlistener);
		mMyBottemCrm.setOnClickListener(mytouchlistener);
		mMyBottemMine.setOnClickListener(mytouchlistener);
		// setCurrentItem from a tab click also reaches this callback when the page actually
		// changes, so that tab's styling is applied twice with the same result.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageSelected(int arg0) {
				initBottemBtn();
				// 根据ViewPager的tag,设置不同的底部图片
				int flag = (Integer) list.get(arg0).getTag();
				if (flag == 0) {
					mMyBottemHome.setBackgroundResource(R.drawable.main_index_view_bg);
					mMyBottemHomeImg.setImageResource(R.drawable.fram_home01);
					mMyBottemHomeTv.setTextColor(getResources().getColor(R.color.login_bg));
				} else if (flag == 1) {
					mMyBottemNews.setBackgroundResource(R.drawable.main_index_view_bg);
					mMyBottemNewsImg.setImageResource(R.drawable.fram_news01);
					mMyBottemNewsTv.setTextColor(getResources().getColor(R.color.login_bg));
				} else if (flag == 2) {
					mMyBottemContacts.setBackgroundResource(R.drawable.main_index_view_bg);
					mMyBottemContactsImg.setImageResource(R.drawable.fram_contacts01);
					mMyBottemContactsTv.setTextColor(getResources().getColor(R.color.login_bg));
				} else if (flag == 3) {
					mMyBottemCrm.setBackgroundResource(R.drawable.main_index_view_bg);
					mMyBottemCrmImg.setImageResource(R.drawable.fram_crm01);
					mMyBottemCrmTv.setTextColor(getResources().getColor(R.color.login_bg));
				} else if (flag == 4) {
					mMyBottemMine.setBackgroundResource(R.drawable.main_index_view_bg);
					mMyBottemMineImg.setImageResource(R.drawable.fram_mine01);
					mMyBottemMineTv.setTextColor(getResources().getColor(R.color.login_bg));
				}
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * 创建ViewPager的view
	 */
	private void createView() {
		// Each child needs a distinct id string so it gets its own activity; the page shown is
		// that activity's window decor view.
		homeView = getLocalActivityManager().startActivity("home",
				new Intent(this, HomeActivity.class)).getDecorView();
		// The tag equals this view's index in list, and onPageSelected relies on that to pick the
		// tab.
		homeView.setTag(0);
		list.add(homeView);
		newsView = getLocalActivityManager().startActivity("news",
				new Intent(this, NewsActivity.class)).getDecorView();
		newsView.setTag(1);
		list.add(newsView);
		contactsView = getLocalActivityManager().startActivity("contacts",
				new Intent(this, ContactsActivity.class)).getDecorView();
		contactsView.setTag(2);
		list.add(contactsView);
		crmView = getLocalActivityManager().startActivity("crm",
				new Intent(this, CRMActivity.class)).getDecorView();
		crmView.setTag(3);
		list.add(crmView);
		mineView = getLocalActivityManager().startActivity("mine",
				new Intent(this, MineActivity.class)).getDecorView();
		mineView.setTag(4);
		list.add(mineView);
	}
	
	/**
	 * 初始化按钮状态
	 */
	private void initBottemBtn() {
		// 初始化按钮背景色
		mMyBottemHome.setBackgroundResource(R.drawable.main_index_view_fg);
		// Returns every tab to the unselected background, icon and text colour. Callers restyle
		// only the chosen tab afterwards, so this has to run first.
		mMyBottemNews.setBackgroundResource(R.drawable.main_index_view_fg);
		mMyBottemCrm.setBackgroundResource(R.drawable.main_index_view_fg);
		mMyBottemContacts.setBackgroundResource(R.drawable.main_index_view_fg);
		mMyBottemMine.setBackgroundResource(R.drawable.main_index_view_fg);
		// 初始化按钮图片
		mMyBottemContactsImg.setImageResource(R.drawable.fram_contacts);
		mMyBottemCrmImg.setImageResource(R.drawable.fram_crm);
		mMyBottemHomeImg.setImageResource(R.drawable.fram_home);
		mMyBottemMineImg.setImageResource(R.drawable.fram_mine);
		mMyBottemNewsImg.setImageResource(R.drawable.fram_news);
		// 初始化按钮颜色
		mMyBottemContactsTv.setTextColor(getResources().getColor(R.color.frame_text));
		mMyBottemCrmTv.setTextColor(getResources().getColor(R.color.frame_text));
		mMyBottemHomeTv.setTextColor(getResources().getColor(R.color.frame_text));
		mMyBottemMineTv.setTextColor(getResources().getColor(R.color.frame_text));
		mMyBottemNewsTv.setTextColor(getResources().getColor(R.color.frame_text));
	}

	/**
	 * One instance is shared by all five tab containers and branches on the clicked view's id.
	 */
	private class MyBtnOnclick implements View.OnClickListener {

		public void onClick(View v) {
			int mBtnid = v.getId();
			switch (mBtnid) {
			case R.id.MyBottemHome:
				// Tab-to-page indices match createView's order, for example Contacts goes to page
				// 2.
				mViewPager.setCurrentItem(0);
				initBottemBtn();
				mMyBottemHome.setBackgroundResource(R.drawable.main_index_view_bg);
				mMyBottemHomeImg.setImageResource(R.drawable.fram_home01);
				mMyBottemHomeTv.setTextColor(getResources().getColor(R.color.login_bg));
				break;
			case R.id.MyBottemNews:
				mViewPager.setCurrentItem(1);
				initBottemBtn();
				mMyBottemNews.setBackgroundResource(R.drawable.main_index_view_bg);
				mMyBottemNewsImg.setImageResource(R.drawable.fram_news01);
				mMyBottemNewsTv.setTextColor(getResources().getColor(R.color.login_bg));
				break;
			case R.id.MyBottemContacts:
				mViewPager.setCurrentItem(2);
				initBottemBtn();
				mMyBottemContacts.setBackgroundResource(R.drawable.main_index_view_bg);
				mMyBottemContactsImg.setImageResource(R.drawable.fram_contacts01);
				mMyBottemContactsTv.setTextColor(getResources().getColor(R.color.login_bg));
				break;
			case R.id.MyBottemCrm:
				mViewPager.setCurrentItem(3);
				initBottemBtn();
				mMyBottemCrm.setBackgroundResource(R.drawable.main_index_view_bg);
				mMyBottemCrmImg.setImageResource(R.drawable.fram_crm01);
				mMyBottemCrmTv.setTextColor(getResources().getColor(R.color.login_bg));
				break;
			case R.id.MyBottemMine:
				mViewPager.setCurrentItem(4);
				initBottemBtn();
				mMyBottemMine.setBackgroundResource(R.drawable.main_index_view_bg);
				mMyBottemMineImg.setImageResource(R.drawable.fram_mine01);
				mMyBottemMineTv.setTextColor(getResources().getColor(R.color.login_bg));
				break;
			}
		}

	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {//返回键先到框架，不交给页面
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				// Only the key-down opens the dialog, so one press shows one dialog.
				onKeyDown(event.getKeyCode(), event);
			}
			// The key-up is consumed as well, so no back event reaches the child activities.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				AlertDialog.Builder ad = new AlertDialog.Builder(this);
				ad.setTitle("提示");
				ad.setMessage("你确定要退出吗？");
				ad.setIcon(R.drawable.ic_launcher);
				// One listener serves both buttons and branches on which button constant it
				// receives.
				DialogInterface.OnClickListener listener =new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						if (arg1==DialogInterface.BUTTON_POSITIVE) {//取消
							arg0.cancel();
						}else if(arg1==DialogInterface.BUTTON_NEGATIVE){//确定
							// The button labelled 确定 is registered as the negative button, so this
							// branch is the one that closes the screen.
							finish();
						}
						
					}
				};
				// The labels follow this mapping: the positive slot shows 取消 and the negative slot
				// shows 确定, matching the branches above.
				ad.setPositiveButton("取消", listener);
				ad.setNegativeButton("确定", listener);
				ad.create().show();
			}
			
	}
		// dispatchKeyEvent ignores this return value, because it has already consumed the back
		// event.
		return false;

}

	

}
