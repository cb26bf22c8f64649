/*
 * Shows the friends' dynamics feed in a pull-to-refresh list, and falls back to a cached copy from
 * the database when the network is down. initData registers a local broadcast receiver for
 * refreshDynamicPage and posts the first load 300 ms later. It also publishes a static
 * MessageHandler with a callback under id 22, and onDestroy clears that static field. needsRefresh
 * acts as the first-page flag: while it is true, requestData omits the min cursor.
 * FRI_CycleFragment.refreshChildren calls the public unregisterRefreshReceiver, and its flag makes
 * repeated calls harmless.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import cn.galnerel.happyhelp.HHBaseFragment;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.FriDynamicAdapter;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CacheBean;
import cn.galnerel.happyhelp.bean.CommonInfoBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.handler.MessageHandler;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

/**
 * 朋友圈动态
 */
public class FriendDynamicFragment extends HHBaseFragment {
	
	ImageView noDataImage;
	PullToRefreshListView refreshListView;
	ListView listView;
	FriDynamicAdapter adapter;
	
	ArrayList<CommonInfoBean> beans;
	String minValue;
	private final String tag = "FriendDynamicFragment";
	
	/** 需要刷新初始显示为true*/
	public boolean needsRefresh = true;
	int pageIndex = 0;
	int lastPosition = -1;
	/**
	 * This field is static, so it outlives any one instance until onDestroy sets it to null. Code
	 * that reaches it must expect null.
	 */
	public static MessageHandler dynamicEventRegistry;
	/** 广播是否已注册的标志位*/
	private boolean receiverRegistered = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.hh_frienddynamic_layout, null, false);
		return contentView;
	}

	@Override
	protected void initViews() {
		noDataImage = (ImageView) getView().findViewById(R.id.friDynamic_imavNoDataView);
		refreshListView = (PullToRefreshListView) getView().findViewById(R.id.hh_friDynamic_refreshLv);
		listView = refreshListView.getRefreshableView();
	}

	@Override
	protected void initData() {
		// Registration comes first in initData. refreshReceiver is already non-null at this point
		// because field initializers run during construction.
		registerRefreshReceiver();
		beans = new ArrayList<CommonInfoBean>();
		adapter = new FriDynamicAdapter(context);
		 
		listView.setAdapter(adapter);
		new Handler().postDelayed(new FriendDynamicLoadRunnable(this), 300);
		dynamicEventRegistry = new MessageHandler();
		dynamicEventRegistry.registerCallback(22, new FriendDynamicActionCallback(this));
	}

	@Override
	protected void initListeners() {
		refreshListView.setOnRefreshListener(new FriendDynamicPullRefreshListener(this));
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true));
	}
	
	
	
	
	
	public void requestData(){
		RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
		paramsBuilder.addParam("hhptoken", settings.getToken());
		// Example: with needsRefresh true, only hhptoken is posted. Once it is false, the stored
		// minValue also goes out as min.
		if(!needsRefresh){
			paramsBuilder.addParam("min", minValue);
		}
		Logger.info(tag, AsyncHttpClient.getUrlWithQueryString("http://api.example/index.php?m=app&c=user_dynamic&a=all_dynamic", paramsBuilder.getParams()));
		httpClient.post(context, "http://api.example/index.php?m=app&c=user_dynamic&a=all_dynamic", paramsBuilder.getParams(), new FriendDynamicListCallback(this, context, true));
	}
	
	/**
	 * 友盟统计分析自带方法
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FriendDynamicFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FriendDynamicFragment");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dynamicEventRegistry = null;
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		Logger.debug(tag, "onHiddenChanged:"+hidden);
		if(!hidden){
			if(beans!=null&&beans.isEmpty()){
				// With no network, an empty list is filled from the database cache instead of from
				// a network request.
				if(!NetworkUtil.isNetworkAvailable(context)){
					loadCachedData();
				} else{
					requestData();
				}
			}
		}
		if(hidden){
			
			dataManager.stopAudio();
			refreshAdapter();
		}
		
		super.onHiddenChanged(hidden);
	}
	public void refreshAdapter(){
		Map<String, AudioStatus> map = adapter.getAudioStatusMap();
		if(null != map && !map.isEmpty()){
			dataManager.resetAudioStatus(map);
			adapter.notifyDataSetChanged();
		}
	}
	final void scheduleDelayedLoad(){
	    // Posts FriendDynamicRefreshCompleteRunnable 300 ms later on the calling thread's looper.
	    new Handler().postDelayed(new FriendDynamicRefreshCompleteRunnable(this), 300);
	}
	
	public void loadCachedData() {
		CacheBean bean = DBUtil.getDynamicList(context);
		// Stays null when there is no cached row or the JSON fails to parse. Both cases end with
		// the no-data image.
		BaseDataBean<BaseDataListBean<CommonInfoBean>> cacheBean = null;
		if (bean != null) {
			String content = bean.getContent();
			try {
				// The type token supplies the full generic type, so Gson builds nested
				// BaseDataBean, BaseDataListBean and CommonInfoBean objects instead of plain maps.
				cacheBean = new Gson().fromJson(content,
						new FriendDynamicFragmentTypeToken(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			// unreadable or empty cache: show the empty view
			if (cacheBean == null || cacheBean.getInfo() == null) {
				showImage(noDataImage, true, R.drawable.dynamic_no_data);
				return;
			}
			// The cached list replaces beans. When that list is non-empty, a later show of the
			// fragment no longer triggers a fetch.
			beans = cacheBean.getInfo().getList();
			if (beans != null && !beans.isEmpty()) {
				adapter.setItems(beans);
			} else {
				showImage(noDataImage, true, R.drawable.dynamic_no_data);
			}
		} else {
			showImage(noDataImage, true, R.drawable.dynamic_no_data);
		}
	}
	
	private void registerRefreshReceiver(){
	    LocalBroadcastManager.getInstance(context).
	    registerReceiver(refreshReceiver, new IntentFilter("refreshDynamicPage"));
	    // The flag lets unregisterRefreshReceiver be called any number of times while
	    // unregistering only once.
	    receiverRegistered = true;
	}
	
	private BroadcastReceiver refreshReceiver = new DynamicPageRefreshReceiver(this);
	public void unregisterRefreshReceiver(){
	    if(receiverRegistered){
	        LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
	        receiverRegistered = false;
	    }
	}
}
