/*
 * Handles taps and long presses on avatars in the room's user strip. A long press opens a
 * confirmation dialog whose buttons are wired to KickDialogDismissListener and
 * KickConfirmListener. A tap makes that user the chat partner and looks them up in the activity's
 * user list. It then sets the report bar, the input box and the header text from that entry,
 * requests the user's room and reloads ten chat records.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.AvatarItemListener;
import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * 用户选择回调
 */
class ChatUserSelectListener implements AvatarItemListener {
	final MajorRoomActivity activity;

	ChatUserSelectListener(MajorRoomActivity majorRoomActivity) {
		activity = majorRoomActivity;
	}

	@Override
	public void onAvatarLongClick(View view, String s, String s1) {
		final CustomDialog dialog = new CustomDialog(activity.context);
		dialog.showTitle(true);
		dialog.setTitle("\u786E\u5B9A\u8E22\u51FA\u623F\u95F4\uFF1F");
		dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setLeftButtonText(R.string.hh_cancel);
		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog.setRightButtonText(R.string.hh_ok);
		dialog.show();
		// The listeners are attached after show(). The first string argument is the user id that
		// KickConfirmListener later acts on.
		dialog.setLeftButtonListener(new KickDialogDismissListener(this, dialog));
		dialog.setRightButtonListener(new KickConfirmListener(this, s, view, dialog));
	}
	
	@Override
	public void onClick(String s, String s1) {
		activity.sortAscending = true;
		activity.partnerHhpid = s;// 对方hhpid
		activity.receiverId = s;
		
		int size = activity.userList.size();
		// Every entry whose hhpid matches is processed. If there are duplicates, the room id and
		// state of the last match win.
		for (int i = 0; i < size; i++) {
			if (s.equals(activity.userList.get(i).getHhpid())) {
				if ("2".equals(activity.userList.get(i).getState())) {
					activity.setReportBarVisible(true);
				} else {
					activity.setReportBarVisible(false);
				}

				activity.peerRoomId = activity.userList.get(i).getRoomid();
				activity.avatarView.removeAdapterItem(s);
				activity.userState = activity.userList.get(i).getState();
				activity.whoText.setText((new StringBuilder()).append("与【").append(activity.userList.get(i).getName()).append("】聊天").toString());
				
				if (!TextUtils.isEmpty(activity.userState)) {
					// States "1" and "7" hide the input box and show the bottom report layout. Any
					// other non-empty state restores the input box, and an empty state leaves both
					// views unchanged.
					if ("1".equals(activity.userState) || "7".equals(activity.userState)){
						activity.inputView.setVisibility(View.INVISIBLE);
						activity.reportBottomLayout.setVisibility(View.VISIBLE);

					} else {
						activity.inputView.setVisibility(View.VISIBLE);
						activity.reportBottomLayout.setVisibility(View.GONE);
					}
				}
			}
		}
		
		if (!TextUtils.isEmpty(activity.peerRoomId)) {
			activity.submitRequest(activity.peerRoomId);
		}

		activity.pageCount = 10;
		activity.loadChatRecords();
	}
}
