/*
 * Personal-centre screen: it fetches the user record for the stored `usercode` and shows the name,
 * phone and avatar. Tappable rows open the about, edit, user-detail and system app-detail screens,
 * show a toast for settings, or log out by clearing preferences. `onCreate` sends the request
 * before `init` binds the views, but the reply is handled on the main thread after `onCreate`
 * returns, so the views exist by then. `getCacheSize` asks the hidden `getPackageSizeInfo` through
 * reflection, and its observer writes the result into `cacheSize2` later on.
 */
package com.pelnorex.xiaoyao.Activity;

import com.pelnorex.xiaoyao.Http.HttpUrl;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelnorex.xiaoyao.Bean.MineBean;
import com.pelnorex.xiaoyao.Bean.User;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.util.AsyncHttpUtil;
import com.pelnorex.xiaoyao.util.RoundAngleImageView;
import com.pelnorex.xiaoyao.util.SPUtil;
import com.pelnorex.xiaoyao.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Method;
import java.util.List;

import org.apache.http.Header;

/**
 * 个人中心
 */
public class MineActivity extends Activity implements OnClickListener{
	private TextView tiliteText, username, phone;	
	private ImageView imgBack,imgHistory, iv_edit;
	private LinearLayout llVersion, ll_setting,ll_loginout,edit_pass;
	private RelativeLayout rlMe,deleteCache,rl_cache;
	private RoundAngleImageView headImg;
	/**
	 * Set from the reply; `showData` keeps only its last element in `user`.
	 */
	private List<User> users;
	/**
	 * Must be set before `getCacheSize` runs, because that method invokes the reflected call on
	 * it.
	 */
	private PackageManager pm;
	/**
	 * `cacheSize2` is written only by the observer, so `getCacheSize` returns whatever it held
	 * before the stats arrived; `onCreate` ignores that return value.
	 */
	private String cacheSize2,totalCacheSize;
    private TextView tv_cache_size;
	User user;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_activity);
		topBarInit();
		loadData();
		pm = getPackageManager();
		getCacheSize();
		init();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		int editUser=getIntent().getIntExtra("editUser",0);
	}
	
	//获取总缓存
	private  String getCacheSize(){
		try {
			// The method is looked up by name and by its (`String`, `IPackageStatsObserver`)
			// signature; any lookup or invoke failure is caught and printed, and `cacheSize2` is
			// left unchanged.
			Method method=PackageManager.class.getMethod("getPackageSizeInfo",String.class,IPackageStatsObserver.class);
			method.invoke(pm, "com.pelnorex.xiaoyao",new IPackageStatsObserver.Stub() {
				
				@Override
				public void onGetStatsCompleted(PackageStats pStats, boolean succeeded)throws RemoteException {
					long cachesize=pStats.cacheSize;//缓存大小
					long codesize=pStats.codeSize;//应用程序大小
					long datasize=pStats.dataSize;//数据大小
					System.out.println("cachesize-"+cachesize+" - codesize"+codesize+" -datasize"+datasize);
					// Integer division in bytes: 5000 bytes gives "4kb", and anything under 1024
					// gives "0kb".
					cacheSize2=cachesize/1024+"kb";
					System.out.println("init---"+cacheSize2);
				}
				
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cacheSize2;
	}
	
	
	private void loadData(){
		RequestParams params = new RequestParams();
		params.put("usercode", SPUtil.getStringValue(MineActivity.this,"usercode"));//工号
		Log.e("用户usercode", SPUtil.getStringValue(MineActivity.this,"usercode"));
		AsyncHttpUtil.get(HttpUrl.mine1_http, params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,	byte[] responseBody) {
				String result=new String(responseBody);
				Gson gson=new Gson();
				MineBean mine=gson.fromJson(result, MineBean.class);
				Log.e("登陆", result);

				// Only `result` 0 with a non-empty user list fills the views; other replies and
				// failures leave the layout defaults in place.
				if (mine.getResult()==0) {//判断成功,显示数据
					users=mine.getUser();
					//判断
					if (users!=null&&users.size()>0) {
						showData();
					}
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
			}
		});
	}

		/**
		 * 显示数据
		 */
		protected void showData() {
			// When the loop ends, `user` is the last entry; with 3 users it is `users.get(2)`.
			for (int i = 0; i < users.size(); i++) {
				 user = users.get(i);
			}
			// The edit icon and the profile row get their click handler only here, so before data
			// arrives tapping them does nothing.
			iv_edit.setOnClickListener(this);
			rlMe.setOnClickListener(this);
			if (user!=null) {
				username.setText(user.getUsername());
				phone.setText(user.getUserphone());//手机号码
				// An empty image URL shows the built-in placeholder; otherwise Glide loads the URL
				// into the round view.
				if (TextUtils.isEmpty(user.getImg())) {
					headImg.setImageResource(R.drawable.temp);
				}else {
					Glide.with(this).load(user.getImg()).into(headImg);
				}
			}
			
		}
	
		private void init(){
			 headImg = (RoundAngleImageView) findViewById(R.id.photoView);
			 username = (TextView) findViewById(R.id.username);
			 phone = (TextView) findViewById(R.id.phone);
			 rlMe = (RelativeLayout) findViewById(R.id.rl_me);
			 llVersion = (LinearLayout) findViewById(R.id.ll_version);
			 ll_setting = (LinearLayout) findViewById(R.id.ll_setting);
			 ll_loginout = (LinearLayout) findViewById(R.id.ll_loginout);
			 rl_cache = (RelativeLayout) findViewById(R.id.rl_cache);
			 iv_edit = (ImageView) findViewById(R.id.iv_edit);
			 // These rows are wired as soon as the views are bound, so they work even when no user
			 // data has loaded.
			 llVersion.setOnClickListener(this);
			 rl_cache.setOnClickListener(this);
			 ll_loginout.setOnClickListener(this);
			 ll_setting.setOnClickListener(this);
			
			
		}

		@Override
		public void onClick(View v) {
			
			// Dispatch compares the clicked view's identity with the stored fields; an unknown
			// view falls through and does nothing.
			if (v == llVersion) {
				//版本更新
				Intent intent = new Intent(MineActivity.this, AboutActivity.class);
				startActivity(intent);
			}else if (v == iv_edit) {
				//修改用户信息
				Intent intent = new Intent(MineActivity.this, EditMineActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("user", user);
				intent.putExtras(bundle);
				startActivity(intent);
			}else if (v == rl_cache) {//打开应用详情设置页
				Intent intent = new Intent();  
				intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");  
				intent.addCategory("android.intent.category.DEFAULT");  
				// Opens the system app-detail page for this package, where the user can see and
				// clear the cache.
				intent.setData(Uri.parse("package:" + "com.pelnorex.xiaoyao"));  
				
				startActivity(intent);  
			}
			else if (v == rlMe) {
				//个人信息
				Intent intent = new Intent(MineActivity.this, UserDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("user", user);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			else if (v== ll_setting) {
				ToastUtils.show(this, "暂未开放,请关注下一个版本...");
			}
			else if (v== ll_loginout) {
				//退出；清空sp数据做跳转
				SPUtil.ClearSP(this);
				Intent intent =new Intent(MineActivity.this,LoginActivity.class);
				startActivity(intent);
			}
			
		}

		private void topBarInit() {
			tiliteText = (TextView) findViewById(R.id.top_bar_name);
			tiliteText.setText(R.string.my);
			imgHistory = (ImageView) findViewById(R.id.top_img_history);
			imgHistory.setVisibility(View.GONE);
			imgBack = (ImageView) findViewById(R.id.top_back_img);
			// The back icon is hidden, so this screen has no bar button for leaving.
			imgBack.setVisibility(View.GONE);

		}
		
}
