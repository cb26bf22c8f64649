/*
 * Lists the user's fans in a pull-to-refresh list. With no network it fills the adapter from the
 * local database; otherwise it posts to focus_list with type 0, and FansListCallback handles the
 * reply. The paging fields isFirstPage and minId decide whether the request asks for an older
 * page. scheduleRefresh posts FansRefreshCompleteTask after 300 ms so the refresh indicator can
 * finish.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.MyFansAdapter;
import cn.galnerel.happyhelp.bean.FocusUserBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 *@description : 我的粉丝列表页面
 */
public class MyFansActivity extends HHBaseActivity {
	
	private RelativeLayout rootLayout;
	private TitleLayout titleLayout;
	
	ImageView noDataImage;
	PullToRefreshListView refreshListView;
	private ListView listView;
	MyFansAdapter fansAdapter;
	
	ArrayList<FocusUserBean> fansList;
	/**
	 * Paging state: while isFirstPage is true the request carries no min parameter; after that
	 * minId marks where the next page starts.
	 */
	boolean isFirstPage = true;
	String minId;
	int pageIndex = 0;
	
	/**
	 * Starts at -1; nothing in this class changes it.
	 */
	int selectedIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hh_myfans_layout);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.myfans_rootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		noDataImage = (ImageView) findViewById(R.id.fans_imavNoDataView);
		refreshListView = (PullToRefreshListView) findViewById(R.id.hh_myFans_refreshLv);
		listView = refreshListView.getRefreshableView();
	}
	
	@Override
	protected void initData() {
		watchKeyboard(rootLayout);
		fansList = new ArrayList<FocusUserBean>();
		fansAdapter = new MyFansAdapter(context);
		listView.setAdapter(fansAdapter);
		// Offline, the list comes only from the local cache, and no request is sent.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			loadLocalFans();
		} else {
			requestFansList();
		}	
	}
	
	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new MyFansBackListener(this));
		refreshListView.setOnRefreshListener(new MyFansRefreshListener(this));
		// Image loading keeps running while the list scrolls but pauses during flings.
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true));
	}	

	@Override
	public void onClick(View v) {}
	
	/**
	 * 获取我的粉丝列表
	 */
	final void requestFansList() {
		RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
		// The first page is requested without a lower bound. Later pages send minId so the server
		// returns items after it.
		if (!isFirstPage) {
			paramsBuilder.addParam("min", minId);
		}
		paramsBuilder.addParam("hhptoken", settings.getToken());
		// Type 0 is sent as the string "0".
		paramsBuilder.addParam("type", String.valueOf(0));
		Logger.log("MyFansActivity", "http://api.example/index.php?m=app&c=user_focus&a=focus_list");
		httpClient.post(context, "http://api.example/index.php?m=app&c=user_focus&a=focus_list", paramsBuilder.getParams(), new FansListCallback(this, context, true));
	}
	
	/**
	 * 延迟300毫秒完成刷新
	 */
	final void scheduleRefresh(){
		// new Handler() binds to the calling thread's looper, so this must be called on a thread
		// that has one, such as the UI thread.
		new Handler().postDelayed(new FansRefreshCompleteTask(this), 300);
	}
	
	/**
	 * 加载本地缓存的我的粉丝列表数据
	 */
	private void loadLocalFans(){
		fansList = DBUtil.getFansList(context);
		// An empty cache shows the no-data image instead of an empty list.
		if (fansList.isEmpty()) {
			showImage(noDataImage, true, R.drawable.fans_no_data);
		} else {
			fansAdapter.setItems(fansList);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyFansActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyFansActivity");
	}

	@Override
	protected void onDestroy() {
		recycleView(rootLayout);
		// Detaching the adapter before the base onDestroy releases the list's hold on adapter
		// data.
		listView.setAdapter(null);
		super.onDestroy();
	}	
	
}
