/*
 * On each click, logs and times an analytics event, then opens a new SaleDetailDialog that shows
 * the sale view's content text.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;

import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

class SaleDetailClickListener implements View.OnClickListener {
	final SaleView saleView;

	SaleDetailClickListener(SaleView saleView) {
		this.saleView = saleView;
	}

	public void onClick(View v) {
		MobclickAgent.onEvent(saleView.context, "Q_CHECK_DETAILS");
		EventTimer.startEvent(saleView.context, "Q_CHECK_DETAILS");
		SaleDetailDialog detailDialog = new SaleDetailDialog(saleView.context);
		detailDialog.setDetailText(saleView.content);
		detailDialog.show();
	}
}
