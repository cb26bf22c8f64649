/*
 * Handles the reply to a request to enter a major room from the SOS overview screen. With status
 * "1", it drops the room from the locally kept pending ids. It then opens the quiz room screen
 * with the room id, room bean, background image and the user's own room bean, and records a click
 * analytics event and starts its timer. An empty body, unparsable JSON or another status shows a
 * toast. A failed request toasts a network or server error depending on connectivity.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.MajorRoomBean;
import cn.galnerel.happyhelp.bean.RoomUserBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

class MajorRoomCallback extends BaseResponseHandler {
	final SosPandectActivity activity;

	MajorRoomCallback(SosPandectActivity sos, Context arg2,
			boolean arg3) {
		super(arg2, arg3);
		activity = sos;
	}

	@Override
	public void success(String arg0) {
		Logger.info("SosPandectActivity", arg0);
		if (!TextUtils.isEmpty(arg0)) {
			BaseDataBean<MajorRoomBean> baseDataBean = null;

			try {
				baseDataBean = new Gson().fromJson(arg0,
						new MajorRoomTypeToken(this).getType());// <- json
																// 转换成类对象
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (baseDataBean == null) {
				ToastHelper.showDataError(activity.context);
				return;
			}

			String status = baseDataBean.getStatus();

			if (!TextUtils.isEmpty(status) && "1".equals(status)) {

				String roomid = baseDataBean.getInfo().getMyself().getRoomid();

				// The id is matched with a trailing ";" as ids are stored in pendingType, so room
				// 7 is looked for as "7;".
				if (!TextUtils.isEmpty(activity.pendingType)
						&& activity.pendingType.contains(roomid + ";")) {
					activity.settings.removeLocalRoomId(roomid);
				}

				MajorRoomBean majorBean = baseDataBean.getInfo();

				RoomUserBean majorMyself = baseDataBean.getInfo().getMyself();

				Intent intent = new Intent(activity.context,
						MajorQuizRoomActivity.class);

				intent.putExtra("ROOM_ID", roomid);

				intent.putExtra("majorInRoom", majorBean);

				intent.putExtra("ROOM_BG", baseDataBean.getInfo().getBackimg());

				intent.putExtra("majorMyselfBean", majorMyself);

				activity.startActivity(intent);

				// 友盟统计点击列表中的房间数
				MobclickAgent.onEvent(activity.context, "J_LIST_CLICK_IN_ROOM");

				// The timer starts under the same event key as the count just sent, pairing the
				// two.
				EventTimer.startEvent(activity.context, "J_LIST_CLICK_IN_ROOM");

			} else {
				ToastUtil.showToast(activity.context,
						baseDataBean.getMessage(), false);
			}
		} else {
			ToastHelper.showDataError(activity.context);
		}
	}

	@Override
	public void failure(Throwable arg0, String arg1) {
		Logger.error("SosPandectActivity", arg0.getMessage());
		// Connectivity decides the message: with no network the network error is shown, otherwise
		// the failure is blamed on the server.
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastHelper.showNetworkError(activity.context);
		} else {
			ToastHelper.showServerError(activity.context);
		}
	}
}
