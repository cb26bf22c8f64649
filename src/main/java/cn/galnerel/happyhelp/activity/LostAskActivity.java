/*
 * Shows a pull-to-refresh list of lost-item asks from the server, sorted by orderType, and falls
 * back to a database cache when there is no network. loadList and loadSearchResult build the same
 * request, add the min cursor after the first load, and pass the response to callback objects that
 * hold this activity. Listener and callback classes in this package change the package-private
 * state (orderType, firstLoad, minCursor, askList, hasMore) and call back into these methods.
 * Before each request, playing audio is stopped and the adapter's per-item audio states are copied
 * into dataManager.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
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
import cn.galnerel.happyhelp.adapter.LostAskAdapter;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CacheBean;
import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.util.SpUtil;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.SlideBtn;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshQQListView;
import com.handmark.pulltorefresh.library.QQListView;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

public class LostAskActivity extends HHBaseActivity{
	/** 根视图 */
	private RelativeLayout rootView;
	/** 顶部背景 */
	private View navBarView;
	private TitleLayout titleLayout;
	SlideBtn slideBtn;
	EditText searchEdit;
	ImageView noDataView;
	PullToRefreshQQListView refreshListView;
	QQListView listView;
	LostAskAdapter listAdapter;
	ArrayList<CommonListBean> askList;
	/**
	 * Paging cursor, sent as "min" only when firstLoad is false.
	 */
	String minCursor;
	private ImageView searchButton;
	RelativeLayout guideLayout;
	private ImageView guideImage;
	
	private final String logTag = "LostAskActivity";
	
	/**
	 * Order type "1" is the one that needs a stored location. The same value is the key for the
	 * cached list.
	 */
	String orderType = String.valueOf(1);
	boolean firstLoad = true;
	int pageIndex = 0;
	int selectedIndex = -1;
	boolean hasMore = true;
	
	Bitmap guideBitmap = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hh_lost_ask_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.rootView);
		navBarView = findViewById(R.id.navBgView);
		titleLayout = (TitleLayout)findViewById(R.id.title_layout);
		slideBtn = (SlideBtn) findViewById(R.id.slideBtn);
		searchEdit = (EditText) findViewById(R.id.hh_lost_ask_searchEdit);
		noDataView = (ImageView) findViewById(R.id.lost_ask_imavNoDataView);
		refreshListView = (PullToRefreshQQListView) findViewById(R.id.hh_list_ask_refreshLv);
		listView = refreshListView.getRefreshableView();
		searchButton = (ImageView) findViewById(R.id.serachBtn);
		guideLayout = (RelativeLayout)findViewById(R.id.guideRl);
		guideImage = (ImageView) findViewById(R.id.guideIv);
	}

	@Override
	protected void initData() {
		// Starts keyboard watching on rootView, which onDestroy later recycles.
		watchKeyboard(rootView);
		setBackgroundRes(navBarView, R.drawable.hh_sos_case_ask_top_bg);
		// The guide overlay is decoded and shown only while the settings flag is set; otherwise it
		// is hidden.
		if(settings.isPandectGuide()){
			guideBitmap = StringUtil.readBitmap(context, R.drawable.hh_pandect_guide);
			guideImage.setImageBitmap(guideBitmap);
			guideLayout.setVisibility(View.VISIBLE);
		}else{
			guideLayout.setVisibility(View.GONE);
		}
		askList = new ArrayList<CommonListBean>();
		listAdapter = new LostAskAdapter(context);
		listAdapter.setListView(listView);
		listView.setAdapter(listAdapter);
		
		// With no network the list comes from the cache for the current orderType, and no request
		// is sent.
		if(!NetworkUtil.isNetworkAvailable(context)){
			loadCachedList(orderType);
		}else{
			loadList();
		}
		
		slideBtn.setRankVisible(true);
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new LostAskBackListener(LostAskActivity.this));
		slideBtn.setLeftClickListener(new LostAskClosestClickListener(this));
		slideBtn.setMidClickListener(new LostAskNewMessageClickListener(this));
		slideBtn.setRightClickListener(new LostAskRewardClickListener(this));
		listView.setOnItemClickListener(new LostAskItemClickListener(this));
		// The right-side button on each row goes to a listener that holds this activity.
		listView.setRightButtonClickListener(-1, new LostAskItemActionListener(this));
		searchEdit.setOnKeyListener(new LostAskKeyListener(LostAskActivity.this));
		refreshListView .setOnRefreshListener(new LostAskRefreshListener(this));
		// Image loading keeps running during a slow scroll and pauses only while the list flings.
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true));		
		searchButton.setOnClickListener(new LostAskSearchClickListener(this));
		guideLayout.setOnClickListener(new LostAskCloseListener(this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.hh_lost_ask_submitBtn:
			// Users who are not logged in get the login/register dialog. Logged-in users open
			// QuizActivity, with extras that tag the help module and this page as the source.
			if (!SpUtil.getInstance(context).isLogin()) {
				CustomDialog dialog = new CustomDialog(context);
				dialog.showLoginRegisterDialog();
			} else {
				Intent intent = new Intent(LostAskActivity.this, QuizActivity.class);
				intent.putExtra("moduleType", "help");
				intent.putExtra("pageType", "lostAskActivity");
				startActivity(intent);
			}
			break;
		}
	}
	
	final void loadList() {
		// Stops any playing audio and syncs the adapter's states before the list is replaced.
		if (dataManager.isPlaying()) {
			dataManager.stop();
			syncAudioStatus();
		}
		String lng = settings.getLocLongitude();
		String lat = settings.getLocLatitude();
		// Example: orderType "1" with an empty latitude shows the no-location image and sends
		// nothing. With orderType "2" the request is sent even without a location.
		if (orderType.equals(String.valueOf(1)) && (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat))) {
			showImage(noDataView,true,R.drawable.hh_no_get_location);
		}else{
			
			RequestParamsBuilder params = new RequestParamsBuilder();
			params.addParam("hhptoken", settings.getUserToken());
			params.addParam("help_type", "5");
			// Joined as "longitude,latitude", for example "116.4" and "39.9" give "116.4,39.9".
			params.addParam("lng_lat", lng + "," + lat);
			params.addParam("order_type", orderType);
			// The first page is requested without a cursor; later requests continue from
			// minCursor.
			if(!firstLoad) {
				params.addParam("min", minCursor);
			}
			Logger.debug(logTag, AsyncHttpClient.getUrlWithQueryString("http://api.example/index.php?m=app&c=index&a=help_list_ad", params.getParams()));
			// The URL is logged with its query string for debugging, but the request itself is
			// sent as a POST with the same parameters.
			httpClient.post(context, "http://api.example/index.php?m=app&c=index&a=help_list_ad", params.getParams(), new LostAskListCallback(this, context, true));
		}
	}
	
	/*
	 * 用于输入框相应查询
	 * keyWord要加入到查询条件
	 */
	void loadSearchResult(String keyWord) {
		if (dataManager.isPlaying()) {
			dataManager.stop();
			syncAudioStatus();
		}
		String lng = settings.getLocLongitude();
		String lat = settings.getLocLatitude();
		if (orderType.equals(String.valueOf(1)) && (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat))) {
			showImage(noDataView,true,R.drawable.hh_no_get_location);
		}else{
			
			RequestParamsBuilder params = new RequestParamsBuilder();
			params.addParam("hhptoken", settings.getUserToken());
			params.addParam("help_type", "5");
			params.addParam("lng_lat", lng + "," + lat);
			params.addParam("order_type", orderType);
			// Same request as loadList plus the search keyword. The result goes to the search
			// callback, which holds the same paging state.
			params.addParam("search", keyWord);
			if(!firstLoad) {
				params.addParam("min", minCursor);
			}
			Logger.debug(logTag, AsyncHttpClient.getUrlWithQueryString("http://api.example/index.php?m=app&c=index&a=help_list_ad", params.getParams()));
			httpClient.post(context, "http://api.example/index.php?m=app&c=index&a=help_list_ad", params.getParams(), new LostAskSearchCallback(this, context,true));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("LostAskActivity"); //统计页面
		syncAudioStatus();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LostAskActivity");
	}
	
	@Override
	protected void onDestroy() {
		recycleView(rootView);
		// Detaches the adapter from the list before the base class destroys the activity.
		listView.setAdapter(null);
		super.onDestroy();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && this.getCurrentFocus() != null
				&& this.getCurrentFocus().getWindowToken() != null) {
			NetworkUtil.hideSoftKeyboard(this);
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * 把列表的音频状态同步到dataManager
	 */
	public void syncAudioStatus() {
		// Copies the adapter's audio states into dataManager and redraws the list, but only when
		// the map is non-null and non-empty.
		Map<String, AudioStatus> map = listAdapter.getAudioStates();
		if (map != null && !map.isEmpty()) {
			dataManager.setAudioStates(map);
			listAdapter.notifyDataSetChanged();
		}
	}
	
	final void postDelayedRefresh() {
		// The Handler binds to the calling thread's Looper, so this must be called from a thread
		// that has one. LostAskRefreshRunnable runs after 300 ms.
		new Handler().postDelayed(new LostAskRefreshRunnable(this), 300);
	}

	/**
	 * 没网络时读取失物缓存
	 * @param order_type
	 */
	void loadCachedList(String order_type) {
		// Reads the cached JSON for this order type. The adapter is cleared first, so any failure
		// leaves an empty list with the no-data image.
		CacheBean cacheBean = DBUtil.getLostAskList(context, order_type);
		BaseDataBean<BaseDataListBean<CommonListBean>> respData = null;
		listAdapter.clearItems();
		if (cacheBean != null) {
			String cacheString = cacheBean.getContent();
			Gson gson = new Gson();
			try {
				// A parse error is caught and leaves respData null, which leads to the no-data
				// branch below.
				respData = gson.fromJson(cacheString, 
						new LostAskTypeToken(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (respData == null) {
				showImage(noDataView, true, R.drawable.temporarily_no_data);
				return;
			}

			// askList is replaced by the cached list, so it always matches what the adapter shows.
			askList = respData.getInfo().getList();
			if (!askList.isEmpty()) {
				listAdapter.setItems(askList);
			} else {
				showImage(noDataView, true, R.drawable.temporarily_no_data);
			}
		} else {
			showImage(noDataView, true, R.drawable.temporarily_no_data);
		}
	}
	
	@Override
	public void onBackPressed() {
		// The result is set to OK on back, so a caller that started this page for a result always
		// gets RESULT_OK.
		setResult(RESULT_OK);
		super.onBackPressed();
	}
}
