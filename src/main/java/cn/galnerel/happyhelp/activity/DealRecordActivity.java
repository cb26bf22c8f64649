/*
 * Pull-to-refresh expandable list of deal records loaded from the server. initData builds the
 * adapter, attaches it to the inner ExpandableListView and sends the first loadRecords request.
 * isFirstPage and minValue decide whether a "min" cursor goes with the request, and
 * DealRecordCallback handles each reply. The group-click, refresh and callback classes all receive
 * this activity, so they can reach its package-visible fields and loadRecords.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.DealRecordAdapter;
import cn.galnerel.happyhelp.bean.DealRecordFatherBean;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;

import com.fct.android.util.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class DealRecordActivity extends HHBaseActivity {
	
	/** 功能容器布局 */
	private RelativeLayout rootLayout;
	
	/** 关闭按钮 */
	private ImageView closeBtn;
	
	/** 无数据图片 */
	ImageView noDataImage;
	
	/**
	 * Pull-to-refresh wrapper whose inner ExpandableListView gets the adapter and the group-click
	 * listener, while the wrapper itself gets the refresh listener.
	 */
	PullToRefreshExpandableListView refreshListView;
	
	ExpandableListView listView;
	
	DealRecordAdapter adapter;
	
	ArrayList<DealRecordFatherBean> recordList;
	
	/**
	 * Cursor sent as "min" on every page after the first; it is not read while isFirstPage is
	 * true.
	 */
	String minValue ;
	boolean isFirstPage = true;
	int pageNum = 0;
	int selectedGroup = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires requestWindowFeature to run before any content is added, so it must
		// come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hh_deal_record_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		// 功能容器布局
		rootLayout = (RelativeLayout) findViewById(R.id.dealRecordRootView);
		
		// 关闭按钮
		closeBtn = (ImageView) findViewById(R.id.hh_dealRecord_closeBtn);
		
		// 无数据图片
		noDataImage = (ImageView) findViewById(R.id.deal_record_no_dataIv);
		
		refreshListView = (PullToRefreshExpandableListView) findViewById(R.id.hh_dealRecord_refreshExpLv);
		// The refreshable view inside the wrapper is the list that receives the adapter and the
		// group-click listener.
		listView = refreshListView.getRefreshableView();
	}

	@Override
	protected void initData() {
		setBackgroundRes(rootLayout, R.drawable.hh_content_more);
		setImageRes(closeBtn, R.drawable.hh_close_btn);
		
		recordList = new ArrayList<DealRecordFatherBean>();
		adapter = new DealRecordAdapter(context);
		// The adapter is attached before the first request goes out.
		listView.setAdapter(adapter);
		
		loadRecords();
	}

	@Override
	protected void initListeners() {
		listView.setOnGroupClickListener(new IgnoreGroupClickListener(this));
		refreshListView.setOnRefreshListener(new DealRecordRefreshListener(this));
	}

	@Override
	public void onClick(View v) {
		// Both the root view and the close button finish the activity.
		switch (v.getId()) {
		case R.id.rootView:
			
			finish();
			break;
			
		case R.id.hh_dealRecord_closeBtn:
			
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 获取全服达人悬赏记录
	 */
	final void loadRecords(){
		
		RequestParamsBuilder builder = new RequestParamsBuilder();
		
		// The first page goes out with no parameters. A later page adds "min" with the stored
		// minValue, and if minValue is still null the value sent is null.
		if(!isFirstPage){
			builder.addParam("min", minValue);
		}
		
		final String requestUrl = "http://api.example/index.php?m=app&c=auction&a=auction_all_record";
		
		// The log shows the URL with the params appended as a query string, but the request itself
		// posts them as a form body.
		Logger.debug("DealRecordActivity", AsyncHttpClient.getUrlWithQueryString(requestUrl, builder.getParams()));
		httpClient.post(context, requestUrl, builder.getParams(), new DealRecordCallback(this, context, true));
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("DealRecordActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("DealRecordActivity");
	}
	
	@Override
	protected void onDestroy() {
		recycleView(rootLayout);
		// Setting the now-null adapter on the list clears the list's reference to the old adapter
		// before the activity is destroyed.
		adapter = null;
		listView.setAdapter(adapter);
		super.onDestroy();
	}
	
}
