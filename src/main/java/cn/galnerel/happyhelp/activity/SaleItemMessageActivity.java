/*
 * Lists the messages left on one auction item and, for a logged-in user, posts new ones. initViews
 * binds the views and sets the input view to a plain text send mode. initData reads the auction id
 * from the intent, attaches the adapter and requests the first page. initListeners hands close,
 * pull-to-refresh, send and touch events to helper objects that each receive this activity. Both
 * requests go through httpClient with the user token and the auction id, and their replies go to
 * SaleItemListCallback or SaleItemMessageCallback.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.SaleItemMessageAdapter;
import cn.galnerel.happyhelp.bean.SaleMessageItemBean;
import cn.galnerel.happyhelp.face.ContentInputView;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;

import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 竞拍商品的留言类
 * 
 */
public class SaleItemMessageActivity extends HHBaseActivity {

	private RelativeLayout rootView;
	private RelativeLayout backgroundLayout;
	private ImageView closeButton;
	ImageView noDataImage;

	PullToRefreshListView messageListView;
	private ListView listView;
	ContentInputView inputView;
	SaleItemMessageAdapter adapter;
	ArrayList<SaleMessageItemBean> messages;

	/**
	 * Paging cursor sent as the min parameter; it is read only when firstPage is false.
	 */
	String minId;
	/**
	 * While this is true, loadMessages leaves out min, so the request asks for the first page.
	 */
	boolean firstPage = true;

	int currentIndex = 0;

	int selectedPosition = -1;

	private String auctionId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires a window feature to be requested before setContentView, so this order
		// must stay.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hh_saledetail_message_dialog);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootView = (RelativeLayout) this.findViewById(R.id.saleItem_rootView);
		backgroundLayout = (RelativeLayout) findViewById(R.id.bgRl);
		closeButton = (ImageView) findViewById(R.id.hh_dealRecord_closeBtn);
		noDataImage = (ImageView) findViewById(R.id.deal_record_no_dataIv);
		messageListView = (PullToRefreshListView) findViewById(R.id.hh_sale_message_refreshLv);
		listView = messageListView.getRefreshableView();
		inputView = (ContentInputView) findViewById(R.id.hh_sale_message_inputView);
		// Turns off attachments, voice recording and faces, leaving only the text field and a
		// fixed send button.
		inputView.setAddIconEnabled(false);
		inputView.setRecordIconVisible(false);
		inputView.setKeyboardIconVisible(false);
		inputView.setRecordButtonVisible(false);
		inputView.setEditLayoutVisible(true);
		inputView.setFaceIconEnabled(false);
		inputView.setAutoSwitchSend(false);
		inputView.setSendMode(true);
	}

	@Override
	protected void initData() {
		watchKeyboard(rootView);
		setBackgroundRes(backgroundLayout, R.drawable.hh_content_more);
		closeButton.setImageDrawable(StringUtil.readDrawable(context,
				R.drawable.hh_close_btn));
		// Guests still see the message list but get no input view.
		if (settings.isLoggedIn()) {
			inputView.setVisibility(View.VISIBLE);
		} else {
			inputView.setVisibility(View.GONE);
		}
		// getStringExtra returns null when the extra is absent, which replaces the empty default;
		// whatever is stored here is sent as auction_id in both requests.
		this.auctionId=this.getIntent().getStringExtra("auction_id");
		messages = new ArrayList<SaleMessageItemBean>();
		adapter = new SaleItemMessageAdapter(context);
		listView.setAdapter(adapter);
		loadMessages();
	}

	@Override
	protected void initListeners() {
		backgroundLayout.setOnClickListener(new CloseClickListener3(this));
		messageListView.setOnRefreshListener(new PullRefreshListener2(this));
		inputView.setSendClickListener(new SendClickListener3(this));
		listView.setOnTouchListener(new SaleItemTouchListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hh_dealRecord_closeBtn:
			finish();
			break;
		}
	}

	final void sendMessage() {
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", settings.getToken());
		params.addParam("auction_id", auctionId);
		// Sends the text in the input view at the moment of the call as content.
		params.addParam("content", inputView.getInputText());
		Logger.info("DealRecordActivity",
				"http://server.example/index.php?m=app&c=auction_message&a=add_message");
		httpClient.post(context, "http://server.example/index.php?m=app&c=auction_message&a=add_message", params.getParams(),
				new SaleItemMessageCallback(this, context, true));
	}

	final void loadMessages() {
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", settings.getToken());
		params.addParam("auction_id", auctionId);
		// Example: on the first load firstPage is true and only hhptoken and auction_id go out;
		// once it is false, minId is added as min.
		if (!firstPage) {
			params.addParam("min", minId);
		}
		Logger.info("DealRecordActivity",
				"http://server.example/index.php?m=app&c=auction_message&a=message_list");
		httpClient.post(context, "http://server.example/index.php?m=app&c=auction_message&a=message_list", params.getParams(),
				new SaleItemListCallback(this, context, true));
	}

	final void scrollToLatest() {
		// Runs RefreshCompleteRunnable 300 ms later on the looper of the calling thread rather
		// than at once.
		new Handler().postDelayed(new RefreshCompleteRunnable(this), 300);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The analytics page is tracked under the DealRecordActivity name, the same tag used when
		// logging the requests.
		MobclickAgent.onPageStart("DealRecordActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("DealRecordActivity");
	}

	@Override
	protected void onDestroy() {
		// Detaching the adapter drops the list's hold on it before the base class finishes
		// destruction.
		recycleView(rootView);
		listView.setAdapter(null);
		super.onDestroy();
	}
}
