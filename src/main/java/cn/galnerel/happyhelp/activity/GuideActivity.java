/*
 * Shows three swipeable intro pages in a ViewPager, with a row of three dot indicators. onCreate
 * first builds the fragment list in findViews. setupPager then creates the dots and attaches
 * GuideAdapter and GuidePageChangeListener, which receives this activity. Back presses are ignored
 * on this screen.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.GuideAdapter;
import cn.galnerel.happyhelp.fragment.GuideOneFragment;
import cn.galnerel.happyhelp.fragment.GuideThreeFragment;
import cn.galnerel.happyhelp.fragment.GuideTwoFragment;
import cn.galnerel.happyhelp.util.SpUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class GuideActivity extends FragmentActivity {
	ViewPager pager;
	private LinearLayout dotLayout;
	private GuideAdapter pagerAdapter;
	private ArrayList<Fragment> fragments;
	ImageView[] dots;
	SpUtil appConfig;

	GuideOneFragment pageOne;
	GuideTwoFragment pageTwo;
	GuideThreeFragment pageThree;

	/**
	 * Index of the page being shown. It starts at 0, matching the pager's first page.
	 */
	int currentPage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		findViews();
		setupPager();
	}

	private void findViews() {
		pager = (ViewPager) findViewById(R.id.guidePages);
		dotLayout = (LinearLayout) findViewById(R.id.dotLl);
		appConfig = SpUtil.getInstance(this);
		fragments = new ArrayList<Fragment>();
		pageOne = new GuideOneFragment();
		pageTwo = new GuideTwoFragment();
		pageThree = new GuideThreeFragment();
		fragments.add(pageOne);
		fragments.add(pageTwo);
		fragments.add(pageThree);

	}

	private void setupPager() {
		@SuppressWarnings("deprecation")
		LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The margins are in pixels: 10 on the left and right of every dot.
		layParams.setMargins(10, 0, 10, 0);
		// The dot count of 3 has to match the three fragments added in findViews, or the dots and
		// pages fall out of step.
		dots = new ImageView[3];
		for (int cycle = 0; cycle < 3; cycle++) {
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(layParams);
			iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// The first dot starts green to mark page 0, and the other two start red.
			if (cycle == 0) {
				iv.setImageResource(R.drawable.hh_green_dot);
			} else {
				iv.setImageResource(R.drawable.hh_red_dot);
			}
			dots[cycle] = iv;
			dotLayout.addView(dots[cycle]);
		}

		pagerAdapter = new GuideAdapter(getSupportFragmentManager(), fragments);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	public void onBackPressed() {
		// 引导页屏蔽返回键
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GuideActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GuideActivity");
	}
}
