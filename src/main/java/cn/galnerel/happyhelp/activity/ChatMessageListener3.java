/*
 * Reacts to incoming chat-mode 1 messages by updating CommonRoomActivity's shared state. An
 * unknown sender is added to roomUsers; a type-1 chat then reloads the first page of records,
 * while a type-2 chat either reloads records, when the sender is masterHhpid, or reorders the
 * avatar strip or shows the new-message icon. It reads and rewrites the activity's roomUsers,
 * receiverId, pageSize and pageIndex, the same fields UserClickListener sets when the chat target
 * changes.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.bean.RoomUserBean;
import cn.galnerel.happyhelp.handler.MessageCallback;
import cn.galnerel.happyhelp.service.HelperService;

class ChatMessageListener3 implements MessageCallback {
	final CommonRoomActivity activity;

	ChatMessageListener3(CommonRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(int type, int chatmode, Object info) {

		// Only type 15 is handled. A room opened from the floating helper (notify enabled) has
		// the helper icon play its scale animation before the chat mode is dispatched.
		if (type == 15) {

			if (((HHApplication) activity.getApplicationContext()).isNotifyEnabled()) {
				HelperService.getInstance().playScaleAnimation(activity.context);
			}


			switch (chatmode) {
				case 1:
					ChatMessage chatMessage1 = (ChatMessage) info;

					if (chatMessage1 != null) {
						boolean isTalker = false;
						// The scan doesn't stop at a match; it only records whether any room user
						// has the sender's hhpid. An unknown sender is appended with is_talk "1",
						// so later messages from it find a match.
						for (int i = 0, len = activity.roomUsers.size(); i < len; i++) {
							if (chatMessage1.getSenderID().equals(activity.roomUsers.get(i).getHhpid())) {
								isTalker = true;
							}
						}
						if (!isTalker) {
							RoomUserBean roomUserBean = new RoomUserBean();
							roomUserBean.setHhpid(chatMessage1.getSenderID());
							roomUserBean.setIs_talk("1");
							activity.roomUsers.add(roomUserBean);
						}
						if (1 == chatMessage1.getChatType()) {

							// Restarting at index 0 with 10 per page makes loadChatRecords(true)
							// load from the first page instead of continuing the current paging.
							activity.pageSize = 10;
							activity.pageIndex = 0;
							activity.loadChatRecords(true);
						} else if (2 == chatMessage1.getChatType()) {


							// masterHhpid is the tapped private partner, or the room master in
							// group mode, as UserClickListener sets it; only a message from that
							// id reloads records and becomes the receiverId.
							if (chatMessage1.getSenderID().equals(activity.masterHhpid)) {
								activity.receiverId = chatMessage1.getSenderID();
								activity.pageSize = 10;
								activity.pageIndex = 0;
								activity.loadChatRecords(true);
							} else {
								RoomUserBean roomUser = null;
								// The last user with a matching hhpid wins; since a missing sender
								// was appended above, a match exists.
								for (int i = 0; i < activity.roomUsers.size(); i++) {
									if (activity.roomUsers.get(i).getHhpid().equals(chatMessage1.getSenderID())) {
										roomUser = activity.roomUsers.get(i);
									}
								}

								if (roomUser != null) {
									activity.avatarShowView.setAdapterSelectedId(roomUser.getHhpid());
									// A sender who is the room master goes to moveUserToFirst;
									// with the ear icon shown and selected, or hidden, the sender
									// goes to moveUserToSecond; shown but not selected only shows
									// the new-message icon and keeps the order. The list returned
									// by avatarShowView replaces roomUsers.
									if (activity.commonRoom.getMaster().getHhpid().equals(roomUser.getHhpid())) {
										activity.roomUsers = activity.avatarShowView.moveUserToFirst(roomUser);
										return;
									} else if (activity.earIcon.getVisibility() == View.VISIBLE &&
											activity.earIcon.isSelected()) {
										activity.roomUsers = activity.avatarShowView.moveUserToSecond(roomUser);
										return;
									} else if (activity.earIcon.getVisibility() == View.VISIBLE &&
											!activity.earIcon.isSelected()) {
										activity.updateNewMessageIcon(View.VISIBLE);
										return;
									} else {
										activity.roomUsers = activity.avatarShowView.moveUserToSecond(roomUser);
									}
								}
							}
						}
					}
					break;
				default:
					break;
			}
		}
	}
	}
