/*
 * Shows the images held in MediaCache as a swipeable pager of zoomable PhotoViews, opening at the
 * index given by the "ID" extra. initData copies MediaCache's bitmaps and paths into local lists,
 * and the listener classes work on those copies through this activity. On back, the copies and
 * position are written back to MediaCache, and the cached .jpg for each entry in paths is deleted.
 */
package cn.galnerel.happyhelp.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.view.HackyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PicScanActivity extends HHBaseActivity {
	private RelativeLayout rootView;
	private TitleLayout titleLayout;
	HackyViewPager pager;
	/**
	 * Current page index, maintained by the page change listener.
	 */
	int currentIndex;
	/**
	 * Count carried over from MediaCache.bitmapCount and written back on back press.
	 */
	int position;
	PicScanPagerAdapter adapter;
	/**
	 * Created lazily by addPhoto; one PhotoView per bitmap, in the same order as bitmaps.
	 */
	ArrayList<View> photoViews = null;
	List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	List<String> urls = new ArrayList<String>();
	/**
	 * Entries whose cached image files are removed on back press; the name gets ".jpg" appended.
	 */
	List<String> paths = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hh_pic_scan_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.pic_scan_rootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		pager = (HackyViewPager) findViewById(R.id.hh_picScan_vp);
	}

	@Override
	protected void initData() {
		// Copies element by element, so changes made on this screen do not reach MediaCache until
		// onBackPressed assigns the lists back.
		int bitmapsSize = MediaCache.bitmaps.size();
		for (int i = 0; i < bitmapsSize; i++) {
			bitmaps.add(MediaCache.bitmaps.get(i));
		}
		int urlsSize = MediaCache.paths.size();
		for (int i = 0; i < urlsSize; i++) {
			urls.add(MediaCache.paths.get(i));
		}
		position = MediaCache.bitmapCount;
		pager.setOnPageChangeListener(pageListener);
		int bitmapSize = bitmaps.size();
		for (int i = 0; i < bitmapSize; i++) {
			addPhoto(bitmaps.get(i));
		}
		adapter = new PicScanPagerAdapter(this, photoViews);
		pager.setAdapter(adapter);

		// Opens at the page given by the "ID" extra, defaulting to the first image.
		int id = getIntent().getIntExtra("ID", 0);
		pager.setCurrentItem(id);
	}

	private ViewPager.OnPageChangeListener pageListener = new PicScanPageChangeListener(this);

	private void addPhoto(Bitmap bitmap) {
		if (photoViews == null) {
			photoViews = new ArrayList<View>();
		}
		// 设置图片
		PhotoView photoView = new PhotoView(this);
		// Each page fills the pager, uses the app background colour, and handles clicks through
		// the save listener.
		photoView.setBackgroundColor(getResources().getColor(R.color.bg_color));
		photoView.setImageBitmap(bitmap);
		photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		photoViews.add(photoView);
		photoView.setOnClickListener(new PicScanSaveClickListener(this));
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new PicScanDoneClickListener(this));
		titleLayout.setRightClickListener(new PicScanDeleteClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Replaces MediaCache's lists with this screen's copies, so edits made here become the
		// shared state.
		MediaCache.bitmaps = bitmaps;
		MediaCache.paths = urls;
		MediaCache.bitmapCount = position;
		int size = paths.size();
		for (int i = 0; i < size; i++) {
			MediaCache.deleteImageCache(paths.get(i) + ".jpg");
		}

		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// --------------------------------------- umeng添加页面及按钮
		// ----------------------------------//
		MobclickAgent.onPageStart("PicScanActivity");
		// --------------------------------------- umeng添加页面及按钮
		// ----------------------------------//
	}

	@Override
	protected void onPause() {
		super.onPause();
		// --------------------------------------- umeng添加页面及按钮
		// ----------------------------------//
		MobclickAgent.onPageEnd("PicScanActivity");
		// --------------------------------------- umeng添加页面及按钮
		// ----------------------------------//
	}

	@Override
	protected void onDestroy() {
		recycleView(rootView);
		// Detaches the adapter so the pager drops its references to the page views before
		// destruction.
		pager.setAdapter(null);
		super.onDestroy();
	}

}
