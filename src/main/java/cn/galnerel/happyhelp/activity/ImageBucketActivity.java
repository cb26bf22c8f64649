/*
 * Shows the device's photo folders in a grid, taking the folder list from a shared
 * ImageBucketHelper instance. Tapping a folder and closing the screen are handled by listener
 * classes that are given this activity. When a screen started with request code 1 returns
 * RESULT_OK, this screen closes too.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.ImageBucketAdapter;
import cn.galnerel.happyhelp.bean.ImageBucket;
import cn.galnerel.happyhelp.util.ImageBucketHelper;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 显示照片目录
 * 
 * 
 */
public class ImageBucketActivity extends HHBaseActivity {

	private RelativeLayout rootLayout;
	private TitleLayout titleLayout;

	private GridView gridView;

	ArrayList<ImageBucket> imageBuckets;
	private ImageBucketAdapter bucketAdapter;
	private ImageBucketHelper bucketHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so the views exist before the base creation
		// logic runs.
		setContentView(R.layout.hh_img_bucket_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.rootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		gridView = (GridView) findViewById(R.id.gridView);
	}

	@Override
	protected void initData() {
		// getInstance returns a helper shared across the app, not one owned by this screen.
		bucketHelper = ImageBucketHelper.getInstance(context);

		imageBuckets = bucketHelper.getImageBuckets(true);

		bucketAdapter = new ImageBucketAdapter(context);
		bucketAdapter.setData(imageBuckets);
		gridView.setAdapter(bucketAdapter);
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new BucketFinishListener(ImageBucketActivity.this));
		gridView.setOnItemClickListener(new BucketItemClickListener(ImageBucketActivity.this));
    	// Image loading keeps running during a normal scroll and pauses only during a fling.
    	gridView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader, false, true));
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 belongs to the child screen opened from a folder. When that screen
		// returns success, this one finishes as well, so the user is sent straight back past the
		// folder list.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		//统计时长
		MobclickAgent.onPageStart("ImageBucketActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		//统计时长
		MobclickAgent.onPageEnd("ImageBucketActivity");
	}

	@Override
	protected void onDestroy() {
		recycleView(rootLayout);
		// Detaching the adapter after recycling the views lets the grid stop holding it.
		gridView.setAdapter(null);
		
		super.onDestroy();
	}

}
