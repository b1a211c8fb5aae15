/*
 * Hosts two ranking pages in a ViewPager. Each page is the decor view of a RankingListActivity
 * started inside this ActivityGroup with a "state" extra of 0 or 1. Two bottom tabs switch pages.
 * A tab tap and a swipe both first reset the two tabs to the grey look through initBottemBtn, then
 * highlight the tab of the page now shown. The page views are built once in createView and kept in
 * list; the pager only attaches and detaches them. Their tags of 0 and 1 tell onPageSelected which
 * tab to light.
 */
package com.pelnorex.xiaoyao.Activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnorex.xiaoyao.R;

import java.util.ArrayList;
import java.util.List;

public class RankingFrameActivity extends ActivityGroup {
    // 页面列表
    private List<View>            list            = new ArrayList<View>();
    // 总排行和未排行
    private LinearLayout          mLayout1, mLayout2;
    // viewPager的一个Frame
    private View                  view            = null, view1 = null;
    // Frame的容器
    private ViewPager             mViewPager;
    // 总排行的imageView和TextView
    private ImageView             allImageView, notImageView, imgHistory, imgBack;
    private TextView              allTextView, notTextView, tiliteText;
    // viewpager的数据适配器
    private PagerAdapter          pagerAdapter    = null;
    private int                   position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ranking_frame);
        // Both steps look up views, so they come after setContentView; initView also starts the
        // two hosted activities.
        topBarInit();
        initView();
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.FramePager);
        mLayout1 = (LinearLayout) findViewById(R.id.all_ranking_ll);
        mLayout2 = (LinearLayout) findViewById(R.id.no_ranking_ll);

        allImageView = (ImageView) findViewById(R.id.all_review_image);
        notImageView = (ImageView) findViewById(R.id.no_review_image);
        allTextView = (TextView) findViewById(R.id.all_review_tv);
        notTextView = (TextView) findViewById(R.id.no_review_tv);

        // The pages must exist before the adapter is set, since getCount returns list.size().
        createView();
        pagerAdapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Identity works because instantiateItem returns the page view itself as its key.
                return view == object;
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view. It stays in list, and instantiateItem adds it back when
                // the page returns.
                container.removeView(list.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // view是每个pager中的最外层布局
                View view = list.get(position);
                container.addView(view);// 给viewpager添加pager.
                return view;
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        MyBtnOnclick mytouchlistener = new MyBtnOnclick();
        mLayout1.setOnClickListener(mytouchlistener);
        mLayout2.setOnClickListener(mytouchlistener);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // 当页面被选中
            @Override
            public void onPageSelected(int arg0) {
                // Both tabs are reset first, so exactly one is lit after the checks below.
                initBottemBtn();
                // 拿到View
                View view = list.get(arg0);
                // tag 是我们设置的 view中的唯一标志，区分view
                int tag = (int) view.getTag();
                // Tag 0 lights the all_ranking tab and tag 1 the no_ranking tab.
                if (tag == 0) {
                    allImageView.setImageResource(R.drawable.news_jian);
                    allTextView.setTextColor(allTextView.getResources().getColor(R.color.login_bg));
                } else if (tag == 1) {
                    notImageView.setImageResource(R.drawable.news_jian);
                    notTextView.setTextColor(notTextView.getResources().getColor(R.color.login_bg));
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    // 创建方法
    private void createView() {
        Bundle data = new Bundle();
        data.putInt("state", 0);

        Bundle data1 = new Bundle();
        data1.putInt("state", 1);
        // 加载目标Activity的视图
        view = getLocalActivityManager()
                .startActivity("home", new Intent(this, RankingListActivity.class).putExtras(data))
                .getDecorView();
        // An Integer tag, read back in onPageSelected to choose the tab.
        view.setTag(0);
        list.add(view);

        view1 = getLocalActivityManager()
                .startActivity("news",
                        new Intent(this, RankingListActivity.class).putExtras(data1))
                .getDecorView();
        view1.setTag(1);
        list.add(view1);
    }

    // 初始化标题栏
    private void topBarInit() {
        tiliteText = (TextView) findViewById(R.id.top_bar_name);
        tiliteText.setText("排行榜");
        imgHistory = (ImageView) findViewById(R.id.top_img_history);
        // The icon is hidden, so its listener opening NewsActivity runs only if the icon is made
        // visible.
        imgHistory.setVisibility(View.GONE);
        imgHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(RankingFrameActivity.this, NewsActivity.class);
                startActivity(i);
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

    // 初始化底部按钮栏
    private void initBottemBtn() {
        // Sets both tabs to the grey icon and frame_text colour; callers then highlight the one
        // tab they want.
        allImageView.setImageResource(R.drawable.news_hui);
        allTextView.setTextColor(allTextView.getResources().getColor(R.color.frame_text));

        notImageView.setImageResource(R.drawable.news_hui);
        notTextView.setTextColor(notTextView.getResources().getColor(R.color.frame_text));
    }

    // 底部按钮的点击监听器
    private class MyBtnOnclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int mBtnid = v.getId();
            switch (mBtnid) {
                case R.id.all_ranking_ll:
                    // Changing the page also fires onPageSelected, which repeats this
                    // highlighting. Doing it here as well keeps the highlight right even when the
                    // page does not change.
                    mViewPager.setCurrentItem(0);// 设置view中的第几个视图显示
                    initBottemBtn();// 设置图标的颜色
                    allImageView.setImageResource(R.drawable.news_jian);
                    allTextView
                            .setTextColor(allTextView.getResources().getColor(R.color.login_bg));
                    break;
                case R.id.no_ranking_ll:
                    mViewPager.setCurrentItem(1);
                    initBottemBtn();
                    notImageView.setImageResource(R.drawable.news_jian);
                    notTextView
                            .setTextColor(notTextView.getResources().getColor(R.color.login_bg));
                    break;

                // Only the two tab layouts register this listener, so any other id is ignored.
                default:
                    break;
            }
        }

    }
}
