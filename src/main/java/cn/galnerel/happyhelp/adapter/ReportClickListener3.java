/*
 * Handles the tap on a row's last button, whose meaning depends on the adapter's role: "me" shows
 * the delete dialog, and any other role shows the report dialog.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.bean.CommonInfoBean;

class ReportClickListener3 implements View.OnClickListener {

private final CommonInfoBean item;
private final int position;

private final MyLifeDynamicAdapter adapter;

ReportClickListener3(MyLifeDynamicAdapter adapter, CommonInfoBean item, int position) {
	this.adapter = adapter;
	this.item = item;
	this.position = position;
}

@Override
public void onClick(View v) {
	if (adapter.role.equals("me")) {
		adapter.showDeleteDialog(item,position);
		
	}else{
		adapter.showReportDialog(item, position);
	}
}

}
