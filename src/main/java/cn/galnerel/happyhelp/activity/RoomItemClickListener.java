/*
 * Decides what a tap on a room row in MajorAskActivity does: guests get the login dialog, the
 * user's own room opens silently, open rooms open directly or through a charge dialog, and other
 * rooms show a closed toast.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.galnerel.happyhelp.bean.MajorRoomListBean;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.CustomToast;

class RoomItemClickListener implements AdapterView.OnItemClickListener {
	final MajorAskActivity activity;

	RoomItemClickListener(MajorAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Positions run one ahead of roomList indexes, so the first room arrives as position 1 and
		// reads index 0.
		MajorRoomListBean majorRoomListBean = activity.roomList.get(position - 1);
		String is_business = majorRoomListBean.getIs_business();
		String isself = majorRoomListBean.getIsself();

		if (activity.settings.isLogin()) {
			if ("1".equals(isself)) {
				activity.enterProferRoomSilently(majorRoomListBean.getId());
			} else if ("1".equals(is_business) || ("2".equals(is_business) && "1".equals(majorRoomListBean.getIs_note()))) {

				// An empty hhpb does nothing; a positive value such as "20" with in_room_type 0
				// shows the charge dialog, while "0" or another in_room_type enters at once.
				String hhpb = majorRoomListBean.getHhpb();
				if (!TextUtils.isEmpty(hhpb)) {
					if (Integer.parseInt(hhpb) > 0) {

						if (majorRoomListBean.getIn_room_type() == 0) {
							activity.showChargeDialog(majorRoomListBean);
						} else {
							activity.enterProferRoom(majorRoomListBean.getId());
						}
					} else {
						activity.enterProferRoom(majorRoomListBean.getId());
					}
				}
			} else {
				CustomToast.showColoredToast(activity.context, "该房间已休业", false, 0);
			}
		} else {
			CustomDialog dialog = new CustomDialog(activity.context);
			dialog.showLoginRegisterDialog();
		}

	}
}
