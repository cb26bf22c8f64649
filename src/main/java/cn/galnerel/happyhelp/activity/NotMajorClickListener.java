/*
 * Replaces the status dialog with an untitled choice dialog. Its left button triggers
 * ResolveYesListener, which sends the not-resolved request with flag "0". The right button
 * triggers ResolveNoListener, which logs analytics events and sends flag "1". Both requests carry
 * the room master's hhpid.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomDialog;

class NotMajorClickListener implements OnClickListener {
	final MajorQuizRoomActivity activity;

	@Override
	public void onClick(View view) {
		activity.statusDialog.dismiss();
		final CustomDialog dialog = new CustomDialog(activity.context);
		dialog.showTitle(false);
		dialog.setLeftButtonIcon(R.drawable.hh_no_major_icon);
		dialog.setLeftButtonText(R.string.hh_not_major);
		dialog.setRightButtonIcon(R.drawable.hh_auto_thank_icon);
		dialog.setRightButtonText(R.string.hh_auto_thank);
		dialog.setLeftButtonListener(new ResolveYesListener(this));
		dialog.setRightButtonListener(new ResolveNoListener(this));
		dialog.show();
	}

	NotMajorClickListener(MajorQuizRoomActivity majorQuizRoomActivity) {
		super();
		activity = majorQuizRoomActivity;
	}
}
