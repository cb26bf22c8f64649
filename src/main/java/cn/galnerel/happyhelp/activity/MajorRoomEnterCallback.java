/*
 * Handles the reply to a request to enter a room from MajorAskActivity. On status "1" it opens
 * MajorQuizRoomActivity, passing the room id given at construction, the parsed MajorRoomBean, its
 * background image and the user's own RoomUserBean, then logs an analytics event. Other statuses
 * show the server message; empty or unparsable bodies show a parse error; a failed request shows a
 * toast chosen by current connectivity.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.reflect.Type;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.MajorRoomBean;
import cn.galnerel.happyhelp.bean.RoomUserBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

class MajorRoomEnterCallback extends BaseResponseHandler {
	final MajorAskActivity activity;
	/**
	 * The id is kept from construction because the reply is not read for it; it is forwarded as
	 * the "ROOM_ID" extra.
	 */
	private final String roomId;

	MajorRoomEnterCallback(MajorAskActivity activity, Context context, boolean isShowProgressDialog, String roomId) {
		super(context, isShowProgressDialog);
		this.activity = activity;
		this.roomId = roomId;
	}

	@Override
	public void success(String response) {
		Logger.info("MajorAskActivity", response);
		if (TextUtils.isEmpty(response)) {
			ToastUtil.showParseError(activity.context);
		} else {
			BaseDataBean<MajorRoomBean> out = null;
			Gson gson = new Gson();
			try {
				Type type = new MajorRoomEnterTypeToken(this).getType();
				out = gson.fromJson(response, type);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (out == null) {
				ToastUtil.showParseError(activity.context);
			} else if ("1".equals(out.getStatus())) {
				MajorRoomBean majorRoomBean = out.getInfo();
				RoomUserBean majorMyselfBean = out.getInfo().getMyself();
				Intent intent = new Intent(activity.context, MajorQuizRoomActivity.class);
				// The opened activity must read these extras by the exact keys ROOM_ID,
				// majorInRoom, ROOM_BG and majorMyselfBean.
				intent.putExtra("ROOM_ID", this.roomId);
				intent.putExtra("majorInRoom", majorRoomBean);
				intent.putExtra("ROOM_BG", out.getInfo().getBackimg());
				intent.putExtra("majorMyselfBean", majorMyselfBean);
				activity.startActivity(intent);
				// The event is logged only after startActivity, so it counts replies with status
				// "1", not every click.
				MobclickAgent.onEvent(activity.context, "J_LIST_CLICK_IN_ROOM");
				EventTimer.startEvent(activity.context, "J_LIST_CLICK_IN_ROOM");
			} else {
				CustomToast.showToast(activity.context, out.getMessage(), false);
			}
		}
	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.error("MajorAskActivity", error.getMessage());
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastUtil.showNoNetwork(activity.context);
		} else {
			ToastUtil.showRequestFailed(activity.context);
		}
	}
}
