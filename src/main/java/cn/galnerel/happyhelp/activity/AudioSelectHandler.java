/*
 * Closes the record dialog once a recording finishes, stores the recording on the activity and
 * hands it to uploadInfo with type 2.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.util.RecordFinishListener;

class AudioSelectHandler implements RecordFinishListener {

	final MyLifeActivity activity;

	AudioSelectHandler(MyLifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRecordFinished(AudioBean recordAudBean) {
		// 关闭弹窗
		if (activity.recordDialog != null && activity.recordDialog.isShowing()) {
			activity.recordDialog.dismiss();
		}
		activity.recordedAudio = recordAudBean;

		// A null result still clears the stored recording but skips the upload and the dialog
		// image reset.
		if (activity.recordedAudio != null) {
			activity.uploadInfo(2, activity.recordedAudio);

			// 重置弹窗的图片
			activity.recordDialogIcon.setImageResource(R.drawable.record_dialog_img01);
		}
	}
}
