/*
 * Shows a list of suggested users to follow and, once that list becomes empty, tells the attention
 * list page to refresh and closes. initData builds the adapter, registers this activity as its
 * empty-list listener and at once posts a request with the token and type 0;
 * RecommendFriRequestCallback, which holds this activity, handles the reply. The empty-list notice
 * sends a local broadcast and finishes the activity.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.OnListEmptyListener;
import cn.galnerel.happyhelp.adapter.RecommendFriAdapter;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.fct.android.sortlistview.SortModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 推荐 关注 页面
 */
public class RecommendFriActivity extends HHBaseActivity implements
		OnListEmptyListener {

	private RelativeLayout rootView;
	private TitleLayout titleLayout;
	RecommendFriAdapter friendAdapter;
	ArrayList<SortModel> recommendList;
	ImageView noDataImage;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is attached before super.onCreate, so the lookups in initViews find their
		// views.
		setContentView(R.layout.hh_recommend_fri_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.recommend_fri_rootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_Layout);
		noDataImage = (ImageView) findViewById(R.id.imavNoDataView);
		listView = (ListView) findViewById(R.id.hh_recommendLv);
	}

	@Override
	protected void initData() {
		watchKeyboard(rootView);
		// The list starts empty and is created before the request is sent, so the callback always
		// finds a non-null list.
		recommendList = new ArrayList<SortModel>();
		friendAdapter = new RecommendFriAdapter(context);
		friendAdapter.setEmptyListener(this);
		listView.setAdapter(friendAdapter);
		loadRecommendations();
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new RecommendFriBackListener(this));

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 推荐数据
	 */
	private void loadRecommendations() {
		// 推荐好友
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", settings.getToken());
		// Type 0 is sent as the string "0".
		builder.addParam("type", String.valueOf(0));
		// the query carries the session token, so only the address is logged
		Logger.debug(
				"RecommendFriActivity",
				"http://server.example/index.php?m=app&c=user_focus&a=possible_focus");
		httpClient.post(
				context,
				"http://server.example/index.php?m=app&c=user_focus&a=possible_focus",
				builder.getParams(),
				new RecommendFriRequestCallback(this, context, true));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RecommendFriActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RecommendFriActivity");
	}

	@Override
	protected void onDestroy() {
		recycleView(rootView);
		// The adapter is detached so the list view stops holding it once the page is destroyed.
		listView.setAdapter(null);
		super.onDestroy();
	}

	/**
	 * 当数据为空的时候，返回给关注列表界面，结束
	 */
	@Override
	public void onListEmpty() {
		// The broadcast is local to this app's process, so only receivers registered through
		// LocalBroadcastManager for "refreshAttentionListPage" get it.
		Intent intent2 = new Intent("refreshAttentionListPage");
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
		finish();
	}

}
