/*
 * Shows the about screen: the app icon, the two social icons and a version line built from the
 * installed version name. Tapping the contact row dials the number stored in string resources, and
 * the title's left button goes through AboutUsBackListener. The layout is set before
 * super.onCreate. initViews looks up the views that initData and initListeners then use, so that
 * order must hold. Page start and end are reported to MobclickAgent on resume and pause.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于我们页面<br>
 */
public class AboutUsActivity extends HHBaseActivity {

	private RelativeLayout rootView;
	private TitleLayout titleLayout;
	private ImageView icon;
	private TextView versionText;
 
	private ImageView sinaIcon;
	private ImageView weixinIcon;
	
	private String pageName = "AboutUsActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hh_aboutus_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.aboutUsRootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		icon = (ImageView) findViewById(R.id.hh_aboutUs_icon);
		versionText = (TextView) findViewById(R.id.versionTv);
		sinaIcon = (ImageView) findViewById(R.id.hh_aboutUs_sinaIcon);
		weixinIcon = (ImageView) findViewById(R.id.hh_aboutUs_weixinIcon);
		
	}

	@Override
	protected void initData() {
		setBackgroundRes(rootView, R.drawable.hh_sale_bg);
		setImageRes(icon, R.drawable.hh_aboutus_icon);
		setImageRes(sinaIcon, R.drawable.hh_sina_icon);
		setImageRes(weixinIcon, R.drawable.hh_weixin_icon);
		// For a version name of 1.2 the text reads "乐助  V 1.2".
		versionText.setText("乐助"+"  V "+AppUtil.getVersionName(AboutUsActivity.this));
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new AboutUsBackListener(this));
	}

	@Override
	public void onClick(View v) {
		// Only the contact row is handled; clicks from any other view do nothing.
		switch (v.getId()) { 
		case R.id.hh_aboutUs_contactLl:
			NetworkUtil.callPhone(AboutUsActivity.this, getString(R.string.hh_aboutUs_telNum));
			break;
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}

	@Override
	protected void onDestroy() {
		// The root view is recycled before super.onDestroy while it is still attached.
		recycleView(rootView);
		super.onDestroy();
	}

}
