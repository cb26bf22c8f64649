/*
 * Lists help entries of type "3" from the server, with three order tabs, a search box and a guide
 * overlay shown on first use. initData reads the local cache for the current order type when there
 * is no network and asks the server otherwise. loadList and searchLoserList build the same
 * request, except that search adds a "search" term and uses another callback. Both stop any
 * playing audio first, and refreshAudioStatus syncs the adapter's audio states with dataManager.
 * Listeners and callbacks receive this activity and share its package-visible fields, such as
 * orderType, isFirstPage, minValue and the adapter.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Activity;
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
import cn.galnerel.happyhelp.adapter.FindLoserAdapter;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

public class FindLoserActivity extends HHBaseActivity {
	
	/**
	 * Used both as the log tag and as the analytics page name, so the start and end events pair
	 * up.
	 */
	private final String logTag = "FindLoserActivity";
	
	/** 功能布局根节点 */
	private RelativeLayout rootLayout;
	
	private View navBgView;
	
	/** 标题布局 */
	private TitleLayout titleLayout;
	
	/** 分类滑动按钮布局 */
	SlideBtn slideBtn;
	
	/** 搜索栏 */
	EditText searchEdit;
	
	/** 无数据图片 */
	ImageView noDataImage;
	
	/** 结果列表容器 */
	PullToRefreshQQListView refreshListView;
	
	/** 结果列表 */
	QQListView listView;
	
	/** 结果列表适配器 */
	FindLoserAdapter loserAdapter;
	
	/** 结果信息列表 */
	ArrayList<CommonListBean> loserList;
	
	/** 标识 下次刷新 的开始记录的最小值 */
	String minValue ;
	
	private ImageView searchBtn;
	
	RelativeLayout guideLayout;
	
	private ImageView guideImage;
	
	/**
	 * Sent as "order_type" and also used as the cache key in loadCachedList. It starts at "1", the
	 * only type that needs location coordinates before a request is made.
	 */
	String orderType = String.valueOf(1);
	
	boolean isFirstPage = true;
	
	int pageNum = 0;
	
	int selectedPosition = -1;
	
	boolean canLoadMore = true;
	
	/**
	 * Holds the guide image only when the guide is shown on entry; otherwise it stays null.
	 */
	Bitmap guideBitmap = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.hh_find_loser_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		
		// 功能布局根节点
		rootLayout = (RelativeLayout) findViewById(R.id.rootView);
		
		navBgView = findViewById(R.id.navBgView);
		
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		
		// 分类滑动按钮布局
		slideBtn = (SlideBtn) findViewById(R.id.slideBtn);
		
		// 无数据图片
		noDataImage = (ImageView) findViewById(R.id.find_loser_imavNoDataView);
		
		// 结果列表容器
		refreshListView = (PullToRefreshQQListView) findViewById(R.id.hh_find_loser_refreshLv);
		listView = refreshListView.getRefreshableView();
		
		// 搜索栏
		searchEdit = (EditText) findViewById(R.id.hh_find_loser_searchEt);
		
		searchBtn = (ImageView) findViewById(R.id.serachBtn);
		
		guideLayout = (RelativeLayout) findViewById(R.id.guideRl);
		guideImage = (ImageView) findViewById(R.id.guideIv);
		
	}

	@Override
	protected void initData() {
		
		watchKeyboard(rootLayout);
		// The top navigation background is read through StringUtil as a drawable and set directly
		// on the view.
		navBgView.setBackgroundDrawable(StringUtil.readDrawable(context, R.drawable.hh_help_ask_top_bg));
		
		// The guide overlay is decoded and shown only when the session asks for it; otherwise it
		// is hidden.
		if (userSession.isPandectGuide()) {
			guideBitmap = StringUtil.readBitmap(context, R.drawable.hh_pandect_guide);
			guideImage.setImageBitmap(guideBitmap);
			guideLayout.setVisibility(View.VISIBLE);
		} else {
			guideLayout.setVisibility(View.GONE);
		}
		
		loserList = new ArrayList<CommonListBean>();
		
		loserAdapter = new FindLoserAdapter(context);
		// The adapter is given the list view itself as well as being set as its adapter.
		loserAdapter.setListView(listView);
		listView.setAdapter(loserAdapter);
		
		// With no network the list is filled from the cache for the current orderType, and no
		// server call is made.
		if(!NetworkUtil.isNetworkAvailable(context)){
			loadCachedList(orderType);
		}else{
			loadList();
		}
		
		slideBtn.setRankVisible(true);
	}

	@Override
	protected void initListeners() {
		
		titleLayout.setLeftClickListener(new FindLoserCloseClickListener(this));
		
		slideBtn.setLeftClickListener(new ClosestTabClickListener(this));
		
		slideBtn.setMidClickListener(new NewMessageTabClickListener(this));
		
		slideBtn.setRightClickListener(new RewardTabClickListener(this));
		
		listView.setOnItemClickListener(new ResultItemClickListener(this));
		
		listView.setRightButtonClickListener(-1, new ResultActionListener(this));
		
		// 软键盘搜索监听
		searchEdit.setOnKeyListener(new SearchKeyListener(this));
		
		refreshListView.setOnRefreshListener(new PullRefreshListener(this));
		
		searchBtn.setOnClickListener(new SearchClickListener(this));
		
		guideLayout.setOnClickListener(new ClearFindLoserClickListener(this));
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.hh_find_loser_submitBtn:
			
			// A logged-out user gets the login/register dialog. Otherwise the quiz screen opens
			// with extras marking the "help" module and this page as the source.
			if(!SpUtil.getInstance(context).isLogin()){
				new CustomDialog(context).showLoginRegisterDialog();
			}else{
				Intent intent = new Intent(FindLoserActivity.this, QuizActivity.class);
				intent.putExtra("moduleType", "help");
				intent.putExtra("pageType", "findLoserActivity");
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * 从服务器获取找人列表
	 */
	final void loadList(){
		
		// Playback is stopped and audio states are refreshed before reloading, so the list does
		// not show a playing state for audio that has stopped.
		if(dataManager.isAudioPlaying()){
			dataManager.stopAudio();
			refreshAudioStatus();
		}
		
		String lng = userSession.getLocLongitude();
		String lat = userSession.getLocLatitude();
		
		// With order type "1" and either coordinate empty or null, no request is sent and the
		// no-location image is shown. Other order types send the request anyway.
		if(orderType.equals("1") && (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat))){
			showImage(noDataImage, true, R.drawable.hh_no_get_location);
		}else{
			RequestParamsBuilder builder = new RequestParamsBuilder();
			builder.addParam("hhptoken", userSession.getUserToken());
			builder.addParam("help_type", "3");
			// Coordinates are joined longitude first, for example lng "116.4" and lat "39.9" give
			// "116.4,39.9".
			builder.addParam("lng_lat", lng + "," + lat);
			builder.addParam("order_type", orderType);
			
			// "min" is sent only after the first page, with the minValue left by earlier results.
			if(!isFirstPage){
				builder.addParam("min", minValue);
			}
			
			final String requestUrl = "http://api.example/index.php?m=app&c=index&a=help_list_ad";
			
			Logger.debug(logTag, requestUrl);
			httpClient.post(context, requestUrl, builder.getParams(),
					new FindLoserCacheCallback(this, context, true));
		}
	}
	
	void searchLoserList(String search){
		
		// A new search always starts from the first page, so this request carries no "min" cursor.
		isFirstPage=true;
		
		if(dataManager.isAudioPlaying()){
			dataManager.stopAudio();
			refreshAudioStatus();
		}
		
		String lng = userSession.getLocLongitude();
		String lat = userSession.getLocLatitude();
		
		if(orderType.equals("1") && (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat))){
			showImage(noDataImage, true, R.drawable.hh_no_get_location);
		}else{
			RequestParamsBuilder builder = new RequestParamsBuilder();
			builder.addParam("hhptoken", userSession.getUserToken());
			builder.addParam("help_type", "3");
			builder.addParam("lng_lat", lng + "," + lat);
			builder.addParam("order_type", orderType);
			builder.addParam("search", search);
			
			if(!isFirstPage){
				builder.addParam("min", minValue);
			}
			
			final String requestUrl = "http://api.example/index.php?m=app&c=index&a=help_list_ad";
			
			Logger.debug(logTag, requestUrl);
			// Search results go to FindLoserListCallback, while loadList uses
			// FindLoserCacheCallback.
			httpClient.post(context, requestUrl, builder.getParams(),
					new FindLoserListCallback(this, context, true));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(logTag);
		// Audio states are resynced on every resume, since playback may have changed while the
		// screen was away.
		refreshAudioStatus();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(logTag);
	}
	
	@Override
	protected void onDestroy() {
		recycleView(rootLayout);
		listView.setAdapter(null);
		super.onDestroy();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && this.getCurrentFocus() != null) {
			if (this.getCurrentFocus().getWindowToken() != null) {
				NetworkUtil.hideSoftKeyboard(this);
			}
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 *  刷新音频的播放状态
	 */
	public void refreshAudioStatus(){
		Map<String, AudioStatus> statusMap = loserAdapter.getAudioStatuses();
		// A null or empty status map leaves dataManager and the list untouched. Otherwise the
		// states are applied and the list is redrawn.
		if(statusMap != null && !statusMap.isEmpty()){
			dataManager.applyAudioStatuses(statusMap);
			loserAdapter.notifyDataSetChanged();
		}
	}
	
	final void postDelayedRefresh() {
		// 延迟通知下拉刷新控件
		Handler handler = new Handler();
		handler.postDelayed(new RefreshCompleteTask2(this), 300);
	}
	
	void loadCachedList(String orderType2) {
		// The adapter is cleared first, so a missing or unparseable cache leaves an empty list
		// under the no-data image.
		loserAdapter.clearItems();
		CacheBean cacheBean = DBUtil.getFindLoserList(context, orderType2);
		
		if(cacheBean != null){
			String content = cacheBean.getContent();
			
			BaseDataBean<BaseDataListBean<CommonListBean>> baseBean = null;
			
			try {
				// A JSON syntax error is caught and leaves baseBean null, which falls through to
				// the no-data image.
				baseBean = new Gson().fromJson(content, new FindLoserTypeToken(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (baseBean == null) {
				showImage(noDataImage, true, R.drawable.temporarily_no_data);
				return;
			}
			
			// loserList is replaced by the cached list, and items are set on the adapter only when
			// the list is not empty.
			loserList = baseBean.getInfo().getList();
			
			if(!loserList.isEmpty()){
				loserAdapter.setItems(loserList);
			}else{
				showImage(noDataImage, true, R.drawable.temporarily_no_data);
			}
		}else{
			showImage(noDataImage, true, R.drawable.temporarily_no_data);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Unlike the major-room form, leaving this screen by back returns RESULT_OK.
		setResult(Activity.RESULT_OK);
		super.onBackPressed();
	}
	
}
