/*
 * Routes the attach button by the activity's isThemeUpload flag. Chat mode opens
 * ImageBucketActivity for a result, and theme mode opens the album through NetworkUtil. Any
 * showing panel is closed first.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

/**
 * 附件按钮单击监听器
 *
 */
class AttachClickListener implements View.OnClickListener {
	final MajorRoomActivity activity;

	AttachClickListener(MajorRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (null != activity.panelView && activity.panelView.isShowing()) {
			activity.panelView.dismiss();
		}

		if (!activity.isThemeUpload) {/* 多媒体选择图片 */

			if (TextUtils.isEmpty(activity.peerRoomId)) {
				CustomToast.showToast(activity.context, "不能给自己发信息！", false);
				return;
			}

			Intent intent = new Intent(activity.context, ImageBucketActivity.class);
			intent.putExtra("context", "Chat");
			// The result comes back to the activity's onActivityResult with request code 1.
			activity.startActivityForResult(intent, 1);
		} else {/* 皮肤选择图片 */
			NetworkUtil.openAlbum((Context) activity);
		}
	}
}
