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
		// Kicking is offered only in "sos" rooms whose state is non-empty and neither "1" nor "2",
		// and never for the master.
		if (!TextUtils.isEmpty(activity.roomType) && "sos".equals(activity.roomType)) {

			String roomState = activity.roomInfo.getState();
			if (!TextUtils.isEmpty(roomState) && !"2".equals(roomState) && !"1".equals(roomState) && !userIdentifier.equals(activity.roomInfo.getMaster().getHhpid())) {
				final CustomDialog dismissRoomDialog;

				dismissRoomDialog = new CustomDialog(activity.context);
				dismissRoomDialog.showTitle(true);
				dismissRoomDialog.setTitle("确定踢出房间？");
				dismissRoomDialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
				dismissRoomDialog.setLeftButtonText(R.string.hh_cancel);
				dismissRoomDialog.setRightButtonIcon(R.drawable.hh_ok_icon);
				dismissRoomDialog.setRightButtonText(R.string.hh_ok);
				dismissRoomDialog.show();

				// Both listeners hold the dialog so either button can dismiss it.
				dismissRoomDialog.setLeftButtonListener(new DismissDialogClickListener2(this, dismissRoomDialog));
				dismissRoomDialog.setRightButtonListener(new KickUserClickListener(this, userIdentifier, view, dismissRoomDialog));
			}
		}
	}

	@Override
	public void onClick(String userIdentifier, String nickname) {

		// With group chat enabled, any tapped member selects group mode aimed at the master.
		// Otherwise only the master does, and anyone else opens a private chat.
		if (activity.groupChatEnabled) {

			activity.chatMode = 1;
			activity.privateChat = false;
			// Group mode always uses target "0" with the master as partner.
			activity.chatTargetId = "0";
			activity.chatPartnerId = activity.roomInfo.getMaster().getHhpid();

			activity.chatLabel.setText(R.string.hh_commonRoom_group_who);
			activity.memberAdapter.selectUser(userIdentifier);
		} else {

			if (activity.roomInfo.getMaster().getHhpid().equals(userIdentifier)) {

				activity.chatMode = 1;
				activity.privateChat = false;
				activity.chatTargetId = "0";
				activity.chatPartnerId = activity.roomInfo.getMaster().getHhpid();

				activity.chatLabel.setText(R.string.hh_commonRoom_group_who);
				activity.memberAdapter.selectUser(userIdentifier);
			} else {

				activity.chatMode = 2;
				activity.privateChat = true;
				activity.chatTargetId = userIdentifier;
				activity.chatPartnerId = userIdentifier;

				activity.chatLabel.setText("与【" + nickname + "】私聊");
				activity.memberAdapter.selectUser(userIdentifier);
			}
		}

		// Every switch reloads the messages from the first page of 10.
		activity.pageSize = 10;
		activity.pageIndex = 0;
		activity.refreshMessages(true);
	}
	}
