/*
 * Handles taps and long presses on avatars in CommonRoomActivity. A tap switches the chat target,
 * to group chat when groupChatEnabled is set or the room master is tapped and otherwise to a
 * private chat with the tapped user, then reloads records from the first page. A long press in an
 * sos room opens a kick confirmation for a user who isn't the master.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.AvatarItemListener;
import cn.galnerel.happyhelp.view.CustomDialog;

class UserClickListener implements AvatarItemListener {
	final CommonRoomActivity activity;

	UserClickListener(CommonRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAvatarLongClick(final View view, final String userIdentifier, String nickname) {
		if (!TextUtils.isEmpty(activity.moduleType) && "sos".equals(activity.moduleType)) {

			String roomState = activity.commonRoom.getState();
			// Kicking is offered only when the room state is non-empty and neither "2" nor "1",
			// and never for the room master.
			if (!TextUtils.isEmpty(roomState) && !"2".equals(roomState) && !"1".equals(roomState) && !userIdentifier.equals(activity.commonRoom.getMaster().getHhpid())) {
				final CustomDialog dismissRoomDialog;

				dismissRoomDialog = new CustomDialog(activity.context);
				dismissRoomDialog.showTitle(true);
				dismissRoomDialog.setTitle("确定踢出房间？");
				dismissRoomDialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
				dismissRoomDialog.setLeftButtonText(R.string.hh_cancel);
				dismissRoomDialog.setRightButtonIcon(R.drawable.hh_ok_icon);
				dismissRoomDialog.setRightButtonText(R.string.hh_ok);
				dismissRoomDialog.show();

				dismissRoomDialog.setLeftButtonListener(new DismissDialogClickListener2(this, dismissRoomDialog));
				// Both buttons dismiss the dialog; only the right one calls postUserPush.
				dismissRoomDialog.setRightButtonListener(new KickUserClickListener(this, userIdentifier, view, dismissRoomDialog));
			}
		}
	}

	@Override
	public void onClick(String userIdentifier, String nickname) {

		if (activity.groupChatEnabled) {

			// Group mode: chatType 1, filtering off, receiverId "0", and masterHhpid reset to the
			// room master, the id ChatMessageListener3 compares private senders against.
			activity.chatType = 1;
			activity.filterFlag = false;
			activity.receiverId = "0";
			activity.masterHhpid = activity.commonRoom.getMaster().getHhpid();

			activity.whoText.setText(R.string.hh_commonRoom_group_who);
			activity.avatarShowView.removeAdapterItem(userIdentifier);
		} else {

			if (activity.commonRoom.getMaster().getHhpid().equals(userIdentifier)) {

				activity.chatType = 1;
				activity.filterFlag = false;
				activity.receiverId = "0";
				activity.masterHhpid = activity.commonRoom.getMaster().getHhpid();

				activity.whoText.setText(R.string.hh_commonRoom_group_who);
				activity.avatarShowView.removeAdapterItem(userIdentifier);
			} else {

				// Private mode: chatType 2 with filtering on, and both receiverId and masterHhpid
				// set to the tapped user's id.
				activity.chatType = 2;
				activity.filterFlag = true;
				activity.receiverId = userIdentifier;
				activity.masterHhpid = userIdentifier;

				activity.whoText.setText("与【" + nickname + "】私聊");
				activity.avatarShowView.removeAdapterItem(userIdentifier);
			}
		}

		// Paging restarts at index 0 with 10 per page so the record list reloads for the new
		// target.
		activity.pageSize = 10;
		activity.pageIndex = 0;
		activity.loadChatRecords(true);
	}
	}
