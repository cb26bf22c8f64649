/*
 * Handles the reply to a room profile update. The info object may carry is_business, describe and
 * backimg, and describe is stored on the activity as soon as it is read. On status "1", the
 * working/rest button is switched when a readme was sent, and the readme editor is closed for
 * edits. isBusiness and backimg are then passed to setRoomBackground. Other statuses toast the
 * server's message, and failures tell no connection apart from a failed request.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

class RoomStatusCallback extends BaseResponseHandler {
	final MajorRoomActivity activity;
	/**
	 * True when the request came from the readme editor, so success should close the editing
	 * views.
	 */
	private final boolean editing;
	/**
	 * Readme text sent with the request; an empty value skips the working/rest switch.
	 */
	private final String readme;


	RoomStatusCallback(MajorRoomActivity activity, Context context, boolean showProgress,String readme,boolean editing) {
		super(context, showProgress);
		this.activity = activity;
		this.readme = readme;
		this.editing = editing;
	}

	@Override
	public void success(String content) {
		Logger.info("MajorRoomActivity",content);
		// Stays empty unless info.is_business exists. In that case the switch below is skipped and
		// setRoomBackground receives the empty string.
		String isBusiness = "";
		if (!TextUtils.isEmpty(content)) {

			JSONObject jsonObj;
			try {
				jsonObj = new JSONObject(content);
				String status = JsonUtils.optString(jsonObj, "status");
				String message = JsonUtils.optString(jsonObj, "message");
				String backimg = "";
				if (jsonObj.has("info")) {
					JSONObject infoObj = JsonUtils.optJSONObject(jsonObj, "info");
					if (infoObj.has("is_business")) {
						isBusiness = JsonUtils.optString(infoObj, "is_business");
					}
					if (infoObj.has("describe")) {
						activity.describe = JsonUtils.optString(infoObj, "describe");
					}
					if (infoObj.has("backimg")) {
						backimg = JsonUtils.optString(infoObj, "backimg");
					}
				}
				if ("1".equals(status)) {
					if (!TextUtils.isEmpty(readme) && !TextUtils.isEmpty(isBusiness)) {
						// "1" sets working with a green toast, and "2" sets rest with a red toast.
						// Any other value changes nothing.
						if (isBusiness.equals("1")) {
							activity.stateButton.setImageResource(R.drawable.hh_majorroom_working);
							activity.isRest = false;

							CustomToast.showColoredToast(activity.context, "开始接受在线咨询", true,
									activity.getResources().getColor(R.color.color_green));
							MobclickAgent.onEvent(activity.context, "N_CHENGE_OPEN_ROOM");
							EventTimer.startEvent(activity.context, "N_CHENGE_OPEN_ROOM");
						} else if (isBusiness.equals("2")) {
							activity.stateButton.setImageResource(R.drawable.hh_majorroom_rest);
							activity.isRest = true;

							CustomToast.showColoredToast(activity.context, "停止接受在线咨询", false,
									activity.getResources().getColor(R.color.color_red));
							MobclickAgent.onEvent(activity.context, "N_CHENGE_CLOSE_ROOM");
							EventTimer.startEvent(activity.context, "N_CHENGE_CLOSE_ROOM");
						}
					}

					if(editing) {
						//更改状态
						activity.readmeEdit.setCursorVisible(false);
						activity.readmeEdit.setFocusable(false);
						// Leaves the box unfocused; InputFocusClickListener makes it focusable
						// again on the next tap.
						activity.readmeEdit.setFocusableInTouchMode(true);
						activity.readmeCommitImage.setVisibility(View.GONE);
						activity.editButton.setVisibility(View.VISIBLE);
						activity.readmeEdit.setVisibility(View.GONE);

						CustomToast.showToast(activity.context, message, true);
						MobclickAgent.onEvent(activity.context, "N_EDIT_MAJOR_README");
						EventTimer.startEvent(activity.context, "N_EDIT_MAJOR_README");
					}

					// Runs for every successful reply, edit or not, so the background follows the
					// latest business value.
					activity.setRoomBackground(isBusiness, backimg);
				} else {
					CustomToast.showToast(activity.context, message, false);
				}
			} catch (JSONException e) {
				// A malformed reply only prints the stack trace; no toast is shown.
				e.printStackTrace();
			}

		} else {
			ToastUtil.showEmptyResult(activity.context);
		}

	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.error("MajorRoomActivity",error.getMessage());
		// Current connectivity decides between the no-network toast and the request-failed toast.
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastUtil.showNetworkError(activity.context);
		} else {// webservice过程中网络异常
			ToastUtil.showRequestFailed(activity.context);
		}
	}
}
