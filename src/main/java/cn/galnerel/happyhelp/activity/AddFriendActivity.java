/*
 * Add-friend screen with a keyword field, a search icon and a row that opens the phone address
 * book. The search icon and the keyboard's enter key each go to their own listener object, which
 * gets this activity. That is why searchEdit and searchKeyword are package-visible rather than
 * private. Leaving the screen by back press returns RESULT_OK to the caller. A touch outside any
 * handled view hides the soft keyboard.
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
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.umeng.analytics.MobclickAgent;

public class AddFriendActivity extends HHBaseActivity {
	
	private RelativeLayout rootView;
	private TitleLayout titleLayout;
	// 搜索框组件
	EditText searchEdit;
	private ImageView searchIcon;
	// 搜索内容
	String searchKeyword;
	
	private String pageName = "AddFriendActivity";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hh_add_friend_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.addFriendRootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		searchEdit = (EditText) findViewById(R.id.hh_addFriend_contentEdit);
		// The hint colour is set in code from the thin-gray resource colour.
		searchEdit.setHintTextColor(getResources().getColor(R.color.hh_text_color_thinGray));
		searchIcon = (ImageView) findViewById(R.id.hh_searchIcon);
	}

	@Override
	protected void initData() {
		watchKeyboard(rootView);
		setBackgroundRes(rootView, R.drawable.hh_sale_bg);
	}

	@Override
	protected void initListeners() {
		// The title's left button goes through AddFriendConfirmListener rather than a plain
		// finish.
		titleLayout.setLeftClickListener(new AddFriendConfirmListener(this));
		// 搜索按钮的点击事件
		searchIcon.setOnClickListener(new AddFriendSearchListener(this));
		// 软件盘回车键的点击事件
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) { 
		case R.id.hh_addFriend_addressBookRl:
			// Type 2 makes AddressBookActivity load contacts for adding friends by hand, with no
			// group id.
			Intent i = new Intent(context, AddressBookActivity.class).putExtra("type", 2);
			startActivity(i);
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// The result must be set before super.onBackPressed finishes the activity, or the caller
		// would not receive it.
		setResult(RESULT_OK);
		super.onBackPressed();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}

	@Override
	protected void onDestroy() {
		recycleView(rootView);
		super.onDestroy();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The keyboard is hidden only on the first touch of a gesture and only when a focused view
		// is attached to a window.
		if(event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
			NetworkUtil.hideSoftInput(this);
		}
		return super.onTouchEvent(event);
	}

}
