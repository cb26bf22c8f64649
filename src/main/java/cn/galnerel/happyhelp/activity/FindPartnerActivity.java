/*
 * Shows a pull-to-refresh list fetched from the help_list_ad endpoint with help_type 2. Each list
 * row can also play audio. initViews binds the views. initData fills the adapter from the network
 * or, when offline, from the local cache, and shows a guide overlay if settings ask for one.
 * initListeners gives each control its own listener class, and each of those receives this
 * activity and reaches the package-private methods and fields here. loadPartners and
 * searchPartners post to the same URL with different callbacks. Both stop any playing audio first
 * and refuse to send a request when sorting by distance without a location.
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
import cn.galnerel.happyhelp.adapter.FindPartnerAdapter;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CacheBean;
import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.SlideBtn;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.ImageUtil;
import com.fct.android.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshQQListView;
import com.handmark.pulltorefresh.library.QQListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

public class FindPartnerActivity extends HHBaseActivity {

	private RelativeLayout rootView;
	private View navBgView;
	private TitleLayout titleLayout;
	SlideBtn slideBtn;
	EditText searchEdit;
	ImageView noDataView;

	PullToRefreshQQListView refreshListView;
	QQListView listView;
	FindPartnerAdapter adapter;
	ArrayList<CommonListBean> partners;
	/**
	 * Paging cursor, sent as the "min" parameter on every request made while firstLoad is false.
	 */
	String minId;
	
	private ImageView searchBtn;
	RelativeLayout guideLayout;
	private ImageView guideImage;

	/**
	 * While this is true, requests leave out the min cursor.
	 */
	boolean firstLoad = true;
	int pageNo = 0;
	int selectedIndex = -1;
	/**
	 * Current sort order as a string. It starts at "1", which the request methods treat as
	 * distance order and which therefore needs stored coordinates.
	 */
	String orderType = String.valueOf(1);
	boolean canLoadMore = true;
	
	/**
	 * Holds the guide bitmap read in initData when the overlay is shown; it stays null when the
	 * overlay is hidden.
	 */
	Bitmap guideBitmap = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view lookup made while the base class is
		// being created already finds these views.
		setContentView(R.layout.hh_find_partner_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.rootView);
		navBgView = findViewById(R.id.navBgView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		searchEdit = (EditText) findViewById(R.id.hh_find_partner_searchEdit);
		slideBtn = (SlideBtn) findViewById(R.id.slideBtn);
		refreshListView = (PullToRefreshQQListView) findViewById(R.id.hh_find_partner_refreshLv);
		listView = refreshListView.getRefreshableView();
		noDataView = (ImageView) findViewById(R.id.find_partner_imavNoDataView);
		searchBtn = (ImageView) findViewById(R.id.serachBtn);
		guideLayout = (RelativeLayout) findViewById(R.id.guideRl);
		guideImage = (ImageView) findViewById(R.id.guideIv);
	}

	@Override
	protected void initData() {
		watchKeyboard(rootView);
		navBgView.setBackgroundDrawable(ImageUtil.readDrawable(context, R.drawable.hh_sos_case_ask_top_bg));
		
		// The guide bitmap is read only when the overlay will be shown, so nothing is decoded when
		// it stays hidden.
		if(settings.isPandectGuide()){
			guideBitmap = ImageUtil.readBitmap(context, R.drawable.hh_pandect_guide);
			guideImage.setImageBitmap(guideBitmap);
			guideLayout.setVisibility(View.VISIBLE);
		}else{
			guideLayout.setVisibility(View.GONE);
		}
		
		partners = new ArrayList<CommonListBean>();
		adapter = new FindPartnerAdapter(context);
		adapter.setListView(listView);
		listView.setAdapter(adapter);

		// With no network, the list comes from the cache for the current order and no request is
		// posted.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			// 如果没有网络，请求缓存
			loadCachedPartners(orderType);
		} else {
			loadPartners(orderType);
		}
		slideBtn.setRankVisible(true);
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new FindPartnerFinishListener(this));
		slideBtn.setLeftClickListener(new ClosestClickListener(this));
		slideBtn.setMidClickListener(new WaitTimeClickListener(this));
		slideBtn.setRightClickListener(new RewardSortClickListener(this));
		searchEdit.setOnKeyListener(new SearchKeyListener2(this));
		listView.setOnItemClickListener(new ListItemClickListener(this));
		listView.setRightButtonClickListener(-1, new ListItemActionListener(this));
		refreshListView.setOnRefreshListener(new ListRefreshListener(this));
		searchBtn.setOnClickListener(new SearchClickListener2(this));
		guideLayout.setOnClickListener(new ClearPictureClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Asking needs a login. Guests get the login/register dialog and nothing is started.
		case R.id.hh_find_partner_askBtn:
			if (!settings.isLogin()) {
				new CustomDialog(context).showLoginRegisterDialog();
				return;
			}
			Intent askIntent = new Intent(this, QuizActivity.class);
			askIntent.putExtra("moduleType", "sos");
			askIntent.putExtra("pageType", "findParenerActivity");
			startActivity(askIntent);
			break;
		}
	}

	/**
	 * @param orderType
	 *            排序类型 1=离我最近
	 */
	void loadPartners(String orderType) {
		// 加载数据前停止正在播放的音频
		if (dataManager.isPlaying()) {
			// Stopping playback and then syncing statuses lets any row that showed a playing state
			// redraw as stopped before new data is requested.
			dataManager.stop();
			applyAudioStatus();
		}

		String longitude = settings.getLocLongitude();
		String latitude = settings.getLocLatitude();
		// In distance order (orderType "1"), a missing latitude or longitude shows the no-location
		// image and sends no request. Other orders go ahead even without coordinates.
		if (orderType.equals(String.valueOf(1)) && (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude))) {
			// 按照距离查找时，如果没有位置信息，则提示用户使用网络定位
			showImage(noDataView, true, R.drawable.hh_no_get_location);
		} else {
			RequestParamsBuilder builder = new RequestParamsBuilder();
			if (!firstLoad) {
				// Only follow-up loads send the cursor.
				builder.addParam("min", minId);
			}
			builder.addParam("help_type", "2");
			builder.addParam("order_type", orderType);
			builder.addParam("hhptoken", settings.getUserToken());
			// The coordinates go as a single "longitude,latitude" string, for example
			// "116.4,39.9".
			builder.addParam("lng_lat", longitude + "," + latitude);
			String url = "https://api.example/index.php?m=app&c=index&a=help_list_ad";
			Logger.info("FindPartnerActivity", url);
			// The list callback is also given orderType, which the search callback is not.
			httpClient.post(context, url, builder.getParams(), new FindPartnerListCallback(this, context, true, orderType));
		}
	}

	void searchPartners(String searchText, String orderType) {
		// 加载数据前停止正在播放的音频
		firstLoad = true;
		if (dataManager.isPlaying()) {
			dataManager.stop();
			applyAudioStatus();
		}

		String longitude = settings.getLocLongitude();
		String latitude = settings.getLocLatitude();
		if (orderType.equals(String.valueOf(1)) && (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude))) {
			// 按照距离查找时，如果没有位置信息，则提示用户使用网络定位
			showImage(noDataView, true, R.drawable.hh_no_get_location);
		} else {
			RequestParamsBuilder builder = new RequestParamsBuilder();
			if (!firstLoad) {
				builder.addParam("min", minId);
			}
			builder.addParam("help_type", "2");
			builder.addParam("order_type", orderType);
			builder.addParam("hhptoken", settings.getUserToken());
			builder.addParam("lng_lat", longitude + "," + latitude);
			// Sends the same parameters as loadPartners plus the search text.
			builder.addParam("search", searchText);
			String url = "https://api.example/index.php?m=app&c=index&a=help_list_ad";
			Logger.info("FindPartnerActivity", url);
			httpClient.post(context, url, builder.getParams(), new FindPartnerSearchCallback(this, context, true));
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FindPartnerActivity");
		// Re-syncs the rows' audio states each time the screen comes back to the front.
		applyAudioStatus();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FindPartnerActivity");
	}

	@Override
	protected void onDestroy() {
		recycleView(rootView);
		// Detaching the adapter drops the list's reference to it as the screen is destroyed.
		listView.setAdapter(null);
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// Pressing back always reports RESULT_OK to the caller.
		setResult(RESULT_OK);
		super.onBackPressed();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no child view consumed reach this method. On a press, the keyboard is
		// hidden if some view holds focus in an attached window.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 隐藏键盘
			if (FindPartnerActivity.this.getCurrentFocus() != null
					&& FindPartnerActivity.this.getCurrentFocus()
							.getWindowToken() != null) {
				NetworkUtil.hideSoftInput(FindPartnerActivity.this);
			}
		}
		return super.onTouchEvent(event);
	};

	// ///////////////////////////////声音播放相关///////////////////////////////////////////

	private void applyAudioStatus() {
		// Takes the adapter's map of per-row audio states, passes it to
		// dataManager.updateAudioStatuses and redraws the list. A null or empty map means there is
		// nothing to sync, so it returns without touching the list.
		Map<String, AudioStatus> audioStatuses = adapter.getAudioStatuses();
		if (null == audioStatuses || audioStatuses.isEmpty()) {
			return;
		}
		dataManager.updateAudioStatuses(audioStatuses);
		adapter.notifyDataSetChanged();
	}

	final void scheduleUpdate() {
		// Runs RefreshCompleteTask3 300 ms later on the calling thread's looper. new Handler()
		// needs a thread that has a Looper, such as the UI thread.
		new Handler().postDelayed(new RefreshCompleteTask3(this), 300);
	}

	// ////////////////////////////处理缓存/////////////////////////////////////

	void loadCachedPartners(String orderType) {
		// Reads the cache entry for the order held in the orderType field. The adapter is cleared
		// first, so old rows never remain when the cache is missing or unreadable.
		CacheBean cb = DBUtil.getFindPartnerList(context, this.orderType);
		adapter.clearItems();
		if (cb != null) {
			String json = cb.getContent();
			BaseDataBean bean = null;
			try {
				// A malformed cached string is printed and then handled as a missing entry by the
				// null check below.
				bean = new Gson().fromJson(json, new FindPartnerTypeToken(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (bean == null) {
				// 暂无数据
				showImage(noDataView, true, R.drawable.temporarily_no_data);
				return;
			}
			// info is cast to BaseDataListBean, and the partners field is replaced by the cached
			// list. If that list is null or empty, the no-data image is shown instead.
			BaseDataListBean listBean = (BaseDataListBean) bean.getInfo();
			partners = listBean.getList();
			if (partners != null && !partners.isEmpty()) {
				adapter.setItems(partners);
			} else {
				// 暂无数据
				showImage(noDataView, true, R.drawable.temporarily_no_data);
			}
		} else {
			// 暂无数据
			showImage(noDataView, true, R.drawable.temporarily_no_data);
		}
	}
}
