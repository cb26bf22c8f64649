/*
 * Shows the user's groups in a pull-to-refresh list. Groups come from the server when the network
 * is available and from the local database when it is not. initData registers a local broadcast
 * receiver, creates an empty list and adapter, and posts a load task to run after 300 ms. The
 * refresh, item-click, response and receiver classes are each given this fragment and work through
 * its fields and through requestGroupList, requestGroupUsers and loadLocalGroups. Paging relies on
 * isFirstPage and lastMinId.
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
import cn.galnerel.happyhelp.adapter.MyGroupAdapter;
import cn.galnerel.happyhelp.bean.GroupInfoBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MyGroupFragment extends HHBaseFragment {

	ImageView noDataView;
	PullToRefreshListView refreshListView;
	ListView listView;
	MyGroupAdapter groupAdapter;
	ArrayList<GroupInfoBean> groupList;
	/**
	 * Paging cursor. requestGroupList sends it as min only when isFirstPage is false, so it must
	 * be set before that flag is cleared.
	 */
	String lastMinId;
	public boolean isFirstPage = true;
	int selectedIndex = 0;
	int checkedIndex = -1;
	private boolean receiverRegistered = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hh_mygroup_layout, null, false);
	}

	@Override
	protected void initViews() {
		noDataView = (ImageView) getView().findViewById(R.id.hh_myGroup_imavNoDataView);
		refreshListView = (PullToRefreshListView) getView().findViewById(R.id.hh_myGroup_refreshLv);
		listView = refreshListView.getRefreshableView();
	}

	@Override
	protected void initData() {
		registerRefreshReceiver();
		groupList = new ArrayList<GroupInfoBean>();
		groupAdapter = new MyGroupAdapter(context);
		listView.setAdapter(groupAdapter);
		// A Handler built with no argument uses the looper of the thread running initData, so
		// MyGroupLoadRunnable runs there after 300 ms, not during view setup.
		new Handler().postDelayed(new MyGroupLoadRunnable(this), 300);
	}

	@Override
	protected void initListeners() {
		refreshListView.setOnRefreshListener(new MyGroupRefreshListener(this));
		listView.setOnItemClickListener(new MyGroupItemClickListener(this));
		//仅仅在 非触摸滑动 停止加载
		listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader, false, true));
	}
	
	public void requestGroupList() {
		RequestParamsBuilder params = new RequestParamsBuilder();
		// Every request sends the token, and a first-page request sends nothing else.
		params.addParam("hhptoken", settings.getHhpToken());
		if (!isFirstPage) {
			params.addParam("min", lastMinId);
		}
		Logger.info("MyGroupFragment", AsyncHttpClient.getUrlWithQueryString("http://api.example/index.php?m=app&c=user_group&a=all_list_group", params.getParams()));
		httpClient.post(context, "http://api.example/index.php?m=app&c=user_group&a=all_list_group", params.getParams(), new MyGroupResponseCallback(this,context, true));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyGroupFragment");
    }
    
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyGroupFragment");
    }
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		Logger.debug("MyGroupFragment", "onHiddenChanged:"+hidden);
		// groupList is null until initData runs, so this check is skipped before then. A reload
		// happens only for an empty list, so a filled list is not fetched again each time the page
		// is shown.
		if(!hidden&&groupList!=null&&groupList.isEmpty()){
			if (!NetworkUtil.isNetworkAvailable(context)) {
				loadLocalGroups();
			} else {
				requestGroupList();
			}
		}
		super.onHiddenChanged(hidden);
	}

	final void requestGroupUsers(String group_hhpid) {
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", settings.getHhpToken());
		params.addParam("group_hhpid", group_hhpid);
		Logger.info("MyGroupFragment", AsyncHttpClient.getUrlWithQueryString("http://api.example/index.php?m=app&c=user_group&a=list_group_user", params.getParams()));
		httpClient.post(context, "http://api.example/index.php?m=app&c=user_group&a=list_group_user", params.getParams(), new MyGroupAvatarCallback(this,context, false));
	}

	final void scheduleRefresh() {
		// Posts MyGroupCompleteRunnable after the same 300 ms delay used for the first load.
		new Handler().postDelayed(new MyGroupCompleteRunnable(this), 300);
	}
	
	public void loadLocalGroups() {
		// Replaces groupList with the database result. On a null or empty result the adapter keeps
		// its current items and the no-data image is shown.
		groupList = DBUtil.getGroupList(context);
		if (groupList!= null &&!groupList.isEmpty()) {
			groupAdapter.setItems(groupList);
		} else {
			showImage(noDataView, true, R.drawable.group_list_no_data);
		}
	}
	/**
	 * Created along with the fragment, so register and unregister act on the same instance.
	 */
	public BroadcastReceiver refreshReceiver = new MyGroupRefreshReceiver(this);
	
	private void registerRefreshReceiver() {
		IntentFilter filter = new IntentFilter("refreshMyGroupPage");
		LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, filter);
		// This flag lets unregisterRefreshReceiver do nothing when no receiver is registered,
		// including when it is called twice.
		receiverRegistered = true;
	}

	public void unregisterRefreshReceiver() {
		if (receiverRegistered) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
			receiverRegistered = false;
		}
	}
}
