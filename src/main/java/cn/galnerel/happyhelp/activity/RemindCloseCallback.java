package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.RequestToast;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

	class RemindCloseCallback extends BaseResponseHandler {
		final CommonRoomActivity activity;
		RemindCloseCallback(CommonRoomActivity activity, Context ctx, boolean switchLogin) {
			super(ctx, switchLogin);
			this.activity = activity;
		}

		@Override
		public void success(String content) {
			if (!TextUtils.isEmpty(content)) {
				Logger.debug("CommonRoomActivity", content);
				try {
					JSONObject object = new JSONObject(content);
					// A missing "status" or "message" key throws, so the reply is only logged.
					String succ = object.getString("status");
					String mess = object.getString("message");
					// On status "1" the close is counted in analytics and its timer started. The
					// message is then shown and the room closed.
					if (!TextUtils.isEmpty(succ) && succ.equals("1")) {
						//统计关闭说过话的热心帮友房间
						MobclickAgent.onEvent(activity.context, "S_SPAKE_CLOSE_ROOM");
						cn.galnerel.happyhelp.util.EventTimer.startEvent(activity.context,
								"S_SPAKE_CLOSE_ROOM");
						ToastUtil.showToast(activity.context, mess,true);
						activity.finish();
					} else if (!TextUtils.isEmpty(succ)) {
						ToastUtil.showToast(activity.context, mess,false);
					}
				} catch (JSONException e) {
					Logger.error("CommonRoomActivity",
							"关闭说过话的热心提醒房间json解析错误" + e.toString());
				}
			} else {
				// An empty body shows the data-error toast.
				RequestToast.showDataError(activity.context);
			}
		}

		@Override
		public void failure(Throwable error, String content) {
			RequestToast.showRequestFailed(activity.context);
		}
	}
