package cn.galnerel.happyhelp.fragment;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.ShareActivity;
import cn.galnerel.happyhelp.bean.ShareContentBean;

/**
 * 更多页面“分享”点击事件：分享应用
 */
class ShareClickListener2 implements View.OnClickListener {
	final MoreFragment fragment;

	ShareClickListener2(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ShareContentBean content = new ShareContentBean();
		content.setContentSina("乐助:你助人我买单！好玩！任性！");
		content.setContentWeixin("乐助:你助人我买单！好玩！任性！");
		content.setContentQq("乐助:你助人我买单！好玩！任性！");
		content.setContentMsg("乐助:你助人我买单！好玩！任性！");
		Intent intent = new Intent(fragment.context, ShareActivity.class);
		intent.putExtra("SHARE_CONTENT", content);
		fragment.startActivity(intent);
	}
}
