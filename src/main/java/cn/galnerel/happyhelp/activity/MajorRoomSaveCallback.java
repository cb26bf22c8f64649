/*
 * Handles the reply to saving a major room. On status "1" with an "info" object, "profe_id" is
 * read, and the room name and id are stored in one of two settings slots, with that slot marked
 * updated. A non-empty mode picks the slot directly and logs a rebuild event. An empty mode logs a
 * create event and fills the first empty slot. Success then shows a toast and finishes the
 * activity.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.AppUtils;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

class MajorRoomSaveCallback extends BaseResponseHandler {

	MajorRoomSaveCallback(final CreateMajorRoomActivity createMajorRoomActivity, Context context, boolean s_showDialog, String mode, String name) {
		super(context, s_showDialog);
		activity = createMajorRoomActivity;
		this.mode = mode;
		this.name = name;
	}

	@Override
	public void success(String s) {
		Logger.info("CreateMajorRoomActivity", s);
		if (!TextUtils.isEmpty(s)) {
			try {
				JSONObject jsonobject = new JSONObject(s);
				String status = JsonUtils.getString(jsonobject, "status");
				String message = JsonUtils.getString(jsonobject, "message");
				if ("1".equals(status)) {
					if (jsonobject.has("info")) {
						JSONObject jsonobject2 = JsonUtils.getJSONObject(jsonobject, "info");
						String professionId = JsonUtils.getString(jsonobject2, "profe_id");
						// For example, mode "2" writes the second slot even when the first is
						// empty. A mode other than "1" or "2" logs the rebuild event but stores
						// nothing.
						if (!TextUtils.isEmpty(mode)) {
							MobclickAgent.onEvent(activity.context, "O_REBUILD_MAJOR_ROOM");
							EventTimer.onEvent(activity.context, "O_REBUILD_MAJOR_ROOM");
							if (mode.equals("1")) {
								activity.settings.setFirstRoomName(name);
								activity.settings.setFirstRoomId(professionId);
								activity.settings.setFirstRoomUpdated(Boolean.valueOf(true));
							} else if (mode.equals("2")) {
								activity.settings.setSecondRoomName(name);
								activity.settings.setSecondRoomId(professionId);
								activity.settings.setSecondRoomUpdated(Boolean.valueOf(true));
							}
						} else {
							MobclickAgent.onEvent(activity.context, "O_CREAT_MAJOR_ROOM");
							EventTimer.onEvent(activity.context, "O_CREAT_MAJOR_ROOM");
							// On the create path, the first slot is used when its name is empty,
							// otherwise the second. When both names are set, nothing is stored,
							// but the success toast and finish still run.
							if (TextUtils.isEmpty(activity.settings.getFirstRoomName())) {
								activity.settings.setFirstRoomName(name);
								activity.settings.setFirstRoomId(professionId);
								activity.settings.setFirstRoomUpdated(Boolean.valueOf(true));
							} else if (TextUtils.isEmpty(activity.settings.getSecondRoomName())) {
								activity.settings.setSecondRoomName(name);
								activity.settings.setSecondRoomId(professionId);
								activity.settings.setSecondRoomUpdated(Boolean.valueOf(true));
							}
						}
					}
					// This also runs when "info" is missing, so the activity closes without any
					// settings being written.
					CustomToast.showToast(activity.context, message, true);
					activity.finish();
				} else {
					CustomToast.showToast(activity.context, message, false);
				}
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
				ToastUtil.showDataError(activity.context);
			}
		} else {
			ToastUtil.showDataError(activity.context);
		}
	}

	@Override
	public void failure(Throwable throwable, String s2) {
		Logger.warn("CreateMajorRoomActivity", throwable.getMessage());
		if (!AppUtils.isNetworkAvailable(activity.context))
			ToastUtil.showNoNetwork(activity.context);
		else
			ToastUtil.showRequestFailed(activity.context);
	}

	final CreateMajorRoomActivity activity;
	/**
	 * Slot selector: empty means create, while "1" or "2" means rebuild of that slot.
	 */
	private final String mode;
	/**
	 * Room name written into whichever settings slot is chosen.
	 */
	private final String name;

}
