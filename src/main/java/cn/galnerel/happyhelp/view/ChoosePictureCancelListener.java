/*
 * Cancel-button handler that only dismisses the ChoosePictureDialog it was built with.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;

class ChoosePictureCancelListener implements View.OnClickListener {
	final ChoosePictureDialog dialog;

	ChoosePictureCancelListener(ChoosePictureDialog choosePictureDialog) {
		dialog = choosePictureDialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
