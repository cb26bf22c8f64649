package cn.galnerel.happyhelp.activity;

import android.view.View;

//点击返回按钮
class GroupBackClickListener implements View.OnClickListener {
	final MyGroupActivity activity;

	GroupBackClickListener(MyGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
