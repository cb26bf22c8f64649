/*
 * Invites a user into the group whose id comes in the "groupID" intent extra. The user can look
 * someone up by id, which requestUserInfo posts with the token and group id, or choose from the
 * friend list or the address book. Both screens receive the same group id. onTouchEvent hides the
 * keyboard on touches that no child handles.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.os.Bundle;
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

public class InviteJoinActivity extends HHBaseActivity {

	private RelativeLayout rootView;
	private TitleLayout titleLayout;
	EditText addMemberEdit;
	private ImageView searchIcon;
	String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hh_invitejoin_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.inviteJoinRootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		addMemberEdit = (EditText) findViewById(R.id.hh_addMember_contentEdit);
		// Sets a thin grey hint colour on the member id input.
		addMemberEdit.setHintTextColor(getResources().getColor(R.color.hh_text_color_thinGray));
		searchIcon = (ImageView) findViewById(R.id.hh_searchIcon);
	}

	@Override
	protected void initData() {

		watchKeyboard(rootView);
		setBackgroundRes(rootView, R.drawable.hh_sale_bg);
		setImageRes(searchIcon, R.drawable.hh_search_icon);
	}

	@Override
	protected void initListeners() {

		titleLayout.setLeftClickListener(new InviteJoinCloseListener(this));
		searchIcon.setOnClickListener(new InviteSearchClickListener(this));
		addMemberEdit.setOnKeyListener(new InviteSearchKeyListener(this));
	}

	@Override
	public void onClick(View v) {
		// The friend-list path finishes this screen, but the address-book path keeps it, so going
		// back from the address book returns here. The address book also gets an int type of 1.
		switch (v.getId()) {
		case R.id.hh_inviteJoin_friCycleRl:
			Intent friCycleIntent = new Intent(this, FriListChooseActivity.class);
			friCycleIntent.putExtra("myFirend", "addGroupUser");
			friCycleIntent.putExtra("groupID", getIntent().getStringExtra("groupID"));
			startActivity(friCycleIntent);
			this.finish();
			break;
		case R.id.hh_inviteJoin_addBookRl:
			Intent bookIntent = new Intent(this, AddressBookActivity.class);
			bookIntent.putExtra("groupID", getIntent().getStringExtra("groupID"));
			bookIntent.putExtra("type", 1);
			startActivity(bookIntent);
			break;
		default:
			break;
		}
	}

	/**
	 * numberId is sent as userid. groupid is read from the intent each time and is null if the
	 * extra is missing.
	 */
	void requestUserInfo(String numberId) {
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", settings.getToken());
		params.addParam("userid", numberId);
		params.addParam("groupid", getIntent().getStringExtra("groupID"));
		Logger.info("InviteJoinActivity", "http://server.example/index.php?m=app&c=user&a=other_userinfo");
		httpClient.post(context, "http://server.example/index.php?m=app&c=user&a=other_userinfo",
				params.getParams(), new InviteJoinResponseCallback(this, context,
						true));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("InviteJoinActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("InviteJoinActivity");
	}

	@Override
	protected void onDestroy() {
		recycleView(rootView);
		super.onDestroy();
	}

	// 按下时收起键盘
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The activity's onTouchEvent only sees touches that no view consumed, so tapping empty
		// space hides the keyboard.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (InviteJoinActivity.this.getCurrentFocus() != null
					&& InviteJoinActivity.this.getCurrentFocus().getWindowToken() != null) {
				NetworkUtil.hideSoftInput(InviteJoinActivity.this);
			}
		}
		return super.onTouchEvent(event);
	}

}
