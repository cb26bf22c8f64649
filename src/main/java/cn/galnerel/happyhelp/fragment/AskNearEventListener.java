/*
 * Drives the ask-near fragment's UI from callbacks of message type 40, keyed by a state code.
 * State 1 shows the loading dialog and disables commit, and 2 hides the dialog. State 3 hides it,
 * shows a toast, then either offers sharing or shows the screenshot. State 4 shows a toast and
 * re-enables commit, and 5 closes the quiz activity. The dialog buttons reach the fragment through
 * this object's outer field.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.handler.MessageCallback;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.CustomToast;

class AskNearEventListener implements MessageCallback {
	final AskNearFragment outer;

	AskNearEventListener(AskNearFragment fragment) {
		this.outer = fragment;
	}

	@Override
	public void onMessage(int type, final int state, Object obj) {
		// Messages of any other type are ignored.
		if (type == 40) {
			switch (state) {
			case 1:
				if (outer.loadingDialog != null) {
					outer.loadingDialog.show();
				}
				outer.commitButton.setEnabled(false);
				break;
			case 2:
				if (outer.loadingDialog != null
						&& outer.loadingDialog.isShowing()) {
					outer.loadingDialog.dismiss();
				}
				break;
			case 3:
				if (outer.loadingDialog != null
						&& outer.loadingDialog.isShowing()) {
					outer.loadingDialog.dismiss();
				}
				CustomToast.showToast(outer.context, outer.draftText, true);
				// When tempTitle is exactly "1", a share prompt titled with tempContent appears;
				// cancel leads to the screenshot and share opens the share activity.
				if ("1".equals(outer.tempTitle)) {
					CustomDialog dialog = new CustomDialog(outer.context);
					dialog.setTitle(outer.tempContent);
					dialog.setInputVisible(false);
					dialog.setLeftButtonText(R.string.hh_cancel);
					dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
					dialog.setRightButtonText(R.string.hh_share);
					dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
					dialog.setLeftButtonListener(new DismissClickListener(this,
							dialog));
					dialog.setRightButtonListener(new ShareClickListener(this,
							dialog));
					dialog.show();
				} else
					outer.showScreenshot();
				break;
			case 5:
				outer.quizActivity.finish();
				break;
			// The toast here gets false where state 3 passes true, and commit is enabled again so
			// the form can be sent once more.
			case 4:
				CustomToast.showToast(outer.context, outer.draftText, false);
				outer.commitButton.setEnabled(true);
			}
		}
	}
}
