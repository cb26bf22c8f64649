/*
 * Shows a list of reminders for the tab in listType, fetched by posting to a remote list endpoint
 * or read from the local database cache when the network is unavailable. Search, tab,
 * pull-to-refresh, item and back-title actions are handled by separate listener and callback
 * classes that receive this activity, which is why the list and paging fields are package-visible
 * rather than private. loadRemindList reads firstPage and minId to decide whether to request a
 * later page. syncAudioStatus keeps the adapter's per-item audio state and dataManager in step on
 * resume and before a reload.
 */
package cn.galnerel.happyhelp.activity;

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
import cn.galnerel.happyhelp.adapter.RemindAdapter;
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

public class RemindActivity extends HHBaseActivity {

	private RelativeLayout rootLayout;
	private View navBgView;
	private TitleLayout titleLayout;
	SlideBtn slideBtn;
	EditText searchEdit;
	private ImageView searchButton;
	private ImageView submitButton;
	ImageView noDataView;
	PullToRefreshQQListView refreshListView;
	QQListView listView;
	RemindAdapter remindAdapter;
	ArrayList<CommonListBean> commonList;
	String minId;
	/**
	 * While true, loadRemindList sends no min parameter; once false, minId is sent to ask for a
	 * later page.
	 */
	boolean firstPage = true;
	int pageIndex = 0;
	int lastPosition = -1;
	/**
	 * Type "1" is the starting tab and the only type that requires a stored longitude and latitude
	 * before any request is made.
	 */
	String listType = "1";

	@Override
	protected void onCreate(Bundle arg0) {
		// The layout is set before super.onCreate so findViewById calls made during base-class
		// setup can resolve these views.
		setContentView(R.layout.hh_remind_layout);
		super.onCreate(arg0);
	}

