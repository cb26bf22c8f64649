/*
 * Shows a grid of images passed in through the intent so the user can select some. The adapter
 * reports selections through two handlers: MaxImageHandler, given at construction, and
 * SelectCountListener, set afterwards. Taps on the back button, the title bar, grid items and the
 * submit button go to separate listener classes that are given this activity. A loading dialog
 * that is still showing is dismissed when the screen is destroyed.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.ImageGridAdapter;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.view.LoadingDialog;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ImageGridActivity extends HHBaseActivity {

	private RelativeLayout rootLayout;
	private TitleLayout titleLayout;

	private GridView gridView;

	private ArrayList<ImageInfoBean> imageList;

	ImageGridAdapter gridAdapter;
	Button submitButton;
	/**
	 * Package-visible so the listener classes can create and show it; onDestroy dismisses it if it
	 * is still showing.
	 */
	LoadingDialog loadingDialog;

	/**
	 * Created while the field is initialised, so it exists before initData passes it to the
	 * adapter.
	 */
	private MaxImageHandler selectListener = new MaxImageHandler(ImageGridActivity.this);
	/**
	 * Holds the intent's "context" extra, which is passed to the adapter as its source.
	 */
	String content = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hh_image_grid_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.rootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		gridView = (GridView) findViewById(R.id.gridView);
		submitButton = (Button) findViewById(R.id.submitBtn);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initData() {
		watchKeyboard(rootLayout);
		
		// The "imagelist" extra is cast unchecked to a list of ImageInfoBean, so the caller must
		// put that exact type.
		imageList = (ArrayList<ImageInfoBean>) getIntent().getSerializableExtra("imagelist");
		content = getIntent().getStringExtra("context");

		gridAdapter = new ImageGridAdapter(context, selectListener);
		gridAdapter.setSource(content);
		gridAdapter.setItems(imageList);
		gridView.setAdapter(gridAdapter);
		// Selecting position getCount() scrolls the grid to its end once items are set. For
		// example, with 40 images it jumps to the last row.
		gridView.setSelection(gridAdapter.getCount());
		gridAdapter.setListener(new SelectCountListener(ImageGridActivity.this));
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new GridFinishClickListener(ImageGridActivity.this));
		// This listener is set on the whole title layout, separately from the left-button
		// listener.
		titleLayout.setOnClickListener(new GridDoneClickListener(ImageGridActivity.this));
		gridView.setOnItemClickListener(new GridItemClickListener(ImageGridActivity.this));
		submitButton.setOnClickListener(new SubmitClickListener(ImageGridActivity.this));
    	// Image loading pauses only while the grid is being flung.
    	gridView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader, false, true));
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		//统计时长
		MobclickAgent.onPageStart("ImageGridActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		//统计时长
		MobclickAgent.onPageEnd("ImageGridActivity");
	}

	@Override
	protected void onDestroy() {
		recycleView(rootLayout);
		// A dialog still showing when the activity is destroyed would leak its window, so it is
		// dismissed and the reference cleared.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		gridView.setAdapter(null);
		
		super.onDestroy();
	}

}
