/*
 * Opens MajorQuizActivity from MajorAskActivity, passing the search box text as the "job" extra; a
 * user who is not logged in sees the login/register dialog instead.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.util.SpUtil;
import cn.galnerel.happyhelp.view.CustomDialog;

class QuizClickListener implements View.OnClickListener {
	final MajorAskActivity activity;

	QuizClickListener(MajorAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!SpUtil.getInstance(activity.context).isLogin()) {
			CustomDialog customDialog = new CustomDialog(activity.context);
			customDialog.showLoginRegisterDialog();
			// Returning here keeps the quiz screen from opening for a guest.
			return;
		}
		Intent intent = new Intent(activity, MajorQuizActivity.class);
		String job = activity.searchEdit.getText().toString();
		intent.putExtra("job", job);
		activity.startActivity(intent);
	}
}
