package cn.galnerel.happyhelp.fragment;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.AboutUsActivity;

/**
 * 更多页面“关于我们”点击事件
 */
class AboutUsClickListener implements View.OnClickListener {
	final MoreFragment fragment;

	AboutUsClickListener(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.context, AboutUsActivity.class));
	}
}
