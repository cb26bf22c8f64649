/*
 * Pages through full-size images in a view pager, starting at the index passed in the intent. The
 * title shows the position as "current/total". The right title button opens a picture menu whose
 * save action is handled by a separate listener. Page changes, the menu and closing the screen are
 * handled by listener classes that are given this activity. They use its package-visible fields,
 * such as currentIndex, imageCount and the two dialogs.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.ImageScanAdapter;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.view.ChoosePictureDialog;
import cn.galnerel.happyhelp.view.LoadingDialog;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.view.HackyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 查看大图滑动界面
 * 
 * 
 */
public class ImageScanActivity extends HHBaseActivity {

	private RelativeLayout rootLayout;
	TitleLayout titleLayout;

	private HackyViewPager viewPager;
	
	private ImageScanAdapter scanAdapter;

	ArrayList<ImageInfoBean> imageList;
	/**
	 * currentIndex is zero-based; imageCount is 0 when no list was passed.
	 */
	int currentIndex, imageCount;
	ChoosePictureDialog menuDialog;
	LoadingDialog loadingDialog;
	private String pageName = "ImageScanActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hh_scanimage_layout);
		// The layout is set before super.onCreate so the views exist before the base creation
		// logic runs.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.imgscan_rootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		viewPager = (HackyViewPager) findViewById(R.id.hh_scan_image_viewpager);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initData() {
		watchKeyboard(rootLayout);

		// The "image_data" extra is cast unchecked, and "currentItem" defaults to 0 when it is
		// absent.
		imageList = (ArrayList<ImageInfoBean>) getIntent().getSerializableExtra("image_data");
		currentIndex = getIntent().getIntExtra("currentItem", 0);
		imageCount = imageList != null ? imageList.size() : 0;

		// The adapter is created only for a non-empty list; otherwise the pager is left with no
		// adapter.
		if (imageList != null && !imageList.isEmpty()) {
			scanAdapter = new ImageScanAdapter(getSupportFragmentManager(), imageList);
			viewPager.setAdapter(scanAdapter);
			viewPager.setCurrentItem(currentIndex);
		}
		titleLayout.setRightVisible(true);
		// Adds one to the zero-based index for display. For example, currentIndex 2 with 5 images
		// gives "3/5".
		titleLayout.setTitle((currentIndex + 1) + "/" + imageCount);
		// The dialog is created here because initListeners, which runs afterwards, sets its save
		// listener.
		menuDialog = new ChoosePictureDialog(this);
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new ScanFinishClickListener(ImageScanActivity.this));
		titleLayout.setRightClickListener(new ScanMenuClickListener(ImageScanActivity.this));
		viewPager.setOnPageChangeListener(new ScanPageChangeListener(ImageScanActivity.this));
		menuDialog.setSaveListener(new ScanSaveClickListener(ImageScanActivity.this));
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		//统计时长
		MobclickAgent.onPageStart(pageName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		//统计时长
		MobclickAgent.onPageEnd(pageName);
	}

	@Override
	protected void onDestroy() {
		recycleView(rootLayout);
		// A loading dialog still showing at destruction is dismissed so its window is not leaked.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
