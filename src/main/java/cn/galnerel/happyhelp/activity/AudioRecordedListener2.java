/*
 * Stores a finished recording as the activity's currentAudio and, when it isn't null, sends its
 * uri and duration as a room message.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.util.RecordFinishListener;

class AudioRecordedListener2 implements RecordFinishListener {
	final CommonRoomActivity activity;

	AudioRecordedListener2(CommonRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRecordFinished(AudioBean bean) {

		// A null bean still overwrites currentAudio.
		activity.currentAudio = bean;
		if (activity.currentAudio != null) {
			activity.sendRoomMessage(activity.currentAudio.getRecordUri(), activity.currentAudio.getRecordDuration());
		}
	}
	}
