/*
 * Shows the user's followed-user list in a pull-to-refresh list, fetching it from the server and
 * falling back to the local database when offline. initData wires a FriendListAdapter to the list,
 * registers a local refresh broadcast receiver and posts the first load 300 ms later.
 * requestFriendList posts the token, the type and, after the first load, the min id to the
 * focus-list endpoint, and FriendListCallback handles the reply. Showing the fragment again with
 * an empty list triggers a reload, and an unfollow from the adapter refetches from the start.
 * Helper runnables, listeners and the callback each get a reference to this fragment.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHBaseFragment;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.FriendListAdapter;
import cn.galnerel.happyhelp.adapter.OnUnfollowListener;
import cn.galnerel.happyhelp.bean.FocusUserBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class FriendListFragment extends HHBaseFragment implements OnUnfollowListener{

    //Adapter
    FriendListAdapter adapter;
    ListView listView;
    PullToRefreshListView refreshListView;
    
    ArrayList<FocusUserBean> focusUsers;
    /**
     * Sent as the min parameter on every request except the initial one. It is only read here, in
     * requestFriendList.
     */
    String minId;
    /**
     * While true, the request leaves out min. onUnfollow sets it back to true.
     */
    public boolean initialLoad = true;
    int offset = 0;
    int selectedIndex = -1;

    //Views
    ImageView noDataView;
    RelativeLayout recommendLayout;
    
    TextView addFriendNumView;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	// Inflating with a null root means the layout's own root layout_* attributes are not resolved
	// against a parent.
	return inflater.inflate(R.layout.hh_friendlist_layout, null, false);
    }

    @Override
    protected void initViews(){
	noDataView = (ImageView) getView().findViewById(R.id.friList_imavNoDataView);
	refreshListView = (PullToRefreshListView) getView().findViewById(R.id.hh_friList_refreshLv);
	// The pull-to-refresh wrapper holds the real ListView, so the adapter and the item and scroll
	// listeners are attached to that inner view.
	listView = refreshListView.getRefreshableView(); 
	recommendLayout = (RelativeLayout) getView().findViewById(R.id.hh_friList_recommendFri);
	addFriendNumView = (TextView) getView().findViewById(R.id.hh_addFriNum);
    }
    
    @Override
    protected void initData(){
	registerRefreshReceiver();
	focusUsers = new ArrayList<FocusUserBean>();
	adapter = new FriendListAdapter(context);
	adapter.setUnfollowListener(this);
	listView.setAdapter(adapter);
	
	// Delays the first fetch by 300 ms through FriendListLoadRunnable, on the looper of the thread
	// that runs initData.
	new Handler().postDelayed(new FriendListLoadRunnable(this), 300);
    }
    
    @Override
    protected void initListeners(){
	recommendLayout.setOnClickListener(new RecommendFriendClickListener(this));
	refreshListView.setOnRefreshListener(new FriendListPullRefreshListener(this));
	listView.setOnItemClickListener(new FriendListItemClickListener(this));
	// The flags are pauseOnScroll false and pauseOnFling true, so image loading pauses during a
	// fling but not during a touch scroll.
	listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true));
    }

    public void requestFriendList(){
	RequestParamsBuilder builder = new RequestParamsBuilder();
	// The first request has no min; every later request adds minId as min.
	if(!initialLoad)
	    builder.addParam("min", minId);
	builder.addParam("hhptoken", settings.getToken());
	builder.addParam("type","1");
	// The query string carries the user token, so only the address is logged
	Logger.info("FriendListFragment", "http://api.example/index.php?m=app&c=user_focus&a=focus_list");
	httpClient.post(context, "http://api.example/index.php?m=app&c=user_focus&a=focus_list", builder.getParams(), new FriendListCallback(this, context, true));
    }
    
    @Override
    public void onResume() {
	super.onResume();
	MobclickAgent.onPageStart("FriendListFragment");
	// Registering again on resume does nothing extra, because registerRefreshReceiver returns
	// early while receiverRegistered is true. onPause leaves the receiver registered.
	registerRefreshReceiver();
    }
    
    @Override
    public void onPause() {
	super.onPause();
	MobclickAgent.onPageEnd("FriendListFragment");
    }
    
    @Override
    public void onHiddenChanged(boolean hidden) {
	Logger.d( "FriendListFragment", "onHiddenChanged:"+hidden);
	// Reloads only when the fragment becomes visible with an existing but empty list: offline it
	// reads the local database, online it asks the server. A null list skips both, whether before
	// initData or after loadLocalFriends got null.
	if(!hidden && focusUsers != null) {
	    if(focusUsers.isEmpty() && !NetworkUtil.isNetworkAvailable(context))
		loadLocalFriends();
	    else if(focusUsers.isEmpty())
		requestFriendList();
	}
	super.onHiddenChanged(hidden);
    }

    @Override
    public void onUnfollow() {
	// Resetting initialLoad drops the min parameter, so after an unfollow the list is fetched from
	// the start.
	initialLoad = true;
	requestFriendList();
    }
    
    final void scheduleDelayedLoad(){
	// Posts FriendListRefreshCompleteRunnable after 300 ms on the current thread's looper.
	new Handler().postDelayed(new FriendListRefreshCompleteRunnable(this), 300);
    }
    
    public void loadLocalFriends(){
	// Replaces focusUsers with the database copy. If that copy is null, focusUsers becomes null
	// and onHiddenChanged stops reloading while it stays null.
	focusUsers = DBUtil.getFriendList(context);
	if(focusUsers == null||focusUsers.isEmpty()){
		showImage(noDataView, true, R.drawable.interest_list_no_data);
	}else{
		// Only a non-empty result reaches the adapter. On an empty result the adapter keeps its
		// previous items.
		adapter.setItems(focusUsers);
	}
    }
    
    /**
     * Tracks whether refreshReceiver is registered with LocalBroadcastManager, so registering and
     * unregistering each take effect only once per cycle.
     */
    private boolean receiverRegistered = false;
    private BroadcastReceiver refreshReceiver = new AttentionListRefreshReceiver(this);

    /**
     * Registers the receiver for the attention list refresh broadcast.
     */
    private void registerRefreshReceiver(){
	if(receiverRegistered)
	    return;
	// Receivers registered through LocalBroadcastManager get only broadcasts sent within this
	// app's process.
	IntentFilter filter = new IntentFilter("refreshAttentionListPage");
	LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, filter);
	receiverRegistered = true;
    }
    
    /**
     * The flag turns repeated calls into no-ops. Nothing in this class calls this method.
     */
    public void unregisterRefreshReceiver(){
	if(receiverRegistered){
	    LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
	    receiverRegistered = false;
	}
    }
}