	@Override
	protected void initViews() {
		rootLayout = (RelativeLayout)findViewById(R.id.remind_rootView);
		navBgView = findViewById(R.id.navBgView);
		titleLayout = (TitleLayout)findViewById(R.id.title_layout);
		slideBtn = (SlideBtn)findViewById(R.id.slideBtn);
		searchEdit = (EditText)findViewById(R.id.hh_remind_searchEt);
		searchButton = (ImageView)findViewById(R.id.serachBtn);
		submitButton = (ImageView)findViewById(R.id.hh_remind_submitBtn);
		noDataView = (ImageView)findViewById(R.id.imavNoDataView);
		refreshListView = (PullToRefreshQQListView)findViewById(R.id.hh_remind_refreshLv);
		// The adapter, item listeners and scroll listener go on this inner list, while the refresh
		// listener goes on the wrapper.
		listView = refreshListView.getRefreshableView();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initData() {
		watchKeyboard(rootLayout);
		navBgView.setBackgroundDrawable(StringUtil.loadDrawable(context, R.drawable.hh_help_ask_top_bg));
		submitButton.setImageDrawable(this.getResources().getDrawable(R.drawable.hh_remind_submit_selector));
		commonList = new ArrayList<CommonListBean>();
		remindAdapter = new RemindAdapter(context);
		remindAdapter.setListView(listView);
		// When offline, the last cached response for the current type is shown and no request is
		// sent.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			showCachedList(listType);
		} else {
			loadRemindList(listType, "");
		}
		// The same adapter instance is attached whichever branch ran, so items set by
		// showCachedList appear once the list is drawn.
		listView.setAdapter(remindAdapter);
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new RemindConfirmClickListener(this));
		slideBtn.setLeftClickListener(new RemindTabOneClickListener(this));
		slideBtn.setRightClickListener(new RemindTabThreeClickListener(this));
		searchEdit.setOnKeyListener(new RemindSearchKeyListener(this));
		searchButton.setOnClickListener(new RemindSearchClickListener(this));
		refreshListView.setOnRefreshListener(new RemindRefreshListener(this));
		listView.setRightButtonClickListener(-1, new RemindItemActionListener(this));
		listView.setOnItemClickListener(new RemindItemClickListener(this));
		// Image loading keeps running during a touch scroll but pauses during a fling.
		listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader, false, true));
		submitButton.setOnClickListener(new RemindAskClickListener(this));
	}

	@Override
	protected void onClick(View arg0) {

	}

	/**
	 * 加载提醒列表
	 * @param listType 列表类型
	 * @param search 搜索内容
	 */
	void loadRemindList(String listType, String search) {
		// Playback is stopped before the list is replaced, and the adapter's status map is pushed
		// to dataManager so rows redraw with the stopped state.
		if (dataManager.isPlaying()) {
			dataManager.stopPlay();
			syncAudioStatus();
		}
		String lng = settings.getLongitude();
		String lat = settings.getLatitude();
		// For type "1" with either coordinate empty or null, only the no-location image is shown
		// and no request goes out.
		if (listType.equals("1") && (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat))) {
			showImage(noDataView, true, R.drawable.hh_no_get_location);
		} else {
			RequestParamsBuilder params = new RequestParamsBuilder();
			// Pages after the first carry minId as min.
			if (!firstPage) {
				params.addParam("min", minId);
			}
			params.addParam("hhptoken", settings.getToken());
			params.addParam("help_type", "8");
			// For list types other than "1" the coordinates are sent even when missing, e.g. ","
			// when both are empty strings or "null,null" when both are null.
			params.addParam("lng_lat", lng + "," + lat);
			params.addParam("list_type", listType);
			params.addParam("search", search);
			Logger.info("RemindActivity", "http://api.example/index.php?m=room&c=remind&a=remind_list");
			// The callback receives this activity and listType; parsing the response and updating
			// the adapter happen there, not here.
			httpClient.post(context, "http://api.example/index.php?m=room&c=remind&a=remind_list", params.getParams(), new RemindListCallback(this, context, true, listType));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RemindActivity");
		// Re-syncs audio state after returning to the screen, since playback may have changed
		// while it was paused.
		syncAudioStatus();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RemindActivity");
	}

	/**
	 * 触摸背景隐藏键盘
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				NetworkUtil.hideSoftInput(this);
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 同步音频播放状态
	 */
	private void syncAudioStatus() {
		Map<String, AudioStatus> audioMap = remindAdapter.getAudioStatusMap();
		// Nothing is pushed or redrawn when the map is null or empty.
		if (audioMap != null && !audioMap.isEmpty()) {
			dataManager.updateAudioStatus(audioMap);
			remindAdapter.notifyDataSetChanged();
		}
	}

	final void postDelayedTask() {
		// A Handler created this way binds to the calling thread's Looper, so this must be called
		// from a thread that has one, normally the main thread.
		Handler handler = new Handler();
		handler.postDelayed(new RemindRefreshRunnable(this), 300L);
	}

	void showCachedList (String type) {
		CacheBean cacheBean = DBUtil.getRemindList(context, type);
		// Items are cleared first, so a missing or unreadable cache leaves an empty list behind
		// the no-data image.
		remindAdapter.clearItems();
		if (cacheBean != null) {
			String res = cacheBean.getContent();
			BaseDataBean<BaseDataListBean<CommonListBean>> baseData = null;
			try {
				// Malformed cached JSON is caught and leaves baseData null, which falls into the
				// no-data branch below.
				baseData = new Gson().fromJson(res, new RemindTypeToken(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (baseData == null) {
				showImage(noDataView, true, R.drawable.hh_remind_no_data);
				return;
			}
			BaseDataListBean<CommonListBean> commonListBean = baseData.getInfo();
			// The cached list replaces commonList so later code sees the same items the adapter
			// shows.
			commonList = commonListBean.getList();
			if (!commonList.isEmpty()) {
				remindAdapter.setItems(commonList);
			} else {
				showImage(noDataView, true, R.drawable.hh_remind_no_data);
			}
		} else {
			showImage(noDataView, true, R.drawable.hh_remind_no_data);
		}
	}

	@Override
	public void onBackPressed() {
		// RESULT_OK is set before finishing, so the caller receives it when the user goes back.
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		recycleView(rootLayout);
		// Detaching the adapter drops the list's reference to it before the activity is destroyed.
		listView.setAdapter(null);
		super.onDestroy();
	}

}
