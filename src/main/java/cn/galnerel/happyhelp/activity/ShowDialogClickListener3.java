/*
 * Opens rewardDialog only when external storage is available. Otherwise it shows a storage prompt
 * and returns without opening the dialog.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import com.fct.android.util.EnvironmentUtil;
import com.fct.android.util.PromptUtil;

class ShowDialogClickListener3 implements View.OnClickListener {

	final InputQuestionActivity activity;

	ShowDialogClickListener3(InputQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (!EnvironmentUtil.isSdCardAvailable()) {
			PromptUtil.showSdCardUnavailable(activity.context);
			return;
		}
		activity.rewardDialog.show();
	}

}
