/*
 * Single click handler for SelfThankActivity that dispatches on the id of the clicked view. The
 * left and right allot tabs switch between single and multi-select mode, which is kept in the
 * activity's isBusy and extraCoins fields and mirrored in avatarView. The middle tab loads the
 * gold list. The commit button chooses how to submit from the "selfThankType" intent extra, and
 * the delete-audio button stops and removes a recorded clip. The commit path reads extraCoins and
 * the avatarView selection, so it depends on the mode the tabs last set.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.RoomUserBean;
import com.fct.android.util.ToastHelper;

import java.util.ArrayList;

class SelfThankClickListener implements View.OnClickListener {
	final SelfThankActivity activity;

	SelfThankClickListener(final SelfThankActivity thankActivity) {
		activity = thankActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hh_selfthank_allot_leftRl:
			// The tab switches only when multi-select is active, so repeated taps on the left tab
			// do nothing.
			if (activity.isBusy) {
				activity.allotLeftLayout.setBackgroundResource(R.drawable.hh_thank_left_s);
				activity.allotMidLayout.setBackgroundResource(R.drawable.hh_thank_coin_left);
				activity.allotRightLayout.setBackgroundResource(R.drawable.hh_thank_right);

				activity.allotLeftText.setBackgroundResource(R.drawable.hh_light_bg);
				activity.allotRightText.setBackgroundDrawable(null);

				activity.avatarView.setMultiSelect(false);
				// extraCoins 0 makes the commit path submit every entry in roomUsers.
				activity.extraCoins = 0;
				activity.isBusy = false;
			}
			break;
		case R.id.hh_selfthank_allot_rightRl:
			if (!activity.isBusy) {
				activity.allotLeftLayout.setBackgroundResource(R.drawable.hh_thank_left);
				activity.allotMidLayout.setBackgroundResource(R.drawable.hh_thank_coin_right);
				activity.allotRightLayout.setBackgroundResource(R.drawable.hh_thank_right_s);

				activity.allotRightText.setBackgroundResource(R.drawable.hh_light_bg);
				activity.allotLeftText.setBackgroundDrawable(null);
				activity.avatarView.setMultiSelect(true);
				// extraCoins 1 makes the commit path submit only the users ticked in avatarView.
				activity.extraCoins = 1;
				activity.isBusy = true;
			}

			break;
		case R.id.hh_selfthank_allot_midRl:
			activity.loadGoldList(v);
			break;
		case R.id.hh_selfthank_commitBtn:
			// hhpbAdd must hold a decimal integer string; Integer.parseInt throws
			// NumberFormatException for anything else, including an empty string.
			int hhbNum = Integer.parseInt(activity.hhpbAdd);
			String selfThankType = activity.getIntent().getStringExtra(
					"selfThankType");
			if (!TextUtils.isEmpty(selfThankType)
					&& selfThankType.equals("giveHhpb")) {
				// Giving zero coins is refused with a prompt, and nothing is sent.
				if (hhbNum == 0) {
					ToastHelper.showToast(activity.context, R.string.give_coin);
					return;
				}
				// In give mode the coins go only to the first room user.
				activity.sendHhpb(activity.roomUsers.get(0).getHhpid(), activity.hhpbAdd);
			} else if (!TextUtils.isEmpty(selfThankType)
					&& selfThankType.equals("selfThankMajorRoom")) {
				// Major-room thanks always submit all roomUsers with "1" and a false last
				// argument.
				activity.submitComment(activity.getIntent().getStringExtra("roomId"),
						activity.roomUsers, "1", false);
			} else {
				if (activity.roomUsers == null || activity.roomUsers.size() == 0) {
					return;
				}
				String pageType = activity.getIntent().getStringExtra("pageType");
				final boolean isFromFindLoser = (!TextUtils.isEmpty(pageType) && ("findLoserActivity"
						.equals(pageType)));
				// With one room user the allot mode makes no difference, and the whole list is
				// sent.
				if (activity.roomUsers.size() == 1) {
					activity.submitComment(activity.getIntent().getStringExtra("roomId"),
							activity.roomUsers, "0", isFromFindLoser);
				} else {
					if (activity.extraCoins == 0) {
						activity.submitComment(activity.getIntent().getStringExtra("roomId"),
								activity.roomUsers, "0", isFromFindLoser);
					} else if (activity.extraCoins == 1) {
						// For example, with three room users and two ticked in multi-select mode,
						// only those two are submitted.
						final ArrayList<RoomUserBean> roomUserBeans =
								activity.avatarView.getSelectedUsers();
						activity.submitComment(
								activity.getIntent().getStringExtra("roomId"),
								roomUserBeans, "0",
								isFromFindLoser);
					}
				}
			}
			break;
		case R.id.hh_selfthank_delAudioIv:
			if (activity.audioBean != null) {
				// Playback is stopped before the record file is deleted.
				if (activity.dataManager.isPlaying()) {
					activity.dataManager.stop();
				}
				activity.dataManager.deleteRecord(activity.audioBean.getRecordUri());
				activity.audioBean = null;
				// The text input is shown again in place of the audio row.
				activity.contentEdit.setVisibility(View.VISIBLE);
				activity.audioLayout.setVisibility(View.GONE);
			}
			activity.audioBean = null;
			break;
		default:
			break;
		}
	}
}
