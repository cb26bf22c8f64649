/*
 * Lists the user's collected dynamics in a pull-to-refresh list. The base class calls initViews,
 * initData and initListeners: the views are looked up, an empty bean list and an adapter are
 * created and the first request is sent, and then the refresh and scroll listeners are attached.
 * requestData posts the token, plus the min cursor after the first page, and passes the reply to
 * CollectDynamicCallback along with this fragment. Being shown again with an empty list repeats
 * the request, and being hidden stops audio and resets the adapter's play states.
 */
package cn.galnerel.happyhelp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import cn.galnerel.happyhelp.HHBaseFragment;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.CollectDynamicAdapter;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.CollectDynamicBean;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;

import com.fct.android.util.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

public class CollectDynamicFragment extends HHBaseFragment {
	PullToRefreshListView refreshListView;
	ImageView noDataImage;
	private ListView listView;
	CollectDynamicAdapter adapter;
	
	ArrayList<CollectDynamicBean> beans;
	/**
	 * Paging cursor, sent as min only while isFirstPage is false.
	 */
	String minValue;
	boolean isFirstPage = true;
	int pageIndex = 0;
	int lastPosition=-1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.hh_collect_dynamic_layout, null, false);
		return contentView;
	}
	
	@Override
	protected void initViews() {
		noDataImage = (ImageView) getView().findViewById(R.id.collect_dynamic_imavNoDataView);
		refreshListView = (PullToRefreshListView) getView().findViewById(R.id.hh_collect_dynamic_rf_listview);
		listView = refreshListView.getRefreshableView();
	}

	@Override
	protected void initData() {
		beans = new ArrayList<CollectDynamicBean>();
		adapter = new CollectDynamicAdapter(context);
		listView.setAdapter(adapter);
		requestData();
	}

	@Override
	protected void initListeners() {
		refreshListView.setOnRefreshListener(new CollectDynamicRefreshListener(this));
		// Image loads keep running during a normal scroll (pauseOnScroll false) but pause during a
		// fling (pauseOnFling true).
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true));
	}
	
	
	
	
	
	final void requestData(){
		RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
		if(!isFirstPage){
			paramsBuilder.addParam("min", minValue);
		}
		paramsBuilder.addParam("hhptoken", settings.getToken());
		// Logs the full request URL with its query string, token included, before posting the same
		// parameters.
		Logger.info("CollectDynamicFragment", AsyncHttpClient.getUrlWithQueryString("http://api.example/index.php?m=app&c=user_collect&a=list_collect", paramsBuilder.getParams()));
		httpClient.post(context, "http://api.example/index.php?m=app&c=user_collect&a=list_collect", paramsBuilder.getParams(), new CollectDynamicCallback(this, context, true));
	}
	
	
	/**
	 * 友盟统计分析自带方法
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CollectDynamicFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CollectDynamicFragment");
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			// The null check covers a show that comes before initData has built the list. A
			// non-empty list is kept rather than fetched again.
			if(beans!=null&&beans.isEmpty()){
				requestData();
			}
		}
		if(hidden){
			
			// Playback stops before the status map is reset, and notifyDataSetChanged then redraws
			// the rows so that none of them shows a playing state.
			dataManager.stopAudio();
			Map<String, AudioStatus> map = adapter.getAudioStatusMap();
			if(null != map && !map.isEmpty()){
				dataManager.resetAudioStatus(map);
				adapter.notifyDataSetChanged();
			}
		}
	}
}
