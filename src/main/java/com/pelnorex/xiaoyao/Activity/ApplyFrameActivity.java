/*
 * Hosts three ApplyListActivity screens for one kind of record and lets the user switch between
 * them by swiping or through three bottom tabs. createView starts each child through the
 * LocalActivityManager with the same position and title and a "state" of 0, 1 or 2. It then stores
 * each child's decor view in list, tagged with its index. The ViewPager adapter serves those
 * stored views, so createView must run before the adapter is set. Swiping and tapping both reset
 * all tabs through initBottemBtn and then highlight the selected one. The history icon in the top
 * bar opens ApplyDetailActivity in add mode for the same kind.
 */
package com.pelnorex.xiaoyao.Activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnorex.xiaoyao.R;

import java.util.ArrayList;
import java.util.List;

public class ApplyFrameActivity extends ActivityGroup 
{
	/**
	 * Holds the three child decor views. A view's index in the list equals its page number and its
	 * tag.
	 */
	private List<View> list = new ArrayList<View>();
	private int position;
	private String title;
	
	private ImageView imgBack;
	private ImageView imgHistory;
	private ViewPager mViewPager;
	private LinearLayout allLayout;
	private LinearLayout notLayout;
	private LinearLayout goLayout;
	private TextView tiliteText;
	private View view = null;
	private View view1 = null;
	private View view2 = null;
	
    private ImageView allImageView;
    private ImageView notImageView;
    private ImageView goImageView;
    
    private TextView allTextView;
    private TextView notTextView;
    private TextView goTextView;
    
	
	
