/*
 * Shows a pull-to-refresh list of rooms under a fixed header image and lets the user enter a room.
 * Each time the screen resumes it resets to the first page and posts a list request. Tapping a
 * row, pulling to refresh and closing the screen are handled by separate listener classes that are
 * given this activity. Those listeners and the response callbacks call back into the
 * package-visible fields and methods here, such as loadEvents, enterRoom and enterProferoom.
 * mergeRedRooms and removeJoinedRooms filter room lists against the semicolon-separated red-room
 * ids kept in the user session.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.CommonRoomAdapter;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonRoomBean;
import cn.galnerel.happyhelp.chat.sender.NotificationHelper;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 互帮全景
 * 
 * 
 */
public class HelpPandectActivity extends HHBaseActivity{

	private RelativeLayout rootLayout;
	private TitleLayout titleLayout;
	private View headView;
	private ImageView headImage;
	/**
	 * Package-visible so the callback and listener classes in this package can show or hide it.
	 */
	ImageView noDataImage;

	PullToRefreshListView refreshListView;
	private ListView listView;

	CommonRoomAdapter adapter;
	/**
	 * Room list built from server responses; the adapter is created without it, so the code that
	 * fills it must hand it to the adapter itself.
	 */
	ArrayList<CommonRoomBean> rooms;
	/**
	 * minValue is sent as the "min" parameter when a later page is requested.
	 */
	String minValue, joinedRoomIds;

	private final String TAG = "HelpPandectActivity";
	/**
	 * True means the next loadEvents call requests the first page; onResume sets it back to true.
	 */
	boolean firstPage = true;
	int pageNo = 0, selectedIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so the view hierarchy exists before the base
		// creation logic runs.
		setContentView(R.layout.hh_help_pandect_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.helpPandectRootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		// The header is inflated on its own with no parent and attached to the list later in
		// initData.
		headView = View.inflate(context, R.layout.hh_help_pandect_headview,
				null);
		headImage = (ImageView) headView
				.findViewById(R.id.hh_helpPandectIv);

		noDataImage = (ImageView) findViewById(R.id.help_no_data_imavNoDataView);

		refreshListView = (PullToRefreshListView) findViewById(R.id.hh_helpPandect_refreshLv);
		// The inner ListView takes the header, adapter and item and scroll listeners; the wrapper
		// only takes the refresh listener.
		listView = refreshListView.getRefreshableView();
	}

	@Override
	protected void initData() {
		watchKeyboard(rootLayout);
		
		setBackgroundRes(headImage, R.drawable.hh_help_pandect_top_icon);

		rooms = new ArrayList<CommonRoomBean>();
		adapter = new CommonRoomAdapter(context);
		// The header must be added before setAdapter, because older platform ListViews throw when
		// a header is added after an adapter is set.
		listView.addHeaderView(headView);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new HelpPandectCloseListener(
				HelpPandectActivity.this));
		listView.setOnItemClickListener(new HelpPandectItemClickListener(
				HelpPandectActivity.this));
		refreshListView.setOnRefreshListener(new HelpRefreshListener(
				HelpPandectActivity.this));
		
