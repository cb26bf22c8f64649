/*
 * Lists local private chat conversations, read from the database through DBUtil and filtered by
 * chatType. The list reloads on every onResume. loadChats reads up to loadCount rows, shows a
 * type-specific empty image when there are none, and prunes unread chat ids kept in settings that
 * no longer match a listed conversation. The listener classes drive refresh, item taps, swipe
 * delete and clear-all, and clear-all or delete passes through showClearDialog's confirmation.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.PrivateChatListAdapter;
import cn.galnerel.happyhelp.bean.PrivateChatBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.handmark.pulltorefresh.library.PullToRefreshQQListView;
import com.handmark.pulltorefresh.library.QQListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 私信菜单
 */
public class PrivateChatListActivity extends HHBaseActivity {
	private RelativeLayout rootView;
	private TitleLayout titleLayout;
	ImageView noDataIv;
	PullToRefreshQQListView refreshListView;
	private QQListView listView;
	/**
	 * Conversation category passed to the database query. "1" and "2" each have their own
	 * empty-state image; an empty value loads nothing.
	 */
	String chatType="1";
	/**
	 * Maximum number of rows to read per load, sent to the query as a string.
	 */
	int loadCount=10;
	/**
	 * Number of conversations returned by the last load.
	 */
	int chatCount=10;
	PrivateChatListAdapter adapter;
	ArrayList<PrivateChatBean> chatList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hh_private_chat_list_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.privateChatListRootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		noDataIv = (ImageView) findViewById(R.id.hh_privateChatList_no_dataIv);
		refreshListView = (PullToRefreshQQListView) findViewById(R.id.hh_privateChatList_refreshLv);
		listView = refreshListView.getRefreshableView();
	}

	@Override
	protected void initData() {
		titleLayout.setRightVisible(true);
		chatList = new ArrayList<PrivateChatBean>();
		adapter = new PrivateChatListAdapter(context);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new PrivateChatBackClickListener(this));
		titleLayout.setRightClickListener(new PrivateChatEmptyClickListener(this));
		listView.setOnItemClickListener(new PrivateChatItemClickListener(this));
		refreshListView.setOnRefreshListener(new PrivateChatRefreshListener(this));
		listView.setRightButtonClickListener(0,new PrivateChatDelButtonListener(this));
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onResume() {
		// Reloads before super.onResume, so returning from a chat shows current conversations and
		// unread marks.
		loadChats();
		super.onResume();
		//--------------------------------------- umeng添加页面及按钮 ----------------------------------//
  		MobclickAgent.onPageStart("PrivateChatListActivity");
  	 	//--------------------------------------- umeng添加页面及按钮 ----------------------------------//
	}

	@Override
	protected void onPause() {
		super.onPause();
		//--------------------------------------- umeng添加页面及按钮 ----------------------------------//
		MobclickAgent.onPageEnd("PrivateChatListActivity");
		//--------------------------------------- umeng添加页面及按钮 ----------------------------------//
	}

	/**
	 * Does nothing until initData has created the adapter. It then replaces the list with a fresh
	 * query result and passes the unread ids to the adapter before the items, so rows are drawn
	 * with the current unread state.
	 */
	final void loadChats(){
		if(adapter!=null){
			chatList=new ArrayList<PrivateChatBean>();
			if(!TextUtils.isEmpty(chatType)){
				chatList=DBUtil.getPrivateChatList(context, chatType, loadCount+"");
			}
			chatCount=chatList.size();
			if(chatList.isEmpty()){
				adapter.clearItems();
			}
			adapter.setUnreadHhpids(settings.getChatIds());
			adapter.setItems(chatList);
			if(adapter.getCount()==0){
				if("1".equals(chatType)){
					showImage(noDataIv,true,R.drawable.private_chat_no_user_data);
				}else if("2".equals(chatType)){
					showImage(noDataIv,true,R.drawable.private_chat_no_other_user_data);
				}
				// Builds a ";"-terminated string of listed ids and removes each stored unread id
				// that does not appear in it. For example, stored ids "a;b;" with an empty list
				// give "", so both a and b are removed.
				StringBuffer hhpids=new StringBuffer();
				int chatListSize=chatList.size();
				for (int i = 0; i < chatListSize; i++) {
					hhpids.append(chatList.get(i).getHhpid()).append(";");
				}
				String[] chatIds=settings.getChatIds().split(";");
				int chatIdsLength=chatIds.length;
				for (int i = 0; i < chatIdsLength; i++) {
					if(!TextUtils.isEmpty(chatIds[i])){
						if(!hhpids.toString().contains(chatIds[i]+";")){
							settings.removeChatId(chatIds[i]);
						}
					}
				}
			}else{
				if("1".equals(chatType)){
					showImage(noDataIv,false,R.drawable.private_chat_no_user_data);
				}else if("2".equals(chatType)){
					showImage(noDataIv,false,R.drawable.private_chat_no_other_user_data);
				}
			}
			// Positions the list at the first row of the newest batch of ten: with loadCount 10
			// this is row 0, with 20 it is row 10.
			listView.setSelection(loadCount-10);
		}
	}
	/**
	 * 显示删除私信对话框
	 */
	public void showClearDialog(String hhpid,String nickname) {
		CustomDialog dialog = new CustomDialog(context);
		// Sets the dialog window to a normal application window type.
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
		dialog.showTitle(true);
		dialog.setInputVisible(false);
		if(TextUtils.isEmpty(hhpid)){
			dialog.setTitleRes(R.string.hh_you_will_clear_chatlists);
		}else{
			dialog.setTitle("您真的要删除和【"+nickname+"】的历史记录吗？");
		}
		dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setLeftButtonText(R.string.hh_btn_cancelTv);
		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog.setRightButtonText(R.string.hh_btn_okTv);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCloseable(false);
		dialog.show();
		dialog.setLeftButtonListener(new DismissDialogClickListener6(this, dialog));
		dialog.setRightButtonListener(new DeleteChatConfirmClickListener(this, hhpid,dialog));
	}
	
	@Override
	protected void onDestroy() {
		recycleView(rootView);
		// Detaches the adapter from the list after recycling the root view.
		listView.setAdapter(null);
		super.onDestroy();
	}
}
