/*
 * Lists the user's groups and can add one user, passed in the intent extra "userID", to a chosen
 * group. initData posts a list_group request, and GroupListCallback handles the reply.
 * addUserToGroup takes a position into groupList, so it needs the list already loaded. A result of
 * RESULT_OK for request code 10 reloads the list.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.GroupInfoAdapter;
import cn.galnerel.happyhelp.bean.GroupInfoBean;
import cn.galnerel.happyhelp.bean.SelectedFriBean;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 *@description : 我的群组页面
 */
public class MyGroupActivity extends HHBaseActivity{
	
	private RelativeLayout rootLayout;
	private TitleLayout titleLayout;
	ImageView noDataImage;
	private ListView listView;
	GroupInfoAdapter groupAdapter;
	/**
	 * Starts empty in initData. addUserToGroup indexes it by list position, so it must hold the
	 * loaded groups in the adapter's order.
	 */
	ArrayList<GroupInfoBean> groupList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hh_owner_group);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.owner_group_rootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_Layout);
		noDataImage = (ImageView) findViewById(R.id.imavNoDataView);
		listView = (ListView) findViewById(R.id.hh_ownerGroup_lv);
	}
	
	@Override
	protected void initData() {
		setBackgroundRes(rootLayout, R.drawable.hh_sale_bg);
		groupList = new ArrayList<GroupInfoBean>();
		groupAdapter = new GroupInfoAdapter(context);
		listView.setAdapter(groupAdapter);
		// The list is requested once at startup. Later reloads happen only through
		// onActivityResult.
		requestGroupList();
	}
	
	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new GroupBackClickListener(this));
		titleLayout.setRightClickListener(new GroupCreateClickListener(this));
		listView.setOnItemClickListener(new GroupItemClickListener(this));
		// Image loading keeps running while the list scrolls but pauses during flings.
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true));
	}	

	@Override
	public void onClick(View view) {}
	
	/**
	 * 请求我的群组列表
	 */
	private void requestGroupList(){
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", settings.getToken());
		Logger.log("MyGroupActivity", "http://api.example/index.php?m=app&c=user_group&a=list_group");
		httpClient.post(context, "http://api.example/index.php?m=app&c=user_group&a=list_group", params.getParams(), new GroupListCallback(this, context, true));		
	}
	
	/**
	 * 添加成员到我的群组
	 * @param position		所选的群组在群组列表中的位置
	 */
	void addUserToGroup(int position){
		// The server takes a list of user ids. Here it always holds the single id passed to this
		// screen.
		ArrayList<String> userList = new ArrayList<String>();
		String uid = getIntent().getStringExtra("userID");
		userList.add(uid);
		SelectedFriBean selectedFriBean = new SelectedFriBean();
		selectedFriBean.setUser_hhpid(userList);
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", settings.getToken());
		// The position picks the group. For example, with three loaded groups and position 1, the
		// gid of the second group is sent. A position outside the list throws
		// IndexOutOfBoundsException.
		params.addParam("group_hhpid", groupList.get(position).getGid());
		// user_hhpid is not a plain id: it is the bean serialized to JSON by Gson, wrapping the
		// one-element id list.
		params.addParam("user_hhpid", new Gson().toJson(selectedFriBean));
		Logger.log("MyGroupActivity", "http://api.example/index.php?m=app&c=user_group&a=add_group_user");
		// GroupQuitCallback handles the add_group_user reply.
		httpClient.post(context, "http://api.example/index.php?m=app&c=user_group&a=add_group_user", params.getParams(), new GroupQuitCallback(this, context, true));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyGroupActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyGroupActivity");
	}

	@Override
	protected void onDestroy() {
		recycleView(rootLayout);
		listView.setAdapter(null);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 10 combined with RESULT_OK reloads the groups; other results, and
		// cancels, are ignored.
		if (10 == requestCode && resultCode == RESULT_OK) {
			requestGroupList();
		}
	}	

}
