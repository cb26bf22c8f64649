package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the profile save from My life: area 1 is the self description (readme), area 2 the
 * dream voice (duration "-1" deletes it). On success the value is stored and shown.
 */
class LifeSubmitCallback extends BaseResponseHandler {

	final MyLifeActivity activity;
	private final int submitArea;

	LifeSubmitCallback(MyLifeActivity activity, Context context, boolean showDialog, int submitArea) {
		super(context, showDialog);
		this.activity = activity;
		this.submitArea = submitArea;
	}

	@Override
	public void success(String response) {
		Logger.info("MyLifeActivity", response);
		if (TextUtils.isEmpty(response)) {
			ToastHelper.showDataError(activity.context);
			return;
		}
		try {
			JSONObject json = new JSONObject(response);
			String status = JsonUtils.optString(json, "status");
			String message = JsonUtils.optString(json, "message");
			if (!"1".equals(status)) {
				ToastUtil.showToast(activity.context, message, false);
				return;
			}
			if (submitArea == 1) {
				activity.settings.setUserReadme(activity.readmeEdit.getText().toString());
				activity.readmeEdit.setCursorVisible(false);
				activity.readmeEdit.clearFocus();
				NetworkUtil.hideSoftInput(activity);
			} else if (submitArea == 2 && activity.recordedAudio != null) {
				if ("-1".equals(activity.recordedAudio.getRecordDuration())) {
					activity.settings.setUserDream("");
					activity.settings.setUserDreamDuration("");
					activity.audioOtherLayout.setVisibility(View.GONE);
					activity.dreamHintText.setVisibility(View.VISIBLE);
				} else {
					JSONObject info = json.has("info") ? JsonUtils.optJSONObject(json, "info") : null;
					String dreamUrl = info != null ? JsonUtils.optString(info, "dream") : "";
					if (TextUtils.isEmpty(dreamUrl)) {
						dreamUrl = activity.recordedAudio.getRecordUri();
					}
					String duration = activity.recordedAudio.getRecordDuration();
					activity.settings.setUserDream(dreamUrl);
					activity.settings.setUserDreamDuration(duration);
					activity.audioOtherLayout.setVisibility(View.VISIBLE);
					activity.dreamHintText.setVisibility(View.GONE);
					activity.recordView.setBackgroundLevel(activity.settings.getLevel());
					activity.recordView.setDurationText(duration);
					activity.recordView.playAudio(activity.context, Integer.parseInt(duration));
					activity.recordView.setOnPlayClick(dreamUrl);
					activity.recordView.setOnRecordLongClick(dreamUrl, duration);
				}
			}
			ToastUtil.showToast(activity.context, message, true);
		} catch (JSONException e) {
			e.printStackTrace();
			ToastHelper.showDataError(activity.context);
		}
	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.error("MyLifeActivity", error.getMessage());
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastHelper.showNoNetwork(activity.context);
		} else {
			ToastHelper.showRequestFailed(activity.context);
		}
	}
}
