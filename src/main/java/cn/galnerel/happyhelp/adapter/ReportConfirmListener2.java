/*
 * Confirm button of the report dialog: it closes the dialog, then has the adapter send action 3, a
 * report keyed by the entry id. On success the list is only redrawn and the reply is shown.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.bean.CommonInfoBean;
import cn.galnerel.happyhelp.view.CustomDialog;

class ReportConfirmListener2 implements View.OnClickListener {

private final CommonInfoBean item;
private final int position;
private final CustomDialog dialog;

private final MyLifeDynamicAdapter adapter;
ReportConfirmListener2(MyLifeDynamicAdapter adapter, CustomDialog dialog, CommonInfoBean item, int position) {
	this.adapter = adapter;
	this.dialog = dialog;
	this.item = item;
	this.position = position;
}

@Override
public void onClick(View v) {
	dialog.dismiss();
	adapter.sendAction(item, position, 3);
}

}
