/*
 * Decides what a tap on a room row's wait button does. A user who is not logged in gets the login
 * dialog; a room already queued only shows a toast; a room with in_room_type 1 sends message what
 * 2 with the row position to the adapter's handler; otherwise a confirm dialog opens whose buttons
 * either dismiss it or, on confirm, call joinQueue.
 */
package cn.galnerel.happyhelp.adapter;

import android.os.Message;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.MajorRoomListBean;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.ToastUtil;

class MajorRoomClickListener implements View.OnClickListener{
	
	final MajorAskAdapter adapter;

	/**
	 * Flags are read from this bean at tap time, so a queue confirmed by LineUpCallback is seen on
	 * the next tap.
	 */
	private final MajorRoomListBean room;
	private final int position;

	MajorRoomClickListener(MajorAskAdapter adapter,MajorRoomListBean room, int position){
		this.adapter = adapter;
		this.room = room;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if(!adapter.prefs.isLogin()){
			new CustomDialog(adapter.context).showLoginRegisterDialog();
		}else{
			if("1".equals(room.getIs_room_line())){
				ToastUtil.showToast(adapter.context, "已经在排队了", false);
			}else{
				int inRoomType = room.getIn_room_type();
				if(1 == inRoomType){ // 进入状态
					Message msg = new Message();
				    msg.what = 2;
				    msg.obj = position;
				    adapter.handler.sendMessage(msg);
				}else{
					final CustomDialog waitDialog = new CustomDialog(adapter.context);
					waitDialog.showTitle(true);
					waitDialog.setTitleRes(R.string.hh_majorAsk_waitTitle);
					waitDialog.setInputVisible(false);
					waitDialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
					waitDialog.setLeftButtonText(R.string.hh_btn_cancelTv);
					waitDialog.setRightButtonIcon(R.drawable.hh_ok_icon);
					waitDialog.setRightButtonText(R.string.hh_btn_okTv);
					waitDialog.show();
					
					waitDialog.setLeftButtonListener(new WaitDialogCancelListener(this, waitDialog));
					waitDialog.setRightButtonListener(new WaitDialogConfirmListener(this, waitDialog, position, room));
				}
			}
		}
	}
}
