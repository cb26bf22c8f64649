package cn.galnerel.happyhelp.fragment;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.ModifyPwdActivity;

/**
 * 更多页面“修改密码”点击事件
 */
class ModifyPwdClickListener implements View.OnClickListener {
	final MoreFragment fragment;

	ModifyPwdClickListener(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.context, ModifyPwdActivity.class));
	}
}
