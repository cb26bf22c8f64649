/*
 * Address book screen that asks the server for the user's phone contacts and lists them with a
 * letter side bar and a search field. The "type" extra chooses the mode. Type 1 starts a group
 * chat: the groupID extra goes to the adapter and is sent as gid. Any other value, including a
 * missing extra that reads as 0, builds the adapter for adding friends by hand. The request
 * carries the user token, and AddressBookListCallback gets this activity to handle the reply. The
 * side bar and search watcher also get the activity, which is why the contact lists and adapter
 * are package-visible.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.AddressBookAdapter;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.fct.android.sortlistview.CharacterParser;
import com.fct.android.sortlistview.PinyinComparator;
import com.fct.android.sortlistview.SideBar;
import com.fct.android.sortlistview.SortModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AddressBookActivity extends HHBaseActivity {
	String pageName = "AddressBookActivity";

	private RelativeLayout rootView;
	private ImageView navBackground;
	private TitleLayout titleLayout;
	// 搜索框组件
	private EditText searchEdit;
	// 暂无数据视图
	ImageView noDataView;
	// 列表信息
	ListView listView;
	//右边的字母Bar
	SideBar sideBar;
	CharacterParser characterParser;
	PinyinComparator pinyinComparator;
	//所有联系人
	ArrayList<SortModel> allContacts; 
	List<SortModel> contactList;
	// 适配器
	AddressBookAdapter contactAdapter;
	//过滤联系人
	ArrayList<SortModel> filteredContacts;
	//请求地址类型: 1：发起群聊，2: 手动添加好友
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hh_address_book_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.addressBookRootView);
		navBackground = (ImageView) findViewById(R.id.navBG);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		
		searchEdit = (EditText) findViewById(R.id.hh_addressBook_searchEdit);
		noDataView = (ImageView) findViewById(R.id.imavNoDataView);
		listView = (ListView) findViewById(R.id.hh_addressBook_listview);
		sideBar = (SideBar) findViewById(R.id.hh_addressBook_sidebar);
	}

	@Override
	protected void initData() {
		watchKeyboard(rootView);
		setBackgroundRes(navBackground, R.drawable.hh_title_bg);

		// The two lists start empty here, so they exist before any callback or watcher reads them.
		allContacts = new ArrayList<SortModel>();
		contactList = new ArrayList<SortModel>();
		//获取请求地址类型
		type = getIntent().getIntExtra("type", 0);
		if(type == 1) {
			contactAdapter = new AddressBookAdapter(context, 1);
			// The same groupID extra is read again in loadContacts and sent as gid, so adapter and
			// request refer to one group.
			contactAdapter.setGroupHhpid(getIntent().getStringExtra("groupID"));
		} else {
			contactAdapter = new AddressBookAdapter(context, 2);
		}
		
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		//获取联系人
		loadContacts();
		listView.setAdapter(contactAdapter);
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new AddressBookBackListener(AddressBookActivity.this));
		//添加点击字母监听
		sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(AddressBookActivity.this));
		//添加搜索输入监听
		searchEdit.addTextChangedListener(new ContactSearchWatcher(AddressBookActivity.this));
	}

	@Override
	public void onClick(View v) {
	}
  
	/**
	 *  获取通讯录数据<br>
	 * 
	 */
	private void loadContacts() {
		RequestParamsBuilder params = new RequestParamsBuilder();
		// Every request carries the token of the signed-in user, taken from settings.
		params.addParam("hhptoken", settings.getUserToken());
		if(type == 1) {//发起群聊获取成员时，传群号
			// For group chat the server gets the group id, so the member list can be built for
			// that group.
			params.addParam("gid", getIntent().getStringExtra("groupID"));
		}
		Logger.info(pageName, "http://api.example/index.php?m=app&c=user_focus&a=mobile_select");
		// The callback receives this activity and its context so it can fill the screen's lists
		// and adapter from the reply.
		httpClient.post(context,"http://api.example/index.php?m=app&c=user_focus&a=mobile_select", params.getParams(), new AddressBookListCallback(this,context,true));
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
		// The adapter is detached before the activity goes away so the list no longer refers to
		// it.
		listView.setAdapter(null);
		super.onDestroy();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The same keyboard hiding as the add-friend screen: first touch of a gesture only, and
		// only with an attached focused view.
		if(event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
			NetworkUtil.hideSoftInput(this);
		}
		return super.onTouchEvent(event);
	}

}
