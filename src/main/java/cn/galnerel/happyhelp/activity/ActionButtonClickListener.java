/*
 * Chooses which dialog of CommonRoomActivity to show when the room's action button is clicked. The
 * choice depends on the activity's moduleType, the "pageType" string extra of the intent that
 * opened it, whether roomUsers is null or empty, the activity's fullUserFlag and, for the
 * "lostAskActivity" page, the room's hhpbtype. The listener only reads this shared activity state
 * and calls at most one show method per click; it changes nothing itself.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

class ActionButtonClickListener implements View.OnClickListener {
	final CommonRoomActivity activity;

	ActionButtonClickListener(CommonRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Only the "help" and "sos" modules act. Any other or empty module ignores the click.
		if (!TextUtils.isEmpty(activity.moduleType) && "help".equals(activity.moduleType)) {

			// For "help", only a pageType of "findLoserActivity" selects the lost-ask exit dialog;
			// a missing or any other pageType falls back to the leave-room dialog.
			String sourceUrl = activity.getIntent().getStringExtra("pageType");
			if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.equals("findLoserActivity")) {
				activity.showLostAskExitDialog();
			} else {
				activity.showLeaveRoomDialog();
			}

		} else if (!TextUtils.isEmpty(activity.moduleType) && "sos".equals(activity.moduleType)) {
			String sourceUrl = activity.getIntent().getStringExtra("pageType");
			if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.equals("findLoserActivity")) {
				// Each sos branch checks for an empty room first: a null or zero-size roomUsers
				// list shows the room-close confirmation before fullUserFlag is looked at.
				if (activity.roomUsers == null || activity.roomUsers.size() == 0) {
					activity.showRoomCloseConfirm();
				} else {
					// fullUserFlag is compared as a string, so a value other than "1" or "0",
					// including null, shows no dialog here.
					if ("1".equals(activity.fullUserFlag)) {
						activity.showEndEventDialog();
					} else if ("0".equals(activity.fullUserFlag)) {
						activity.showSolvedDialog();
					}
				}
			} else if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.equals("lostAskActivity")) {
				String type = activity.commonRoom.getHhpbtype();
				// An hhpbtype other than "0" or "1" shows no dialog at all, not even the
				// room-close confirmation for an empty room.
				if ("0".equals(type)) {
					if (activity.roomUsers == null || activity.roomUsers.size() == 0) {
						activity.showRoomCloseConfirm();
					} else {
						if ("1".equals(activity.fullUserFlag)) {
							activity.showConfirmDialog();
						} else if ("0".equals(activity.fullUserFlag)) {
							activity.showCloseRoomDialog();
						}
					}
				} else if ("1".equals(type)) {
					if (activity.roomUsers == null || activity.roomUsers.size() == 0) {
						activity.showRoomCloseConfirm();
					} else {
						if ("1".equals(activity.fullUserFlag)) {
							activity.showNoFindDialog();
						} else if ("0".equals(activity.fullUserFlag)) {
							activity.showFoundDialog();
						}
					}
				}
			} else if (!TextUtils.isEmpty(sourceUrl) && "remindActivity".equals(sourceUrl)) {
				if (activity.roomUsers == null || activity.roomUsers.size() == 0) {
					activity.showRoomCloseConfirm();
				} else {
					if ("1".equals(activity.fullUserFlag)) {
						// Unlike the other sos branches, any fullUserFlag other than "1",
						// including null, shows the enough-close dialog.
						activity.showRemindCloseDialog();
					} else {
						activity.showEnoughCloseDialog();
					}
				}
			} else if (activity.roomUsers == null || activity.roomUsers.size() == 0) {
				activity.showRoomCloseConfirm();
			} else {
				if ("1".equals(activity.fullUserFlag)) {
					activity.showConfirmDialog();
				} else if ("0".equals(activity.fullUserFlag)) {
					activity.showCloseRoomDialog();
				}
			}
		}
	}
	}
