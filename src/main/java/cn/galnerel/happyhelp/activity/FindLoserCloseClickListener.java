package cn.galnerel.happyhelp.activity;

import android.view.View;

class FindLoserCloseClickListener implements android.view.View.OnClickListener {

	FindLoserCloseClickListener(final FindLoserActivity findLoserActivity) {
		super();
		activity = findLoserActivity;
	}

	@Override
	public void onClick(View view) {
		// -1 is Activity.RESULT_OK, so the caller is told this screen finished normally.
		activity.setResult(-1);
		activity.finish();
	}

	final FindLoserActivity activity;
}
