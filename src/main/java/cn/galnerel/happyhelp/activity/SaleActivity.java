/*
 * Shows an auction list with two tabs, chosen by saleType "0" (left) or "1" (right); each tab
 * change reposts the list request, and the reply is handled by SaleDataHandler. The activity also
 * listens for the local broadcast action "cn.galnerel.happyhelp.Sale" and exposes a static
 * MessageHandler with a callback registered for 33. That lets other code reach the live screen.
 * Both are set up during init and removed in onDestroy. Countdown timers collected through
 * getCountdowns are cancelled when the activity is destroyed.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.SaleBean;
import cn.galnerel.happyhelp.handler.MessageHandler;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.view.SaleCountDownTimer;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.fct.android.view.ReboundScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SaleActivity extends HHBaseActivity {

	/**
	 * Static and non-null only between initData and onDestroy, so outside code must check for null
	 * before using it.
	 */
	public static MessageHandler saleManager;

	private FrameLayout bgLayout;
	TitleLayout titleLayout;
	private RelativeLayout leftLayout, midLayout, rightLayout;
	private ImageView leftLight, rightLight;
	ImageView noDataView;
	LinearLayout contentLayout;
	ArrayList<SaleBean> saleList;
	private SaleReceiver receiver;

	RelativeLayout firstLayout;
	ReboundScrollView scrollView;
	GestureDetector gestureDetector;
	TextView hhpbText;
	String saleType = "0";
	String lastSaleType = "0";
	String addAuction;
	/**
	 * Records the tab last clicked, so the no-data image is hidden only when the user actually
	 * switches tabs.
	 */
	private boolean leftSelected = true;

	private List<SaleCountDownTimer> countdowns = new ArrayList<SaleCountDownTimer>();

	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.hh_sale_layout);
		super.onCreate(arg0);
	}

	@Override
	protected void initViews() {
		noDataView = (ImageView) findViewById(R.id.sale_no_dataIv);
		scrollView = (ReboundScrollView) findViewById(R.id.hh_saleScrollView);
		firstLayout = (RelativeLayout) findViewById(R.id.hh_saleFirstRl);
		contentLayout = (LinearLayout) findViewById(R.id.hh_saleViewLl);
		bgLayout = (FrameLayout) findViewById(R.id.sale_bg);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		leftLayout = (RelativeLayout) findViewById(R.id.hh_sale_leftRl);
		midLayout = (RelativeLayout) findViewById(R.id.hh_sale_midRl);
		rightLayout = (RelativeLayout) findViewById(R.id.hh_sale_rightRl);
		hhpbText = (TextView) findViewById(R.id.hh_sale_hhpb);
		leftLight = (ImageView) findViewById(R.id.hh_sale_leftLight);
		rightLight = (ImageView) findViewById(R.id.hh_sale_rightLight);
		// Pushes the content down by a quarter of the display height plus 30 px; for example, a
		// 1920 px display gives 510 px of top padding.
		contentLayout.setPadding(0, getWindowManager().getDefaultDisplay().getHeight() / 4 + 30, 0, 0);
		gestureDetector = new GestureDetector(this, new SaleScrollListener(this));
		receiver = new SaleReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.galnerel.happyhelp.Sale");
		// Registered here and unregistered in onDestroy, so a broadcast is delivered only while
		// the activity exists.
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initData() {
		watchKeyboard(bgLayout);
		setBackgroundRes(bgLayout, R.drawable.hh_sale_bg);
		String tmpType = getIntent().getStringExtra("saleType");
		// An intent extra can preselect the tab; if it is missing or empty, the tab stays on "0".
		if (!TextUtils.isEmpty(tmpType)) {
			saleType = tmpType;
		}
		loadSaleList();
		updateTabs();
		saleManager = new MessageHandler();
		// The callback is registered on a new handler each time initData runs, replacing any
		// earlier static instance.
		saleManager.registerCallback(33, new SaleEventListener(this));
		saleList = new ArrayList<SaleBean>();
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new SaleFinishClickListener(this));
		titleLayout.setRightClickListener(new SelfItemClickListener(this));
		scrollView.setOnTouchListener(new TouchForwardListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hh_sale_leftRl:
			// The no-data image is hidden only when moving away from the other tab; clicking the
			// tab that is already active keeps it.
			if (noDataView.isShown() && !leftSelected) {
				showImage(noDataView, false, R.drawable.goods_nodata);
			}
			// A reload happens only on an actual type change, so tapping the active tab sends no
			// request.
			if ("1".equals(saleType)) {
				saleType = "0";
				updateTabs();
				loadSaleList();
			}
			leftSelected = true;
			break;
		case R.id.hh_sale_rightRl:
			if (noDataView.isShown() && leftSelected) {
				showImage(noDataView, false, R.drawable.goods_nodata);
			}
			if ("0".equals(saleType)) {
				saleType = "1";
				updateTabs();
				loadSaleList();
			}
			leftSelected = false;
			break;
		case R.id.hh_saleRule:
			startActivity(new Intent(context, SaleRuleActivity.class));
			MobclickAgent.onEvent(context, "Q_AUCTION_RULE");
			EventTimer.startEvent(context, "Q_AUCTION_RULE");
			break;
		case R.id.hh_saleRecord:
			startActivity(new Intent(context, DealRecordActivity.class));
			break;
		default:
			break;
		}
	}

	public void loadSaleList() {
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("type", saleType);
		// The token is added only for logged-in users, so guests still get a list without it.
		if (settings.isLoggedIn()) {
			params.addParam("hhptoken", settings.getToken());
		}
		Logger.info("SaleActivity", "http://api.example/index.php?m=app&c=auction&a=auction_list");
		httpClient.post(context, "http://api.example/index.php?m=app&c=auction&a=auction_list", params.getParams(), new SaleDataHandler(this, context, true));
	}

	final void updateTabs() {
		// Any saleType other than "0" or "1" leaves the tab backgrounds and highlights unchanged.
		if ("0".equals(saleType)) {
			setBackgroundRes(leftLayout, R.drawable.hh_thank_left_s);
			setBackgroundRes(midLayout, R.drawable.hh_thank_coin_left);
			setBackgroundRes(rightLayout, R.drawable.hh_thank_right);
			leftLight.setVisibility(View.VISIBLE);
			rightLight.setVisibility(View.INVISIBLE);
		} else if ("1".equals(saleType)) {
			setBackgroundRes(leftLayout, R.drawable.hh_thank_left);
			setBackgroundRes(midLayout, R.drawable.hh_thank_coin_right);
			setBackgroundRes(rightLayout, R.drawable.hh_thank_right_s);
			leftLight.setVisibility(View.INVISIBLE);
			rightLight.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SaleActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SaleActivity");
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		// Null-checked because saleList is only created at the end of initData.
		if (saleList != null) {
			saleList.clear();
		}
		recycleView(bgLayout);
		if (receiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
		}
		// Every timer gets state 4 and is cancelled before the list is cleared.
		for (int i = 0; i < countdowns.size(); i++) {
			SaleCountDownTimer timer = countdowns.get(i);
			Logger.debug("", "SaleActivityonDestroy" + timer.hashCode());
			timer.setState(4);
			timer.cancel();
		}
		countdowns.clear();
		// Clearing the static reference keeps outside code from reaching a destroyed activity
		// through saleManager.
		saleManager = null;
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The list is reloaded only on RESULT_OK and only when the returned extras carry result
		// "success".
		switch (resultCode) {
		case RESULT_OK:
			Bundle res = data.getExtras();
			if ("success".equals(res.getString("result"))) {
				loadSaleList();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the field itself, not a copy, so timers added by callers are the ones cancelled in
	 * onDestroy.
	 */
	public List<SaleCountDownTimer> getCountdowns() {
		return countdowns;
	}

}
