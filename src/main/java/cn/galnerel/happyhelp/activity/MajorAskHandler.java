/*
 * Message handler for the expert room list that opens a room when it receives message 2.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Handler;
import android.os.Message;

import cn.galnerel.happyhelp.bean.MajorRoomListBean;
import cn.galnerel.happyhelp.view.CustomToast;

class MajorAskHandler extends Handler {

	final MajorAskActivity activity;

	MajorAskHandler(final MajorAskActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
			case 2:// 进入房间(聊天)
				// msg.obj must be an Integer index into roomList. A room with is_business "1" is
				// entered by its id, "2" shows a closed-room toast, and any other value does
				// nothing.
				MajorRoomListBean roomBean = activity.roomList.get((Integer) msg.obj);
				String isBusiness = roomBean.getIs_business();
				if ("1".equals(isBusiness)) {// 是否营业(1营业,2休业)
					activity.enterProferRoom(roomBean.getId());
				} else if ("2".equals(isBusiness)) {
					CustomToast.showColoredToast(activity.context, "该房间已休业", false, 0);
				}
				break;
			default:
				break;
		}
		// The base Handler's handleMessage runs for every message, after the switch.
		super.handleMessage(msg);
	}
}
