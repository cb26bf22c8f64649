/*
 * Handles a JSON reply for the room given in the constructor. Status "1" opens an untitled
 * two-button dialog. Its left button leads to ThankConfirmListener, which posts a system message
 * for the room. Its right button leads to OpenSelfThankListener, which opens SelfThankActivity.
 * Other statuses toast the server message, an empty body shows a data error, bad JSON is only
 * logged, and a failed request shows a hint.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.HintUtil;
import com.fct.android.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class SelfThankCallback extends BaseResponseHandler {
	/**
	 * Room id forwarded unchanged to both dialog button listeners.
	 */
	private final String roomId;
	final MajorQuizRoomActivity activity;

	@Override
	public void success(String s) {
		Logger.log(s);
		if (!TextUtils.isEmpty(s))
			try {
				JSONObject jsonobject = new JSONObject(s);
				String s1 = jsonobject.getString("status");
				String s2 = jsonobject.getString("message");

				if ("1".equals(s1)) {
					final CustomDialog dialog = new CustomDialog(activity.context);
					dialog.showTitle(false);
					dialog.setInputVisible(false);
					dialog.setLeftButtonIcon(R.drawable.hh_auto_thank_icon);
					dialog.setLeftButtonText(R.string.hh_auto_good);
					dialog.setRightButtonIcon(R.drawable.hh_self_thank_icon);
					dialog.setRightButtonText(R.string.hh_self_thank);
					dialog.show();
					// Both listeners get this callback, to reach the activity, and the same
					// dialog, so either path can close it.
					dialog.setLeftButtonListener(new ThankConfirmListener(this, roomId, dialog));
					dialog.setRightButtonListener(new OpenSelfThankListener(this, dialog, roomId));
					
				} else {
					ToastUtil.showToast(activity.context, s2, false);

				}
			} catch (JSONException jsonexception) {
				Logger.error("MajorQuizActivity", (new StringBuilder()).append("\u8FFD\u6539\u4E3A\u4EE5\u89E3\u51B3json\u89E3\u6790\u9519\u8BEF").append(jsonexception.toString()).toString());
			}
		else
			HintUtil.showDataError(activity.context);

	}

	@Override
	public void failure(Throwable throwable, String s) {
		HintUtil.showRequestFailed(activity.context);

	}

	SelfThankCallback(MajorQuizRoomActivity majorQuizRoomActivity, Context context1, boolean flag, String s) {
		super(context1, flag);
		activity = majorQuizRoomActivity;
		roomId = s;
	}
}
