/*
 * Connects the question submit task to StateHandler by posting type-40 messages through the static
 * eventHub. It posts step 1 on start, 3 on success, 4 on a rejected or unparsable reply, and 2 on
 * finish. hasRecord is true between start and finish, which lets SubmitClickListener2 refuse a
 * second submit. Reply fields are copied into the activity before the message is posted, because
 * StateHandler reads them when it handles the step.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Message;
import android.text.TextUtils;

import cn.galnerel.happyhelp.handler.MessageEnvelope;
import cn.galnerel.happyhelp.callback.TaskCallback;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.JsonUtils;

import com.fct.android.util.Logger;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitCallback implements TaskCallback {

	final InputQuestionActivity activity;

	SubmitCallback(InputQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// This is set before the start message, so a tap while the request runs is refused.
		activity.hasRecord = true;
		// Each post is skipped when eventHub is null, so in that case no UI update happens.
		if (InputQuestionActivity.eventHub != null) {
			Message msg = InputQuestionActivity.eventHub.obtainMessage();
			MessageEnvelope envelope = new MessageEnvelope(40);
			envelope.setArg1(1);
			msg.obj = envelope;
			InputQuestionActivity.eventHub.sendMessage(msg);
		}
	}

	@Override
	public void onSuccess(String response) {
		Logger.info("InputQuestionActivity", response);
		try {
			// An empty reply posts no outcome, and only the finish step from onFinish follows.
			if (!TextUtils.isEmpty(response)) {
				JSONObject jsonObject = new JSONObject(response);
				// getString throws when status or message is missing. The exception is
				// printed, and an error is posted.
				String status = jsonObject.getString("status");
				String message = jsonObject.getString("message");
				// info is read leniently. newthird, hhpb and id are copied for both outcomes, and
				// StateHandler uses them for the share dialog.
				JSONObject info = JsonUtils.optJSONObject(jsonObject, "info");
				activity.draftTitle = JsonUtils.optString(info, "newthird");
				activity.draftContent = JsonUtils.optString(info, "hhpb");
				activity.dynamicId = JsonUtils.optString(info, "id");
				if ("1".equals(status)) {
					activity.successMessage = message;
					if (InputQuestionActivity.eventHub != null) {
						Message msg = InputQuestionActivity.eventHub
								.obtainMessage();
						MessageEnvelope envelope = new MessageEnvelope(40);
						envelope.setArg1(3);
						msg.obj = envelope;
						InputQuestionActivity.eventHub.sendMessage(msg);
					}
					// 免费问答的提交 事件
					String pageType = activity.getIntent().getStringExtra(
							"pageType");
					// Analytics names follow the page type from the launching intent. Other page
					// types log nothing.
					if ("instantAsk".equals(pageType)) {
						MobclickAgent.onEvent(activity.context,
								"E_FREE_QUESTION");
						EventTimer.startEvent(activity.context,
								"E_FREE_QUESTION");
					} else if ("findParenerActivity".equals(pageType)) {
						MobclickAgent.onEvent(activity.context,
								"F_FREE_QUESTION");
						EventTimer.startEvent(activity.context,
								"F_FREE_QUESTION");
					} else if ("lostAskActivity".equals(pageType)) {
						MobclickAgent.onEvent(activity.context,
								"G_FREE_QUESTION");
						EventTimer.startEvent(activity.context,
								"G_FREE_QUESTION");
					} else if ("findLoserActivity".equals(pageType)) {
						MobclickAgent.onEvent(activity.context,
								"I_FRREE_QUESTION");
						EventTimer.startEvent(activity.context,
								"I_FRREE_QUESTION");
					}
				} else {
					activity.successMessage = message;
					if (InputQuestionActivity.eventHub != null) {
						Message msg = InputQuestionActivity.eventHub
								.obtainMessage();
						MessageEnvelope envelope = new MessageEnvelope(40);
						envelope.setArg1(4);
						msg.obj = envelope;
						InputQuestionActivity.eventHub.sendMessage(msg);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (InputQuestionActivity.eventHub != null) {
				Message msg = InputQuestionActivity.eventHub.obtainMessage();
				MessageEnvelope envelope = new MessageEnvelope(40);
				envelope.setArg1(4);
				msg.obj = envelope;
				InputQuestionActivity.eventHub.sendMessage(msg);
			}
		}
	}

	@Override
	public void onFinish() {
		// Cleared at finish, which allows the next submit.
		activity.hasRecord = false;
		if (InputQuestionActivity.eventHub != null) {
			Message msg = InputQuestionActivity.eventHub.obtainMessage();
			MessageEnvelope envelope = new MessageEnvelope(40);
			envelope.setArg1(2);
			msg.obj = envelope;
			InputQuestionActivity.eventHub.sendMessage(msg);
		}
	}
}
