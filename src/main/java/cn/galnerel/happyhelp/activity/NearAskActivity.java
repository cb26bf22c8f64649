/*
 * Shows nearby help requests in a pull-to-refresh list whose rows also carry a right-side button,
 * ordered by orderType and switched through a three-part slide button. initData picks the source.
 * When the network is up it calls loadNearAsk to query the server; otherwise loadFromCache reads a
 * Gson-parsed copy from the local database. Each request sends the token, the stored longitude and
 * latitude, orderType and, after the first page, the min id, and search uses the same endpoint
 * with its own callback. Any playing audio is stopped before a request, and play states move from
 * the adapter into dataManager on resume.
 */
package cn.galnerel.happyhelp.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.NearAskAdapter;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CacheBean;
import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.SlideBtn;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshQQListView;
import com.handmark.pulltorefresh.library.QQListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

public class NearAskActivity extends HHBaseActivity {

	private RelativeLayout rootView;
	private View navBgView;
	private TitleLayout titleLayout;
	SlideBtn slideBtn;
	EditText searchEdit;
	PullToRefreshQQListView refreshListView;
	QQListView listView;
	NearAskAdapter adapter;
	ArrayList<CommonListBean> nearAskItems;
	ImageView noDataImage;
	/**
	 * Paging id sent as min when firstPage is false; no method of this class assigns it.
	 */
	String minId;
	/**
	 * Sent as order_type. The value "1" requires a stored location, and loadFromCache maps "3" and
	 * "4" to the rank toggle.
	 */
	String orderType = String.valueOf(1);
	private final String TAG = "NearAskActivity";
	boolean firstPage = true;
	int lastId = -1;
	int pageNumber = 0;
	boolean loading = true;
	private ImageView searchButton;
	/**
	 * Keeps the decoded guide image after initData; it stays null when the guide is not shown.
	 */
	Bitmap guideBitmap = null;
	RelativeLayout guideLayout;
	private ImageView guideImage;

	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.hh_near_ask_layout);
		super.onCreate(arg0);
	}

	@Override
	protected void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.near_ask_rootView);
		navBgView = findViewById(R.id.navBgView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		slideBtn = (SlideBtn) findViewById(R.id.slideBtn);
		searchEdit = (EditText) findViewById(R.id.hh_near_ask_searchEdit);
		refreshListView = (PullToRefreshQQListView) findViewById(R.id.hh_near_ask_refreshLv);
		listView = refreshListView.getRefreshableView();
		noDataImage = (ImageView) findViewById(R.id.nearask_imavNoDataView);
		searchButton = (ImageView) findViewById(R.id.serachBtn);
		guideLayout = (RelativeLayout) findViewById(R.id.guideRl);
		guideImage = (ImageView) findViewById(R.id.guideIv);
	}

	@Override
	protected void initData() {
		watchKeyboard(rootView);
		navBgView.setBackgroundDrawable(StringUtil.readDrawable(context,
				R.drawable.hh_help_ask_top_bg));
		// The guide overlay is decoded and shown only when settings ask for it; a tap on
		// guideLayout goes to NearAskHidePanelClickListener.
		if(settings.isShowGuide()){
			guideBitmap = StringUtil.readBitmap(context, R.drawable.hh_pandect_guide);
			guideImage.setImageBitmap(guideBitmap);
			guideLayout.setVisibility(View.VISIBLE);
		} else {
			guideLayout.setVisibility(View.GONE);
		}
		// This empty list is not handed to the adapter here; loadFromCache hands items to the
		// adapter only when a cached list is non-empty.
		nearAskItems = new ArrayList<CommonListBean>();
		adapter = new NearAskAdapter(context);
		adapter.setListView(listView);
		listView.setAdapter(adapter);

		// When offline, the screen falls back to the cache for the current orderType; with the
		// default "1" the rank toggle is left unchanged.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			this.loadFromCache(orderType);
		} else {
			this.loadNearAsk();
		}
		slideBtn.setRankVisible(true);
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new NearAskCloseClickListener(this));
		slideBtn.setLeftClickListener(new NearAskType1ClickListener(this));
		slideBtn.setMidClickListener(new NearAskType2ClickListener(this));
		slideBtn.setRightClickListener(new NearAskRewardClickListener(this));
		listView.setOnItemClickListener(new NearAskItemClickListener(this));
		listView.setRightButtonClickListener(-1, new NearAskItemActionListener(
				this));
		searchEdit.setOnKeyListener(new NearAskKeyListener(this));
		refreshListView.setOnRefreshListener(new NearAskRefreshListener(this));
		searchButton.setOnClickListener(new NearAskSearchClickListener(this));
		guideLayout.setOnClickListener(new NearAskHidePanelClickListener(this));
	}

	@Override
	public void onClick(View v) {
	}

	final void loadNearAsk() {
		// 刷新录音播放的状态
		if (dataManager.isPlaying()) {
			dataManager.stopPlaying();
			refreshAudioStatus();
		}
		String longitude = settings.getLongitude();
		String latitude = settings.getLatitude();
		// Order "1" is not requested without both coordinates; the no-location image is shown and
		// nothing is sent. Other orders are sent even with empty coordinates, which gives lng_lat
		// ",".
		if ("1".equals(orderType) && (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude))) {
			showImage(noDataImage, true,
					R.drawable.hh_no_get_location);
		} else {
			RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
			paramsBuilder.addParam("hhptoken", settings.getToken());
			paramsBuilder.addParam("help_type", "1");
			// Example: longitude "116.40" and latitude "39.90" give lng_lat "116.40,39.90".
			paramsBuilder.addParam("lng_lat", longitude + "," + latitude);
			paramsBuilder.addParam("order_type", orderType);
			if (!firstPage) {
				paramsBuilder.addParam("min", minId);
			}
			// the query holds the user token, so only the URL is logged
			Logger.log(TAG, "http://server.example/index.php?m=app&c=index&a=help_list_ad");
			httpClient.post(context, "http://server.example/index.php?m=app&c=index&a=help_list_ad",
					paramsBuilder.getParams(), new NearAskListCallback(this,
							context, true));
		}
	}

	void loadNearAskSearch(String search) {
		// Because firstPage is set to true here, the min check below never passes, so every search
		// asks for the first page. Later loadNearAsk calls also start from the first page until
		// firstPage is set back to false.
		firstPage = true;
		// 刷新录音播放的状态
		if (dataManager.isPlaying()) {
			dataManager.stopPlaying();
			refreshAudioStatus();
		}
		String longitude = settings.getLongitude();
		String latitude = settings.getLatitude();
		if ("1".equals(orderType) && (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude))) {
			showImage(noDataImage, true,
					R.drawable.hh_no_get_location);
		} else {
			RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
			paramsBuilder.addParam("hhptoken", settings.getToken());
			paramsBuilder.addParam("help_type", "1");
			paramsBuilder.addParam("lng_lat", longitude + "," + latitude);
			paramsBuilder.addParam("order_type", orderType);
			paramsBuilder.addParam("search", search);
			if (!firstPage) {
				paramsBuilder.addParam("min", minId);
			}
			// the query holds the user token, so only the URL is logged
			Logger.log(TAG, "http://server.example/index.php?m=app&c=index&a=help_list_ad");
			httpClient.post(context, "http://server.example/index.php?m=app&c=index&a=help_list_ad",
					paramsBuilder.getParams(), new NearAskSearchCallback(this,
							context, true));
		}
	}

	// 刷新录音播放的状态
	private void refreshAudioStatus() {
		// 刷新录音播放的状态
		Map<String, AudioStatus> audioStatusMap = adapter
				.getAudioStatusMap();
		// Only a non-empty map is handed to dataManager; otherwise nothing changes and the list is
		// not redrawn.
		if (audioStatusMap != null && !audioStatusMap.isEmpty()) {
			dataManager.setAudioStatusMap(audioStatusMap);
			adapter.notifyDataSetChanged();
		}
	}

	final void search(String search) {
		loadNearAskSearch(search);
	}

	final void scrollToTop() {
		// Runs NearAskRefreshCompleteTask 300 ms later on a Handler bound to the calling thread's
		// looper.
		new Handler().postDelayed(new NearAskRefreshCompleteTask(this), 300L);
	}

	/**
	 * Type "3" clears the rank toggle, "4" sets it, and any other type leaves it alone. The
	 * adapter is cleared before the lookup, so a missing cache row, unparsable JSON or an empty
	 * list all end with an empty list and the no-data image.
	 */
	void loadFromCache(String type) {
		if ("3".equals(type)) {
			slideBtn.setRankSelected(false);
		} else if ("4".equals(type)) {
			slideBtn.setRankSelected(true);
		}
		CacheBean cacheBean = DBUtil.getNearAskList(context, type);
		adapter.clearItems();
		if (cacheBean != null) {
			String content = cacheBean.getContent();
			BaseDataBean nearAskBean;
			try {
				// Gson gets the full generic type from NearAskTypeToken, because a plain class
				// literal would lose the element type of the nested list.
				nearAskBean = (BaseDataBean) new Gson().fromJson(content,
						new NearAskTypeToken(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				nearAskBean = null;
			}
			if (nearAskBean == null) {
				showImage(noDataImage, true, R.drawable.nearask_no_data);
				return;
			}
			BaseDataListBean nearAskListBean = (BaseDataListBean) nearAskBean
					.getInfo();
			// The cached list replaces nearAskItems and is set on the adapter only when it is
			// non-empty.
			nearAskItems = nearAskListBean.getList();
			if (!nearAskItems.isEmpty()) {
				adapter.setItems(nearAskItems);
			} else {
				showImage(noDataImage, true, R.drawable.nearask_no_data);
			}
		} else {
			showImage(noDataImage, true, R.drawable.nearask_no_data);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		// On each resume, the play states gathered by the adapter are pushed into dataManager.
		refreshAudioStatus();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	protected void onDestroy() {
		// The view tree is recycled and the adapter detached before super.onDestroy.
		recycleView(rootView);
		listView.setAdapter(null);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// RESULT_OK is set before the default back handling finishes the activity, so a back press
		// always reports OK to the opener.
		this.setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Hides the keyboard on touch-down only while a focused view has a window token; the event
		// still goes to the default handler.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				NetworkUtil.hideKeyboard(NearAskActivity.this);
			}
		}
		return super.onTouchEvent(event);
	}

}
