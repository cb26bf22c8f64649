/*
 * Handles a server reply for CommonRoomActivity. A success does not finish the activity; it puts a
 * new two-button dialog into activity.dialog. The left button goes to ThankDialogOkListener, which
 * posts a system comment. The right button goes to SelfThankClickListener3, which opens
 * SelfThankActivity. Any other status shows the message as a failure toast. An empty body shows a
 * data error tip and a transport failure a request-failed tip.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.NetTips;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 追改为以解决
 */
class ThankDialogCallback extends BaseResponseHandler {
	final CommonRoomActivity activity;

	ThankDialogCallback(CommonRoomActivity activity, Context context, boolean showProgressOrNo) {
		super(context, showProgressOrNo);
		this.activity = activity;
	}

	@Override
	public void success(String content) {
		Logger.log(content);
		if (!TextUtils.isEmpty(content)) {
			try {
				JSONObject json1 = new JSONObject(content);
				String status2 = json1.getString("status");
				String message2 = json1.getString("message");
				if ("1".equals(status2)){
					// A new dialog replaces activity.dialog. Both button listeners read that
					// field when clicked, so they act on this instance.
					activity.dialog = new CustomDialog(activity.context);
					activity.dialog.showTitle(false);
					activity.dialog.setInputVisible(false);
					activity.dialog.setLeftButtonIcon(R.drawable.hh_auto_thank_icon);
					activity.dialog.setLeftButtonText(R.string.hh_auto_good);
					activity.dialog.setRightButtonIcon(R.drawable.hh_self_thank_icon);
					activity.dialog.setRightButtonText(R.string.hh_self_thank);
					activity.dialog.show();
					// The listeners are attached after show(). Each receives this callback and
					// reaches the activity through owner.activity.
					activity.dialog.setLeftButtonListener(new ThankDialogOkListener(this));
					activity.dialog.setRightButtonListener(new SelfThankClickListener3(this));
				} else {
					ToastUtil.showToast(activity.context, message2, false);
				}
			} catch (JSONException e) {
				Logger.error("CommonRoomActivity", "追改为以解决json解析错误" + e.toString());
			}
		} else {
			NetTips.showDataError(activity.context);
		}
	}

	@Override
	public void failure(Throwable error, String msg) {
		NetTips.showRequestFailed(activity.context);
	}
}
