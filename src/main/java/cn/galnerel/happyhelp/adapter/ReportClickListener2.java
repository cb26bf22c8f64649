/*
 * Click on the report-or-delete label. A post with isself 0 opens the report dialog, and any other
 * value opens the delete dialog; each dialog sends its request only when confirmed.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.bean.CommonInfoBean;

class ReportClickListener2 implements OnClickListener {

	final FriDynamicAdapter adapter;
	private final CommonInfoBean data;
	private final int position;

	ReportClickListener2(FriDynamicAdapter adapter, CommonInfoBean data,
			int position) {
		this.adapter = adapter;
		this.data = data;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (data.getIsself() == 0) {
			adapter.showReportDialog(data, position);
		} else {
			adapter.showDeleteDialog(data, position);
		}
	}

}