    	// Image loading keeps running during a normal scroll (false) and pauses during a fling
    	// (true).
    	listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader, false, true));
	}

	@Override
	public void onClick(View view) {

	}

	/**
	 * The op value is sent as "type"; onResume passes "1".
	 */
	void loadEvents(String op) {
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", userSession.getToken());
		builder.addParam("type", op);

		// A first-page request carries no "min" value. Later pages send minValue.
		if (!firstPage)
			builder.addParam("min", minValue);
		
		// Only the first page sends the session's joined red-room ids. Later pages send an empty
		// value so the server does not return those rooms again.
		if(firstPage){
			builder.addParam("red_add_room", userSession.getRedAddRoomIds());
		}else{
			builder.addParam("red_add_room", "");
		}
		
		Logger.debug(TAG, "http://server.example/index.php?m=app&c=history_event&a=lists");

		// Responses go to RoomListCallback, which receives this activity so it can update the list
		// state.
		httpClient.post(context, "http://server.example/index.php?m=app&c=history_event&a=lists",
						builder.getParams(),
						new RoomListCallback(HelpPandectActivity.this, context, true));
	}
	
	// 进入房间
	void enterRoom(String roomId, Intent intent, int roomtype) {
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", userSession.getToken());
		builder.addParam("roomid", roomId);

		String url = "";

		// Types 1, 3 and 5 post to enter_room and also log an analytics event and start a timer
		// under the same key. Type 6 posts to enter_room without analytics. Type 8 posts to
		// remind_enter. Any other type leaves url unset.
		switch (roomtype) {
		case 1:
			url = "http://server.example/index.php?m=room&c=room&a=enter_room";
			MobclickAgent.onEvent(context, "L_IN_ROOM");
			EventTimer.startEvent(context, "L_IN_ROOM");
			break;
		case 3:
			url = "http://server.example/index.php?m=room&c=room&a=enter_room";
			MobclickAgent.onEvent(context, "I_IN_ROOM");
			EventTimer.startEvent(context, "I_IN_ROOM");
			break;
		case 5:
			url = "http://server.example/index.php?m=room&c=room&a=enter_room";
			MobclickAgent.onEvent(context, "G_IN_ROOM");
			EventTimer.startEvent(context, "G_IN_ROOM");
			break;
		case 6:
			url = "http://server.example/index.php?m=room&c=room&a=enter_room";
			break;
		case 8:
			url = "http://server.example/index.php?m=room&c=remind&a=remind_enter";
			break;
		}
		Logger.debug(TAG, url);
		
		// The prepared intent is passed to StartActivityCallback together with the response.
		httpClient.post(context, url, builder.getParams(), new StartActivityCallback(HelpPandectActivity.this, context, true, intent));
	}

	// 进入专业问答
	void enterProferoom(String roomId, String token) {
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", userSession.getToken());
		builder.addParam("roomid", roomId);
		
		Logger.debug(TAG, "http://server.example/index.php?m=room&c=room&a=enter_proferoom");
		// The token argument is passed to MajorRoomCallback2, and the session token is the one
		// sent as hhptoken.
		httpClient.post(context, "http://server.example/index.php?m=room&c=room&a=enter_proferoom", builder.getParams(),
				new MajorRoomCallback2(HelpPandectActivity.this, context, true, token));
	}

	@Override
	protected void onResume() {
		super.onResume();
		//统计时长
		MobclickAgent.onPageStart("HelpPandectActivity");
		// Resets the shared notification counter while this screen is in front.
		NotificationHelper.shownCount = 0;
		firstPage = true;
		// Each resume reloads from the first page, so returning to the screen refreshes the list.
		loadEvents("1");
	}

	@Override
	protected void onPause() {
		super.onPause();
		//统计时长
		MobclickAgent.onPageEnd("HelpPandectActivity");
	}

	@Override
	protected void onDestroy() {
		recycleView(rootLayout);
		// Detaching the adapter lets the list stop holding it once the view is recycled.
		listView.setAdapter(null);
		
		super.onDestroy();
	}

	/**
	 * 触摸区域隐藏键盘
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The keyboard is hidden only when some view has focus and is attached to a window.
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				NetworkUtil.hideKeyboard(HelpPandectActivity.this);
			}
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * Drops rooms whose id appears in the session's red-room ids from the rooms field. It then
	 * inserts the response's red_add_room entries at index 0, one at a time. Example: if rooms is
	 * [A, B] and the response holds [R1, R2], rooms becomes [R2, R1, A, B].
	 */
	void mergeRedRooms(BaseDataBean<BaseDataListBean<CommonRoomBean>> bean, ArrayList<CommonRoomBean> list) {
		//先将已加入的红包房间移除
		ArrayList<String> strList = new ArrayList<String>();
		String rooms = userSession.getRedAddRoomIds();
		String[] ids = rooms.split(";");
		for (String string : ids) {
			strList.add(string);
		}
		
		int length = strList.size();
		
		for (int i = 0; i < length; i++) {
			for (int j = 0; j < this.rooms.size(); j++) {
				if(this.rooms.get(j).getId().equals(strList.get(i))){
					this.rooms.remove(j);
				}
			}
		}
		ArrayList<CommonRoomBean> redRooms = new ArrayList<CommonRoomBean>();
		BaseDataListBean<CommonRoomBean> info = bean.getInfo();
		
		redRooms = info.getRed_add_room();
		
		if(redRooms!=null && redRooms.size()!=0){
			int size = redRooms.size();
			for (int i = 0; i < size; i++) {
				this.rooms.add(0, redRooms.get(i));
			}
			
			this.rooms = this.rooms;
		}
	}
	
	/**
	 * Removes, in place, entries whose id equals one of the semicolon-separated session red-room
	 * ids, and returns the same list object it was given.
	 */
	ArrayList<CommonRoomBean> removeJoinedRooms(ArrayList<CommonRoomBean> list){
		ArrayList<String> strList = new ArrayList<String>();
		String rooms = userSession.getRedAddRoomIds();
		String[] ids = rooms.split(";");
		for (String string : ids) {
			strList.add(string);
		}
		
		int length = strList.size();
		
		for (int i = 0; i < length; i++) {
			for (int j = 0; j < list.size(); j++) {
				if(list.get(j).getId().equals(strList.get(i))){
					list.remove(j);
				}
			}
		}
		
		return list;
	}
}
