/*
 * Confirms a pending unbind. The activity's tip field, set by UnbindSinaClickListener or
 * UnbindQqClickListener before the dialog opened, selects the Weibo or QQ removal request; then
 * the dialog closes.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class ConfirmUnbindClickListener implements View.OnClickListener {

	final ImproveInfoActivity activity;

	ConfirmUnbindClickListener(ImproveInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only "0" selects Weibo. Any other tip value posts the QQ removal request.
		if (activity.tip.equals("0")) {
			// 新浪
			activity.postToUrl("http://hhpserver.example/index.php?m=app&c=user&a=remove_sina");
		} else {
			// 腾讯
			activity.postToUrl("http://hhpserver.example/index.php?m=app&c=user&a=remove_qq");
		}
		activity.confirmDialog.dismiss();
	}
}
