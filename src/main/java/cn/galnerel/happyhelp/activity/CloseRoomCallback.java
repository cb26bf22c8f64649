/*
 * Handles the server reply to a close-room request for CommonRoomActivity. success parses the body
 * as JSON with "status" and "message". A status of "1" shows the message as a success toast,
 * dismisses the given dialog, finishes the activity and records an analytics event chosen by
 * closeType. Any other status shows the message as a failure toast. An empty body shows a data
 * error tip, and a transport failure shows a request-failed tip.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.NetTips;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关闭房间的回调处理
 */
class CloseRoomCallback extends BaseResponseHandler {
	final CommonRoomActivity activity;
	private final Dialog dialog;
	/**
	 * Chooses the analytics key after a successful close: 1 and 2 each map to their own event, and
	 * any other value records nothing.
	 */
	private final int closeType;

	/**
	 * showProgressOrNo goes to BaseResponseHandler, and resolveType is stored as closeType.
	 */
	CloseRoomCallback(CommonRoomActivity activity, Context context, boolean showProgressOrNo, Dialog dialog, int resolveType) {
		super(context, showProgressOrNo);
		this.activity = activity;
		this.dialog = dialog;
		this.closeType = resolveType;
	}

	@Override
	public void success(String content) {
		Logger.info("CommonRoomActivity", content);
		if (!TextUtils.isEmpty(content)) {
			try {
				JSONObject json1 = new JSONObject(content);
				String status2 = json1.getString("status");
				String message2 = json1.getString("message");
				if ("1".equals(status2)){
					ToastUtil.showToast(activity.context, message2, true);
					dialog.dismiss();
					activity.finish();

					// The event is recorded after finish(), which only schedules the activity's
					// teardown, so activity.context can still be used here.
					switch(closeType){
						case 1:
							MobclickAgent.onEvent(activity.context, "K_FIND_LOSER_CLOSE_ROOM");
							EventTimer.startEvent(activity.context, "K_FIND_LOSER_CLOSE_ROOM");
							break;
						case 2:
							MobclickAgent.onEvent(activity.context, "K_NO_MORE_PEOPLE_CLOSE_ROOM");
							EventTimer.startEvent(activity.context, "K_NO_MORE_PEOPLE_CLOSE_ROOM");
							break;
						default:break;
					}

				} else {
					ToastUtil.showToast(activity.context, message2, false);
				}

			} catch (JSONException e) {
				Logger.error("CommonRoomActivity", "退出房间json解析错误" + e.toString());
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
