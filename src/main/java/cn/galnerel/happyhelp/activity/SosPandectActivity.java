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
import cn.galnerel.happyhelp.adapter.SosPandectAdapter;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonRoomBean;
import cn.galnerel.happyhelp.chat.sender.NotificationHelper;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 求助全景: the user's own requests (sos rooms), the twin of HelpPandectActivity.
 */
public class SosPandectActivity extends HHBaseActivity {

	private RelativeLayout rootLayout;
	private TitleLayout titleLayout;
	private View headView;
	private ImageView headImage;
	ImageView noDataImage;

	PullToRefreshListView refreshListView;
	private ListView listView;

	SosPandectAdapter adapter;
	ArrayList<CommonRoomBean> rooms;
	/** info.min of the last page, sent back to get the next one */
	String lastMin;
	/** the locally kept room ids (";"-joined) that get the new-message tag */
	String pendingType;

	private final String TAG = "SosPandectActivity";
	boolean isFirstPage = true;
	/** lastType is the server's info.isover; more pages load while it equals isOver */
	int isOver = 0, lastType = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hh_sos_pandect_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.sosPandectRootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		headView = View.inflate(context, R.layout.hh_sos_pandect_headview, null);
		headImage = (ImageView) headView.findViewById(R.id.hh_sosPandectIv);

		noDataImage = (ImageView) findViewById(R.id.sos_no_data_imavNoDataView);

		refreshListView = (PullToRefreshListView) findViewById(R.id.hh_sosPandect_refreshLv);
		listView = refreshListView.getRefreshableView();
	}

	@Override
	protected void initData() {
		watchKeyboard(rootLayout);

		setBackgroundRes(headImage, R.drawable.hh_sos_case_ask_top_bg);

		rooms = new ArrayList<CommonRoomBean>();
		adapter = new SosPandectAdapter(context);
		listView.addHeaderView(headView);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new SosCloseClickListener(SosPandectActivity.this));
		listView.setOnItemClickListener(new SosPandectItemClickListener(SosPandectActivity.this));
		refreshListView.setOnRefreshListener(new SosPullToRefreshListener(SosPandectActivity.this));

		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true));
	}

	@Override
	public void onClick(View view) {

	}

	void loadRoomList(String type) {
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", settings.getUserToken());
		builder.addParam("type", type);

		if (!isFirstPage)
			builder.addParam("min", lastMin);

		if (isFirstPage) {
			builder.addParam("red_add_room", settings.getLocalRoomIds());
		} else {
			builder.addParam("red_add_room", "");
		}

		Logger.debug(TAG, "http://server.example/index.php?m=app&c=history_event&a=lists");
		httpClient.post(context, "http://server.example/index.php?m=app&c=history_event&a=lists",
				builder.getParams(), new SosListCallback(SosPandectActivity.this, context, true));
	}

	// 进入房间
	void enterRoom(String roomId, Intent intent, int roomtype) {
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", settings.getUserToken());
		builder.addParam("roomid", roomId);

		String url = "http://server.example/index.php?m=room&c=room&a=enter_room";
		if (roomtype == 2) {
			url = "http://server.example/index.php?m=room&c=room&a=enter_partnerroom";
		}
		Logger.debug(TAG, url);

		httpClient.post(context, url, builder.getParams(),
				new SosStartIntentCallback(SosPandectActivity.this, context, true, intent));
	}

	// 进入职业房间
	void enterProfessionalRoom(String profeId) {
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", settings.getUserToken());
		builder.addParam("roomid", profeId);

		Logger.debug(TAG, "http://server.example/index.php?m=room&c=room&a=enter_proferoom");
		httpClient.post(context, "http://server.example/index.php?m=room&c=room&a=enter_proferoom",
				builder.getParams(), new MajorRoomCallback(SosPandectActivity.this, context, true));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		NotificationHelper.shownCount = 0;
		isFirstPage = true;
		loadRoomList("0");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	protected void onDestroy() {
		recycleView(rootLayout);
		listView.setAdapter(null);

		super.onDestroy();
	}

	/**
	 * 触摸区域隐藏键盘
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				NetworkUtil.hideKeyboard(SosPandectActivity.this);
			}
		}
		return super.onTouchEvent(event);
	}

	/** Moves the server's red_add_room rooms to the top of rooms, dropping their old entries. */
	void prependRedAddRooms(BaseDataBean<BaseDataListBean<CommonRoomBean>> bean, ArrayList<CommonRoomBean> list) {
		String[] ids = settings.getLocalRoomIds().split(";");
		for (String id : ids) {
			for (int j = 0; j < rooms.size(); j++) {
				if (rooms.get(j).getId().equals(id)) {
					rooms.remove(j);
				}
			}
		}
		ArrayList<CommonRoomBean> redRooms = bean.getInfo().getRed_add_room();
		if (redRooms != null) {
			for (int i = 0; i < redRooms.size(); i++) {
				rooms.add(0, redRooms.get(i));
			}
		}
	}

	/** Drops from a later page the rooms that the first page already shows on top. */
	ArrayList<CommonRoomBean> filterHiddenRooms(ArrayList<CommonRoomBean> list) {
		String[] ids = settings.getLocalRoomIds().split(";");
		for (String id : ids) {
			for (int j = 0; j < list.size(); j++) {
				if (list.get(j).getId().equals(id)) {
					list.remove(j);
				}
			}
		}
		return list;
	}
}