	private PagerAdapter pagerAdapter = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.apply_frame);
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null)
		{
		    position = bundle.getInt("position");
		    title = bundle.getString("title");
		}
		
		// topBarInit runs first because the title and the history icon's extras depend on position
		// and title read from the extras above.
		topBarInit();
		initView();
	}
	private void initView()
	{
		mViewPager = (ViewPager)findViewById(R.id.FramePager);
		allLayout = (LinearLayout)findViewById(R.id.all_review_ll);
		notLayout = (LinearLayout)findViewById(R.id.no_review_ll);
	    goLayout = (LinearLayout)findViewById(R.id.go_review_ll);
	    allImageView = (ImageView)findViewById(R.id.all_review_image);
	    notImageView = (ImageView)findViewById(R.id.no_review_image);
	    goImageView = (ImageView)findViewById(R.id.go_review_image);
	    allTextView = (TextView)findViewById(R.id.all_review_tv);
	    notTextView = (TextView)findViewById(R.id.no_review_tv);
	    goTextView = (TextView)findViewById(R.id.go_review_tv);
	    
	    createView();
		pagerAdapter = new PagerAdapter() 
		{

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// Each page object is the view itself, as returned by instantiateItem.
				return arg0 ==arg1;
			}
			@Override
			public int getCount() {
				return list.size();
			}
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) 
			{
				// Views are removed and re-added rather than rebuilt, so each embedded child
				// activity keeps its state while its page is off screen.
				container.removeView(list.get(position));
			}
			@Override
			public Object instantiateItem(ViewGroup container, int position) 
			{
				View v=list.get(position);
				container.addView(v);
				return v;
			}
		};
		mViewPager.setAdapter(pagerAdapter);
		
		
		MyBtnOnclick mytouchlistener = new MyBtnOnclick();
		goLayout.setOnClickListener(mytouchlistener);
		allLayout.setOnClickListener(mytouchlistener);
		notLayout.setOnClickListener(mytouchlistener);
		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				// Grey out every tab first, then highlight the one matching the new page.
				initBottemBtn();
				// The tag was set to 0, 1 or 2 in createView in list order, so flag equals the
				// page index. The cast unboxes that Integer.
				int flag=(Integer) list.get(arg0).getTag();
			    if(flag==0)     
            	{    
               	allImageView.setImageResource(R.drawable.news_jian);
               	allTextView.setTextColor(allTextView.getResources().getColor(R.color.login_bg));
            	}    
            	else if(flag==1)     
            	{    
                notImageView.setImageResource(R.drawable.news_jian);
                notTextView.setTextColor(notTextView.getResources().getColor(R.color.login_bg));
            	}    
            	else if(flag==2)     
            	{    
                goImageView.setImageResource(R.drawable.news_jian);
            	goTextView.setTextColor(goTextView.getResources().getColor(R.color.login_bg));
            	}  
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}
	
	/**
	 * Handles the three bottom tabs. setCurrentItem fires onPageSelected when the page actually
	 * changes, and the explicit highlight here also covers a tap on the tab already shown.
	 */
	private class MyBtnOnclick implements OnClickListener{
		@Override
		public void onClick(View arg0) {
			int mBtnid=arg0.getId();
			switch (mBtnid) {
			case R.id.all_review_ll:
			    mViewPager.setCurrentItem(0);
			    initBottemBtn();
			    allImageView.setImageResource(R.drawable.news_jian);
			    allTextView.setTextColor(allTextView.getResources().getColor(R.color.login_bg));
				break;
			case R.id.no_review_ll:
				mViewPager.setCurrentItem(1);
				initBottemBtn();
				notImageView.setImageResource(R.drawable.news_jian);
				notTextView.setTextColor(notTextView.getResources().getColor(R.color.login_bg));
				break;
			case R.id.go_review_ll:
				mViewPager.setCurrentItem(2);
				initBottemBtn();
				goImageView.setImageResource(R.drawable.news_jian);
				goTextView.setTextColor(goTextView.getResources().getColor(R.color.login_bg));
				break;
			default:
				break;
			}
		}
	}

    /**
     * "home", "news" and "contacts" are the LocalActivityManager ids of the three children. Each
     * child receives the same position and title plus state 0, 1 or 2. The states match, in order,
     * the all, no and go review tabs.
     */
    private void createView()
    {
    	Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putString("title", title);
		bundle.putInt("state", 0);
		Bundle bundle1 = new Bundle();
		bundle1.putInt("position", position);
		bundle1.putString("title", title);
		bundle1.putInt("state", 1);
		Bundle bundle2= new Bundle();
		bundle2.putInt("position", position);
		bundle2.putString("title", title);
		bundle2.putInt("state", 2);
		
    	// startActivity returns the child's Window, whose decor view becomes the page content.
    	view=getLocalActivityManager().startActivity("home", 
		new Intent(ApplyFrameActivity.this, ApplyListActivity.class).putExtras(bundle)).getDecorView();
    	view.setTag(0);
		list.add(view);
		view1=getLocalActivityManager().startActivity("news",
        new Intent(ApplyFrameActivity.this, ApplyListActivity.class).putExtras(bundle1)).getDecorView();
        view1.setTag(1);
        list.add(view1);
        view2=getLocalActivityManager().startActivity("contacts",
        new Intent(ApplyFrameActivity.this, ApplyListActivity.class).putExtras(bundle2)).getDecorView();
        view2.setTag(2);
        list.add(view2);
    }
	
	private void topBarInit() 
	{
		tiliteText = (TextView) findViewById(R.id.top_bar_name);
		tiliteText.setText(title);
		imgHistory = (ImageView) findViewById(R.id.top_img_history);
		// Opens the add form for this kind with request code 1000.
		imgHistory.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) 
			{
				Bundle bundle3 = new Bundle();
				bundle3.putBoolean("add", true);
				bundle3.putString("title", title);
				bundle3.putInt("position", position);
				Intent intent = new Intent(ApplyFrameActivity.this,ApplyDetailActivity.class).putExtras(bundle3);
				startActivityForResult(intent, 1000);
			}
		});
	    imgBack = (ImageView) findViewById(R.id.top_back_img);
		imgBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
	
	/**
	 * Resets all three tabs to the grey icon and the frame_text colour. Callers then recolour only
	 * the selected tab.
	 */
	private void initBottemBtn()
	{
		allImageView.setImageResource(R.drawable.news_hui);
		allTextView.setTextColor(allTextView.getResources().getColor(R.color.frame_text));
		notImageView.setImageResource(R.drawable.news_hui);
		notTextView.setTextColor(notTextView.getResources().getColor(R.color.frame_text));
		goImageView.setImageResource(R.drawable.news_hui);
		goTextView.setTextColor(goTextView.getResources().getColor(R.color.frame_text));
	}
	
}
