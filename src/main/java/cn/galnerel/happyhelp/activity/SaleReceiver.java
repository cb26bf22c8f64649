package cn.galnerel.happyhelp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.galnerel.happyhelp.view.SaleCountDownTimer;

/**
 * 拍卖倒计时结束接收者: SaleCountDownTimer broadcasts "cn.galnerel.happyhelp.Sale" with
 * SaleTimer=over when a sale starts or ends; the list is then loaded again.
 */
class SaleReceiver extends BroadcastReceiver {

	final SaleActivity activity;

	SaleReceiver(SaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("over".equals(intent.getStringExtra("SaleTimer"))) {
			// The reloaded sale views start their own timers, so the running ones are stopped.
			for (SaleCountDownTimer timer : activity.getCountdowns()) {
				timer.setState(4);
				timer.cancel();
			}
			activity.getCountdowns().clear();
			activity.loadSaleList();
		}
	}
}
