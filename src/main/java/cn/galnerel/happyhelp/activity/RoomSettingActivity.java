/*
 * Edits a room's settings from the MajorRoomBean passed under "ROOM_DATA" and posts them back to
 * the server. The screen offers three choices: a people count of 1, 3 or 5, a note switch, and a
 * coin amount from 0 to 100 on a wheel. initData copies the bean's values into people, noteOn and
 * noteFlag and into the widgets. The click listener classes receive this activity, change those
 * fields, call updatePeopleButtons, and end with submitSettings or closing the screen.
 * submitSettings reads the current state of all three controls at the moment it is called.
 */
package cn.galnerel.happyhelp.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.MajorRoomBean;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.view.WheelView;

import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.fct.android.wheelview.ArrayWheelAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class RoomSettingActivity extends HHBaseActivity {

	private RelativeLayout rootLayout;
	private ImageView oneBtn;
	private ImageView threeBtn;
	private ImageView fiveBtn;
	private ImageView coinIcon;
	WheelView coinWheel;
	ImageView msgBtn;
	private Button cancelBtn, submitBtn;
	private ArrayList<Integer> numbers;
	/**
	 * Must be present in the intent; initData dereferences it immediately.
	 */
	private MajorRoomBean roomBean;
	private ArrayWheelAdapter<Integer> wheelAdapter;
	/**
	 * noteOn and noteFlag mirror each other: noteFlag is the 0 or 1 sent as is_note. Both keep
	 * their defaults when the bean's value is empty.
	 */
	boolean noteOn = true;
	/**
	 * Only ever set to 1, 3 or 5 in initData; it is sent as the people parameter.
	 */
	int people = 5;
	int noteFlag = 1;

	@Override
	protected void onCreate(Bundle arg0) {
		// Window feature 1 is FEATURE_NO_TITLE. Window features must be requested before
		// setContentView, which is why this call comes first.
		requestWindowFeature(1);
		setContentView(R.layout.hh_room_setting_layout);
		super.onCreate(arg0);
	}

	@Override
	protected void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.room_set_bg);
		oneBtn = (ImageView) findViewById(R.id.hh_room_setting_oneBtn);
		threeBtn = (ImageView) findViewById(R.id.hh_room_setting_threeBtn);
		fiveBtn = (ImageView) findViewById(R.id.hh_room_setting_fiveBtn);
		coinWheel = (WheelView) findViewById(R.id.hh_room_setting_getCoinWV);
		coinIcon = (ImageView) findViewById(R.id.hh_coinIv);
		msgBtn = (ImageView) findViewById(R.id.hh_room_setting_msgBtn);
		cancelBtn = (Button) findViewById(R.id.hh_room_setting_cancelBtn);
		submitBtn = (Button) findViewById(R.id.hh_room_setting_submitBtn);
	}

	@Override
	protected void initData() {
		watchKeyboard(rootLayout);
		setBackgroundRes(rootLayout, R.drawable.hh_content_more);
		coinIcon.setImageDrawable(StringUtil.loadDrawable(context, R.drawable.hh_coin_icon));
		roomBean = (MajorRoomBean) getIntent().getSerializableExtra("ROOM_DATA");
		String tmpPeople = roomBean.getPeople();
		// An empty value keeps people at 5 without calling updatePeopleButtons, so the buttons
		// keep the images from the layout.
		if (!TextUtils.isEmpty(tmpPeople)) {
			if (tmpPeople.equals("1")) {
				people = 1;
				updatePeopleButtons(1);
			} else if (tmpPeople.equals("3")) {
				people = 3;
				updatePeopleButtons(3);
			} else {
				people = 5;
				updatePeopleButtons(5);
			}
		}
		String tmpIsNote = roomBean.getIs_note();
		if (!TextUtils.isEmpty(tmpIsNote)) {
			// Only "0" turns the note switch off; any other non-empty value, such as "2", counts
			// as on.
			if (tmpIsNote.equals("0")) {
				msgBtn.setImageDrawable(StringUtil.loadDrawable(context, R.drawable.hh_switch_off));
				noteOn = false;
				noteFlag = 0;
			} else {
				msgBtn.setImageDrawable(StringUtil.loadDrawable(context, R.drawable.hh_switch_on));
				noteOn = true;
				noteFlag = 1;
			}
		}
		numbers = new ArrayList<Integer>();
		// Holds the 101 values 0 to 100, so each wheel index equals its value: index 37 shows 37
		// coins.
		for (int i = 0; i < 101; i++) {
			numbers.add(Integer.valueOf(i));
		}
		int size = numbers.size();
		Integer[] res = new Integer[size];
		// The array is presized, so toArray fills it in place and returns that same array.
		res = numbers.toArray(res);
		wheelAdapter = new ArrayWheelAdapter<Integer>(getApplicationContext(), res);
		wheelAdapter.setTextColor(Color.rgb(255, 231, 148));
		coinWheel.setCyclic(false);
		coinWheel.setVisibleItems(3);
		try {
			// Because numbers.get(i) is i, this selects the parsed hhpb amount. A null or
			// non-numeric hhpb makes parseInt throw NumberFormatException, and the selection falls
			// back to 0.
			coinWheel.setCurrentItem(numbers.get(Integer.parseInt(roomBean.getHhpb())).intValue());
		} catch (NumberFormatException e) {
			coinWheel.setCurrentItem(numbers.get(0).intValue());
		}
		coinWheel.setItemStyle(14, getResources().getDrawable(R.drawable.hh_wheelview_val), getResources().getDrawable(R.drawable.hh_wheelview_gold_bg),
				new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { Color.rgb(36, 20, 20), Color.rgb(50, 32, 30) }),
				new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { Color.rgb(50, 32, 30), Color.rgb(36, 20, 20) }));
		// The selection is applied a second time once the adapter is attached, using the same
		// parse-or-zero rule.
		coinWheel.setViewAdapter(wheelAdapter);
		try {
			coinWheel.setCurrentItem(numbers.get(Integer.parseInt(roomBean.getHhpb())).intValue());
		} catch (NumberFormatException e) {
			coinWheel.setCurrentItem(numbers.get(0).intValue());
		}
	}

	@Override
	protected void initListeners() {
		oneBtn.setOnClickListener(new RoomPeopleOneClickListener(this));
		threeBtn.setOnClickListener(new RoomPeopleThreeClickListener(this));
		fiveBtn.setOnClickListener(new RoomPeopleFiveClickListener(this));
		msgBtn.setOnClickListener(new RoomNoteToggleListener(this));
		cancelBtn.setOnClickListener(new RoomSettingCloseListener(this));
		submitBtn.setOnClickListener(new RoomSettingSubmitListener(this));
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Gives the chosen button its "_s" drawable and the other two their plain drawables. A value
	 * other than 1, 3 or 5 leaves all three images as they were.
	 */
	void updatePeopleButtons(int num) {
		switch (num) {
		case 1:
			oneBtn.setImageDrawable(StringUtil.loadDrawable(context, R.drawable.hh_room_setting_one_s));
			threeBtn.setImageDrawable(StringUtil.loadDrawable(context, R.drawable.hh_room_setting_three));
			fiveBtn.setImageDrawable(StringUtil.loadDrawable(context, R.drawable.hh_room_setting_five));
			break;
		case 3:
			oneBtn.setImageDrawable(StringUtil.loadDrawable(context, R.drawable.hh_room_setting_one));
			threeBtn.setImageDrawable(StringUtil.loadDrawable(context, R.drawable.hh_room_setting_three_s));
			fiveBtn.setImageDrawable(StringUtil.loadDrawable(context, R.drawable.hh_room_setting_five));
			break;
		case 5:
			oneBtn.setImageDrawable(StringUtil.loadDrawable(context, R.drawable.hh_room_setting_one));
			threeBtn.setImageDrawable(StringUtil.loadDrawable(context, R.drawable.hh_room_setting_three));
			fiveBtn.setImageDrawable(StringUtil.loadDrawable(context, R.drawable.hh_room_setting_five_s));
			break;
		default:
			break;
		}
	}

	final void submitSettings() {
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", settings.getToken());
		params.addParam("profe_id", roomBean.getRoomid());
		// The wheel index is sent directly as the coin amount, which is valid because index equals
		// value.
		params.addParam("hhpb", String.valueOf(coinWheel.getCurrentItem()));
		params.addParam("people", String.valueOf(people));
		// noteFlag, not noteOn, is what the server receives.
		params.addParam("is_note", String.valueOf(noteFlag));
		Logger.info("RoomSettingActivity", "http://api.example/index.php?m=app&c=index&a=setting_room_profe");
		// The reply is handled by RoomSettingSaveCallback, which receives this activity.
		httpClient.post(context, "http://api.example/index.php?m=app&c=index&a=setting_room_profe", params.getParams(), new RoomSettingSaveCallback(this, context, true));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RoomSettingActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RoomSettingActivity");
	}

	@Override
	protected void onDestroy() {
		recycleView(rootLayout);
		super.onDestroy();
	}

}
