/*
 * Shows a list of professional question rooms and lets the user switch the sort order, search,
 * open a room and go on to ask a question. On each resume it asks the server for the list in the
 * current orderType, or reads the cached copy from the database when no network is available.
 * Clicks, refreshes and server responses are handled by separate listener and callback classes
 * that are given this activity. Those classes work through the package-private fields and methods,
 * such as loadMore, minId, curId, the adapter and loadProfessors. The loadMore flag decides
 * whether a request starts from the top or continues from the last minId and curId.
 */
package cn.galnerel.happyhelp.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.MajorAskAdapter;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CacheBean;
import cn.galnerel.happyhelp.bean.MajorRoomListBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.SlideBtn;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MajorAskActivity extends HHBaseActivity {

	private RelativeLayout rootLayout;

	private View navBgView;
	private TitleLayout titleLayout;
	EditText searchEdit;
	private ImageView searchBtn;
	SlideBtn slideBtn;
	ImageView noDataImage;
	PullToRefreshListView refreshListView;
	ListView listView;
	RelativeLayout guideLayout;
	private ImageView guideImage;
	Bitmap guideBitmap;

	private Button questionButton;

	MajorAskAdapter adapter;
	/**
	 * Replaced by each cache read and may be left null when the cached JSON cannot be parsed, so
	 * code that reads it must check for null.
	 */
	ArrayList<MajorRoomListBean> roomList;
	/**
	 * Sent as the min and cur_id request parameters only when loadMore is false, so they must be
	 * set before a paged request is made.
	 */
	String minId, curId;

	// umeng统计页面名称
	private final String pageName = "MajorAskActivity";
	// 为true时从头加载，为false时带上min继续加载
	boolean loadMore = true;
	int pageIndex = 0;
	int lastPageIndex = -1;
	// 排序类型
	String orderType = "1";
	boolean firstPage = true;

	/**
	 * Given to the adapter in initData, so list rows can send messages back to this activity
	 * through MajorAskHandler.
	 */
	private Handler handler = new MajorAskHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hh_major_ask_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.rootView);

		navBgView = findViewById(R.id.navBgView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		searchEdit = (EditText) findViewById(R.id.hh_major_ask_searchEdit);
		searchBtn = (ImageView) findViewById(R.id.serachBtn);
		slideBtn = (SlideBtn) findViewById(R.id.slideBtn);
		noDataImage = (ImageView) findViewById(R.id.hh_mylife_headview_no_dataIv);
		refreshListView = (PullToRefreshListView) findViewById(R.id.hh_major_ask_refreshLv);
		listView = refreshListView.getRefreshableView();
		guideLayout = (RelativeLayout) findViewById(R.id.majorAskGuideRl);
		guideImage = (ImageView) findViewById(R.id.majorAskGuideIv);

		questionButton = (Button) findViewById(R.id.hh_major_ask_btn_question);
	}

	@Override
	protected void initData() {
		watchKeyboard(rootLayout);
		setBackgroundRes(navBgView, R.drawable.hh_sos_case_ask_top_bg);

		// The guide bitmap is only decoded when the guide setting is on; otherwise no bitmap is
		// loaded and the overlay stays hidden.
		if (settings.isMajorAskGuide()) {
			guideBitmap = StringUtil.readBitmap(context, R.drawable.hh_major_ask_guide);
			guideImage.setImageBitmap(guideBitmap);
			guideLayout.setVisibility(View.VISIBLE);
		} else {
			guideLayout.setVisibility(View.GONE);
		}

		roomList = new ArrayList<MajorRoomListBean>();
		// The adapter is attached empty; rows arrive later from the network callback or from
		// loadCachedList.
		adapter = new MajorAskAdapter(context, handler);
		listView.setAdapter(adapter);
		slideBtn.setRankVisible(true);
	}

	@Override
	protected void initListeners() {
		// Each listener is its own class holding a reference to this activity rather than an
		// anonymous inner class.
		titleLayout.setLeftClickListener(new BackClickListener3(this));

		slideBtn.setLeftClickListener(new OnlineTabClickListener(this));
		slideBtn.setMidClickListener(new FameTabClickListener(this));
		slideBtn.setRightClickListener(new CostTabClickListener(this));

		searchEdit.setOnKeyListener(new EnterKeyListener(this));
		searchBtn.setOnClickListener(new SearchClickListener3(this));
		listView.setOnItemClickListener(new RoomItemClickListener(this));
		questionButton.setOnClickListener(new QuizClickListener(this));
		refreshListView.setOnRefreshListener(new MajorAskRefreshListener(this));
		guideLayout.setOnClickListener(new MajorAskImageClearListener(this));
	}

	@Override
	public void onClick(View v) {
		// not to use
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);

		// Resetting loadMore means that coming back to this screen always reloads from the first
		// page, without min or cur_id.
		loadMore = true;
		// When offline, the cached list for the current orderType is shown instead of a network
		// request.
		if (NetworkUtil.isNetworkAvailable(context)) {
			loadProfessors();
		} else {
			loadCachedList(orderType);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}

	@Override
	protected void onDestroy() {
		recycleView(rootLayout);
		// Detaching the adapter before super.onDestroy keeps the list from holding on to the
		// adapter after the views are recycled.
		listView.setAdapter(null);
		super.onDestroy();
	}

	/**
	 * 获取专业提问列表
	 */
	final void loadProfessors() {
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", settings.getToken());
		params.addParam("order_type", orderType);

		// With loadMore true only the token and order_type are sent; with false the request also
		// carries minId and curId to continue after the last page.
		if (!loadMore) {
			params.addParam("min", minId);
			params.addParam("cur_id", curId);
		}
		Logger.info(pageName, "http://api.example/index.php?m=app&c=index&a=profe_list");
		// The response goes to MajorAskListCallback, which is given this activity so it can fill
		// the adapter and update the paging state.
		httpClient.post(context, "http://api.example/index.php?m=app&c=index&a=profe_list", params.getParams(), new MajorAskListCallback(this, context, true));
	}

	/**
	 * 搜索专家列表
	 */
	void searchProfessors(String str) {
		loadMore = true;
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", settings.getToken());
		params.addParam("order_type", orderType);
		params.addParam("search", str);

		if (!loadMore) {
			params.addParam("min", minId);
		}
		Logger.info(pageName, "http://api.example/index.php?m=app&c=index&a=profe_list");
		httpClient.post(context, "http://api.example/index.php?m=app&c=index&a=profe_list", params.getParams(), new MajorSearchCallback(this, context, true));
	}

	/**
	 * 进入提问房间
	 * 
	 * @param roomId
	 */
	void enterProferRoom(String roomId) {
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", settings.getToken());
		params.addParam("roomid", roomId);
		Logger.info(pageName, "http://api.example/index.php?m=room&c=room&a=enter_proferoom");

		// Same request as enterProferRoomSilently, but the roomId is also passed to
		// MajorRoomEnterCallback so the response can be tied to that room.
		httpClient.post(context, "http://api.example/index.php?m=room&c=room&a=enter_proferoom", params.getParams(), new MajorRoomEnterCallback(this, context, true, roomId));
	}

	/**
	 * 进入提问房间
	 * 
	 * @param roomId
	 */
	final void enterProferRoomSilently(String roomId) {
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", settings.getToken());
		params.addParam("roomid", roomId);
		Logger.info(pageName, "http://api.example/index.php?m=room&c=room&a=enter_proferoom");
		// Sends the same enter_proferoom request but handles it with MajorRoomCallback3, which is
		// not given the roomId.
		httpClient.post(context, "http://api.example/index.php?m=room&c=room&a=enter_proferoom", params.getParams(), new MajorRoomCallback3(this, context, true));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN hides the keyboard, and only when a focused view is still attached to a
		// window; the event is then still passed to super.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 隐藏键盘
			if (getCurrentFocus() != null) {
				if (getCurrentFocus().getWindowToken() != null) {
					NetworkUtil.hideKeyboard(MajorAskActivity.this);
				}
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 跳出是否收费对话框
	 * 
	 * @param room
	 */
	void showChargeDialog(MajorRoomListBean room) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.showTitle(true);
		dialog.setTitleRes(R.string.charge_room);
		dialog.setInputVisible(false);

		dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setLeftButtonText(R.string.hh_cancel);

		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog.setRightButtonText(R.string.hh_ok);

		// The listeners are set after show(); the left button only dismisses, and the right one
		// enters the room for the given room bean.
		dialog.show();
		dialog.setLeftButtonListener(new DismissDialogListener3(this, dialog));
		dialog.setRightButtonListener(new EnterRoomClickListener(this, dialog, room));
	}

	final void scheduleRefresh() {
		// new Handler() binds to the looper of the calling thread, so RefreshCompleteRunnable2
		// runs on that thread 300 ms later.
		new Handler().postDelayed(new RefreshCompleteRunnable2(this), 300);
	}

	/**
	 * 加载缓存列表
	 * 
	 * @param type
	 */
	final void loadCachedList(String type) {
		// Type "3" clears the rank selection on slideBtn and "4" sets it; any other type leaves
		// the button state unchanged.
		if ("3".equals(type)) {
			slideBtn.setRankSelected(false);
		}
		if ("4".equals(type)) {
			slideBtn.setRankSelected(true);
		}
		// Each sort type has its own cache row, so switching tabs offline shows the list last
		// stored for that type.
		CacheBean answerListCache = DBUtil.getMajorAskList(context, type);
		// Clearing first makes sure rows from the previous type do not stay visible when the cache
		// is missing or empty.
		adapter.clearItems();
		if (answerListCache != null) {
			String content = answerListCache.getContent();
			BaseDataBean answerList = null;
			try {
				// A parse failure is only logged, which leaves answerList null and leads to the
				// no-data image below.
				answerList = (BaseDataBean) new Gson().fromJson(content, new MajorListTypeToken(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			// Assumes that getInfo of a parsed list holds a BaseDataListBean; a null answerList
			// gives a null roomList, not an exception.
			roomList = answerList == null ? null : ((BaseDataListBean) answerList.getInfo()).getList();
			if (roomList == null || roomList.isEmpty()) {// list为空，显示无数据提示
				showImage(noDataImage, true, R.drawable.temporarily_no_data);
			} else {
				adapter.setItems(roomList);
			}
		} else {
			showImage(noDataImage, true, R.drawable.temporarily_no_data);
		}
	}

	@Override
	public void onBackPressed() {
		// RESULT_OK is set before super.onBackPressed so the calling activity receives it when
		// this one finishes.
		setResult(RESULT_OK);
		super.onBackPressed();
	}
}
