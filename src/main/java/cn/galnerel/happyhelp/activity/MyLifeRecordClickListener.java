/*
 * On click, replaces recordedAudio with an empty AudioBean whose duration is "-1" and passes it to
 * uploadInfo with type 2, as AudioSelectHandler does for a real recording.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.bean.AudioBean;

class MyLifeRecordClickListener implements OnClickListener {

	final MyLifeActivity activity;

	MyLifeRecordClickListener(MyLifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.recordedAudio = new AudioBean();
		activity.recordedAudio.setRecordDuration("-1");
		activity.uploadInfo(2, activity.recordedAudio);
	}
}
