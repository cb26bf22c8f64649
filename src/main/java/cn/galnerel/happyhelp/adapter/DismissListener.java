/*
 * Closes the delete dialog when its cancel button is pressed; no request is sent and the list
 * stays as it is.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class DismissListener implements View.OnClickListener {

private final CustomDialog dialog;

private final MyLifeDynamicAdapter adapter;
DismissListener(MyLifeDynamicAdapter adapter, CustomDialog dialog) {
	this.adapter = adapter;
	this.dialog = dialog;
}

@Override
public void onClick(View v) {
	dialog.dismiss();
}

}
