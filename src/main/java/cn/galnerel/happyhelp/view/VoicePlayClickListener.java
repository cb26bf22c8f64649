/*
 * Click handler on a RecordView voice item that marks the item as heard and toggles its playback.
 * When the foreground activity's name contains MyLifeActivity or CommonRoomActivity, it first
 * broadcasts a local stopRecord action. Playback state is shared across items: the application's
 * push alias holds the current voice id, RecordView.playing says whether it is sounding, and
 * statusMap keeps each voice's status.
 */
package cn.galnerel.happyhelp.view;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.ChatGroupMessage;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.bean.ChatPMMessage;
import cn.galnerel.happyhelp.bean.ReadedItemBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;

import com.umeng.analytics.MobclickAgent;

class VoicePlayClickListener implements View.OnClickListener {
	private final String voiceId;
	private final String itemId;
	private final ChatPMMessage pmMessage;
	private final ChatMessage chatMessage;
	private final ChatGroupMessage groupMessage;
	final RecordView recordView;

	VoicePlayClickListener(RecordView recordView, String itemId, ChatPMMessage pmMessage, ChatMessage chatMessage, ChatGroupMessage groupMessage, String voiceId) {
		this.recordView = recordView;
		this.voiceId = voiceId;
		this.pmMessage = pmMessage;
		this.chatMessage = chatMessage;
		this.groupMessage = groupMessage;
		this.itemId = itemId;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil.getCurrentActivityName(recordView.context).contains("MyLifeActivity") || NetworkUtil.getCurrentActivityName(recordView.context).contains("CommonRoomActivity")) {
			Intent info = new Intent();
			info.setAction("stopRecord");
			LocalBroadcastManager.getInstance(recordView.context).sendBroadcast(info);
		}

		if ("chat".equals(itemId)) {
			// Only the first non-null of the three messages is checked, and only when itemId is
			// "chat"; unread ones ("0") are marked through RecordView.
			if (pmMessage != null) {
				if ("0".equals(pmMessage.getIsRead())) {
					recordView.setVoiceReaded(pmMessage);
				}
			} else if (chatMessage != null) {
				if ("0".equals(chatMessage.getIsRead())) {
					recordView.setVoiceReaded(chatMessage);
				}
			} else if (groupMessage != null) {
				if ("0".equals(groupMessage.getIsRead())) {
					recordView.setVoiceReaded(groupMessage);
				}
			}
		} else {
			// Any other item is marked as heard by storing its id in the database.
			ReadedItemBean item = new ReadedItemBean();
			item.setItemId(itemId);
			DBUtil.addReadedItem(recordView.context, item);
		}

		// A new stop listener is registered on every click, so a completion resets the status of
		// whichever voice was clicked last.
		recordView.voicePlayer.setPlayStopListener(new VoicePlayStopListener(this, voiceId));

		// Toggle playback: switch to this voice, resume it, or stop it if it is already playing
		if (!TextUtils.isEmpty(((HHApplication) recordView.context.getApplicationContext()).getPushAlias())) {
			// Another voice was current: its status is reset in statusMap before this voice takes
			// the alias and starts.
			if (!((HHApplication) recordView.context.getApplicationContext()).getPushAlias().equals(voiceId)) {
				RecordView.resetPlayingStatus(recordView.statusMap, ((HHApplication) recordView.context.getApplicationContext()).getPushAlias());
				((HHApplication) recordView.context.getApplicationContext()).setPushAlias(voiceId);
				recordView.playing = true;
				recordView.statusMap.put(voiceId, AudioStatus.IS_PLAYING);
				recordView.voicePlayer.play(voiceId, recordView.context);
			} else if (((HHApplication) recordView.context.getApplicationContext()).getPushAlias().equals(voiceId)) {
				// Same voice as the alias: if playing is false, as after a click that stopped it,
				// it plays again; if it is playing, it stops and is marked NOT_PLAY.
				if (!recordView.playing) {
					((HHApplication) recordView.context.getApplicationContext()).setPushAlias(voiceId);
					recordView.playing = true;
					recordView.statusMap.put(voiceId, AudioStatus.IS_PLAYING);
					recordView.voicePlayer.play(voiceId, recordView.context);
				} else {
					recordView.voicePlayer.stop();
					recordView.playing = false;
					recordView.statusMap.put(voiceId, AudioStatus.NOT_PLAY);
				}
			}
		} else {
			((HHApplication) recordView.context.getApplicationContext()).setPushAlias(voiceId);
			// No current voice, for example after a completion cleared the alias, so this voice
			// simply starts.
			recordView.playing = true;
			recordView.statusMap.put(voiceId, AudioStatus.IS_PLAYING);
			recordView.voicePlayer.play(voiceId, recordView.context);
		}

		// The adapter is notified after whichever branch ran, once statusMap holds the new state.
		recordView.recordAdapter.notifyDataChanged();

		// The play event is counted and timed on every click, including clicks that stop playback.
		MobclickAgent.onEvent(recordView.context, "J_PLAY_VOICE");
		EventTimer.startEvent(recordView.context, "J_PLAY_VOICE");
	}
}
