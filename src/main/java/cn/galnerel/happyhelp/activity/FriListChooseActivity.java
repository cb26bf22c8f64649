/*
 * Lists friends so that some of them can be picked and added to a group. The group id comes from
 * the groupID intent extra. loadFriends posts for the list, and FriListChooseListCallback handles
 * the reply. addSelectedToGroup sends the ids selected in ChooseFriendAdapter as a JSON string to
 * the add_group_user endpoint. The refresh listener and both title-button listeners receive this
 * activity.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.ChooseFriendAdapter;
import cn.galnerel.happyhelp.bean.FocusUserBean;
import cn.galnerel.happyhelp.bean.SelectedFriBean;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class FriListChooseActivity extends HHBaseActivity {
	private RelativeLayout rootView;
	private TitleLayout titleLayout;
	ImageView noDataView;
	PullToRefreshListView refreshListView;
	private ListView listView;
	ChooseFriendAdapter friendAdapter;
	ArrayList<FocusUserBean> friends;
	/**
	 * Sent as the min cursor on loads after the first. It is a separate value from the groupID
	 * extra.
	 */
	String groupId;

	/**
	 * While this is true, loadFriends leaves out the min cursor.
	 */
	boolean firstLoad = true;
	int pageNo = 0;
	int selectedIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view lookup during the base class's
		// creation finds these views.
		setContentView(R.layout.hh_fri_list_choose_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.friListChooseRootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		noDataView = (ImageView) findViewById(R.id.imavNoDataView);
		refreshListView = (PullToRefreshListView) findViewById(R.id.hh_friListChoose_refreshLv);
		listView = refreshListView.getRefreshableView();
	}

	@Override
	protected void initData() {
		watchKeyboard(rootView);
		friends = new ArrayList<FocusUserBean>();
		friendAdapter = new ChooseFriendAdapter(context);
		listView.setAdapter(friendAdapter);
		loadFriends();
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new FriListChooseCloseListener(this));
		titleLayout.setRightClickListener(new FriListChooseConfirmListener(this));
		refreshListView.setOnRefreshListener(new FriListChooseRefreshListener(this));
		// With pauseOnScroll false and pauseOnFling true, Universal Image Loader keeps loading
		// images during a slow scroll but pauses during a fling.
		listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader, false, true));
	}

	@Override
	public void onClick(View v) {

	}

	// 获取好友列表
	final void loadFriends() {
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", settings.getUserToken());
		// The group id is read from the launching intent on every call, not from a field.
		builder.addParam("gid", getIntent().getStringExtra("groupID"));
		if (!firstLoad) {
			builder.addParam("min", groupId);
		}
		String url = "http://api.example/index.php?m=app&c=user_focus&a=friend_list";
		Logger.info("FriListChooseActivity", url);
		httpClient.post(context, url, builder.getParams(), new FriListChooseListCallback(this, context, true));

	}

	// 添加好友到群
	final void addSelectedToGroup() {
		ArrayList<String> aStrings = new ArrayList<String>();
		// The selected ids are read from the adapter at send time. An empty selection still sends
		// a request.
		aStrings = friendAdapter.getSelectedHhpids();
		SelectedFriBean selectedFriBean = new SelectedFriBean();
		selectedFriBean.setUser_hhpid(aStrings);
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", settings.getUserToken());
		builder.addParam("group_hhpid", getIntent().getStringExtra("groupID"));
		// The ids go as one JSON string that Gson builds from SelectedFriBean, not as separate
		// parameters.
		builder.addParam("user_hhpid", new Gson().toJson(selectedFriBean));
		Logger.debug("FriListChooseActivity", new Gson().toJson(selectedFriBean));
		String url = "http://api.example/index.php?m=app&c=user_group&a=add_group_user";
		Logger.info("FriListChooseActivity", url);
		httpClient.post(context, url, builder.getParams(), new FriListChooseAddGroupCallback(this, context, true));

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FriListChooseActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FriListChooseActivity");
	}

	@Override
	protected void onDestroy() {
		recycleView(rootView);
		// Detaching the adapter drops the list's reference to it as the screen is destroyed.
		listView.setAdapter(null);
		super.onDestroy();
	}

}
