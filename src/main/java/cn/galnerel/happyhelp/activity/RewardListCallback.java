/*
 * Fills the gold reward cache from the server and opens the reward picker with it. On status "1"
 * it rebuilds two parallel lists: cachedItems holds gold amounts and cachedIds holds display
 * names. It makes the first amount the default hhpbType, shows the picker below anchorView and
 * tags it "reward" for PickerResultListener. Then it logs an analytics event that depends on the
 * page type. Other statuses show the server message. JSON errors are only logged.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.DisplayUtil;
import com.fct.android.util.Logger;
import com.fct.android.util.PromptUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RewardListCallback extends BaseResponseHandler {

	final InputQuestionActivity activity;

	RewardListCallback(InputQuestionActivity activity, Context context,
			boolean showLoadingDialog) {
		super(context, showLoadingDialog);
		this.activity = activity;
	}

	@Override
	public void success(String response) {
		Logger.info("InputQuestionActivity", response);
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject data = new JSONObject(response);
				String status = data.getString("status");
				if ("1".equals(status)) {
					String pageType = activity.getIntent().getStringExtra(
							"pageType");
					// New lists replace any earlier cache, so a repeated request does not append
					// duplicates.
					activity.cachedItems = new ArrayList<String>();
					activity.cachedIds = new ArrayList<String>();
					// The find-loser page gets an extra first entry with amount "0". Index 0 there
					// is the no-gold choice, and it becomes the default hhpbType.
					if (!TextUtils.isEmpty(pageType)
							&& "findLoserActivity".equals(pageType)) {
						activity.cachedItems.add("0");
						activity.cachedIds.add("无偿");
					}
					JSONObject jObject = data.getJSONObject("info");
					JSONArray list = jObject.getJSONArray("list");
					int lenth = list.length();
					for (int i = 0; i < lenth; i++) {
						// Each element is parsed again from its string form. A missing gold or
						// name field throws JSONException, which ends the loop and is only logged.
						JSONObject gObject = new JSONObject(list.get(i)
								.toString());
						String gold = gObject.getString("gold");
						String name = gObject.getString("name");
						activity.cachedItems.add(gold);
						activity.cachedIds.add(name);
					}
					activity.hhpbType = activity.cachedItems.get(0);
					activity.pickerView.setItemList(activity.cachedIds);
					activity.pickerView.setPopupWidth(activity.anchorView.getWidth());
					activity.pickerView.setPopupHeight((int) DisplayUtil
							.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200,
									activity.context));
					activity.pickerView.showBelow(activity.anchorView, null, null);
					activity.extraText = "reward";
					// Analytics names follow the page type from the launching intent. Page types
					// not listed log nothing.
					if ("instantAsk".equals(pageType)) {
						MobclickAgent.onEvent(activity.context,
								"E_FREE_REWARD");
						EventTimer.startEvent(activity.context,
								"E_FREE_REWARD");
					} else if ("findParenerActivity".equals(pageType)) {
						MobclickAgent.onEvent(activity.context,
								"F_FREE_REWARD");
						EventTimer.startEvent(activity.context,
								"F_FREE_REWARD");
					} else if ("lostAskActivity".equals(pageType)) {
						MobclickAgent.onEvent(activity.context,
								"G_FREE_REWARD");
						EventTimer.startEvent(activity.context,
								"G_FREE_REWARD");
					} else if ("findLoserActivity".equals(pageType)) {
						MobclickAgent.onEvent(activity.context,
								"I_FREE_REWARD");
						EventTimer.startEvent(activity.context,
								"I_FREE_REWARD");
					}
				} else {
					ToastUtil.showToast(activity.context,
							data.getString("message"), false);
				}
			} catch (JSONException e) {
				Logger.error("InputQuestionActivity",
						"悬赏额json解析错误" + e.toString());
			}
		} else {
			PromptUtil.showEmptyResponse(activity.context);
		}

	}

	/**
	 * Transport failures are ignored here, so the picker simply does not open.
	 */
	@Override
	public void failure(Throwable error, String content) {
	}

}
