/*
 * Form screen where the user enters vocation, years and field to create a major room. initViews
 * looks up the form views, initData sets their images and starts keyboard watching on the root
 * layout, and initListeners gives the close and submit listeners this activity. createRoom posts
 * the three form values, plus a room id chosen by room type, to the server, and a
 * MajorRoomSaveCallback handles the reply. Backing out returns RESULT_CANCELED, and a touch that
 * reaches the activity hides the soft keyboard.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.umeng.analytics.MobclickAgent;

public class CreateMajorRoomActivity extends HHBaseActivity {
	
	/**
	 * Serves as both the log tag and the analytics page name, so onPageStart and onPageEnd pair up
	 * under one name.
	 */
	private final String logTag = "CreateMajorRoomActivity";
	
	/** 功能布局根节点 */
	private RelativeLayout rootLayout;
	
	/** 标题布局 */
	private TitleLayout titleLayout;
	
	/** 公告说明前面的星号图片 */
	private ImageView starImage;
	
	/** 行业 */
	EditText vocationEdit;
	
	/** 年限 */
	EditText yearEdit;
	
	/** 领域 */
	EditText majorEdit;
	
	/** 创建标签按钮 */
	private ImageView createRoomBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so it is already in place if the inherited
		// onCreate looks up views through initViews.
		setContentView(R.layout.hh_create_majorroom_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		
		// 功能布局根节点
		rootLayout = (RelativeLayout) findViewById(R.id.createMajorRoomRootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		
		// 公告说明前面的星号图片
		starImage = (ImageView) findViewById(R.id.hh_createRoomStarIv);
		
		// 行业
		vocationEdit = (EditText) findViewById(R.id.hh_create_majorroom_vocationEdit);
		
		// 年限
		yearEdit = (EditText) findViewById(R.id.hh_create_majorroom_yearEdit);
		
		// 领域
		majorEdit = (EditText) findViewById(R.id.hh_create_majorroom_majorEdit);
		
		// 创建标签按钮
		createRoomBtn = (ImageView) findViewById(R.id.hh_createRoomBtn);
		
	}

	@Override
	protected void initData() {
		watchKeyboard(rootLayout);
		
		setBackgroundRes(starImage, R.drawable.hh_create_room_star);
		// The button image is a selector drawable, so its look follows the button's pressed and
		// normal states.
		createRoomBtn.setImageDrawable(getResources().getDrawable(R.drawable.hh_create_room_btn_selector));
	}

	@Override
	protected void initListeners() {
		// 关闭按钮
		titleLayout.setLeftClickListener(new CloseMajorRoomClickListener(this));
		
		// 提交按钮
		createRoomBtn.setOnClickListener(new SubmitMajorRoomClickListener(this));
		
	}

	@Override
	public void onClick(View v) {
	}
	
	/**
	 * 从服务器创建并获取自己的专长群
	 * @param vocations 行业
	 * @param years 年限
	 * @param majors 领域
	 * @param majorRoomType 专长群类型，1：一号专长群，2：二号专长群
	 */
	final void createRoom(String vocations, String years, String majors, String majorRoomType){
		
		// Session token and the three form values are sent as given; nothing here checks them for
		// emptiness.
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", userSession.getUserToken());
		builder.addParam("experts", vocations);
		builder.addParam("years", years);
		builder.addParam("field", majors);
		
		// room_id is added only for type "1" or "2". For example, "2" sends the session's second
		// major room id, while null, empty or any other value sends no room_id.
		if(!TextUtils.isEmpty(majorRoomType)){
			if(majorRoomType.equals("1")){
				builder.addParam("room_id", userSession.getUserMajorRoom1Id());
			}else if(majorRoomType.equals("2")){
				builder.addParam("room_id", userSession.getUserMajorRoom2Id());
			}
		}
		
		Logger.debug(logTag, "http://api.example/index.php?m=app&c=index&a=create_room_profe");
		// Besides this activity, the callback gets the room type and the vocations string that
		// were sent, and it handles the server reply.
		httpClient.post(context, "http://api.example/index.php?m=app&c=index&a=create_room_profe", builder.getParams(),
				new MajorRoomSaveCallback(this, context, true, majorRoomType, vocations));
	}

	@Override
	public void onBackPressed() {
		// The result is set before calling super, so it is in place if the activity finishes
		// there.
		setResult(Activity.RESULT_CANCELED);
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(logTag);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(logTag);
	}
	
	@Override
	protected void onDestroy() {
		// The root layout's views are recycled before super.onDestroy runs.
		recycleView(rootLayout);
		super.onDestroy();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The keyboard is hidden only on ACTION_DOWN while some view has focus and is attached to
		// a window (non-null token). The event is passed to super in every case.
		if (event.getAction() == MotionEvent.ACTION_DOWN && this.getCurrentFocus() != null) {
			if (this.getCurrentFocus().getWindowToken() != null) {
				NetworkUtil.hideSoftKeyboard(this);
			}
		}
		return super.onTouchEvent(event);
	}
}
