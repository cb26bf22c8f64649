/*
 * Handles the reward-options response for the quiz screen. On status "1" it rebuilds two parallel
 * lists from info.list (gold into imagePaths, name into voicePaths) and preselects the first gold
 * value. It then shows the shared pictureChooser under the anchor view with reward as the pending
 * job. Other statuses toast the server message, a parse error is only logged, and a network
 * failure does nothing.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.DisplayUtil;
import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 悬赏结果回调处理 **/
class RewardCallback extends BaseResponseHandler {
	/** 提问界面 **/
	final MajorQuizActivity activity;
	/** 触发控件 **/
	private final View anchorView;

	/**
	 * 悬赏结果回调处理
	 * 
	 * @param activity 提问界面
	 * @param context 上下文
	 * @param isShowLoading 是否显示进度条
	 * @param anchorView 触发控件
	 */
	RewardCallback(final MajorQuizActivity activity, final Context context, final boolean isShowLoading,
			final View anchorView) {
		super(context, isShowLoading);
		this.activity = activity;
		this.anchorView = anchorView;
	}

	@Override
	public void success(final String result) {
		if (!TextUtils.isEmpty(result)) {
			Logger.info("MajorAskQusetionActivity", result);
			try {
				JSONObject jsonObj = new JSONObject(result);
				if ("1".equals(jsonObj.getString("status"))) {
					// New lists replace any old ones, so a second fetch does not add duplicates.
					// Once both are non-null, RewardClickListener2 reuses them without another
					// request.
					activity.imagePaths = new ArrayList<String>();
					activity.voicePaths = new ArrayList<String>();
					JSONObject infoObj = jsonObj.getJSONObject("info");
					JSONArray jsonArray = infoObj.getJSONArray("list");
					int size = jsonArray.length();
					for (int i = 0; i < size; i++) {
						JSONObject obj = new JSONObject(jsonArray.get(i).toString());
						activity.imagePaths.add(obj.getString("gold"));
						activity.voicePaths.add(obj.getString("name"));
					}
					// The first entry is the default reward until OptionSelectListener stores
					// another by index.
					activity.hhpbValue = activity.imagePaths.get(0); // 初始化选择
					activity.pictureChooser.setItems(activity.imagePaths);
					activity.pictureChooser.setWidth(anchorView.getWidth());
					// The popup height is 200 dp converted to pixels through DisplayUtil, and the
					// width matches the anchor view.
					activity.pictureChooser.setHeight((int) DisplayUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
							200, activity.context));
					activity.pictureChooser.show(anchorView, null, null);
					// Tells OptionSelectListener to route the chosen index into hhpbValue and the
					// reward text.
					activity.selectedJob = "reward";
					MobclickAgent.onEvent(activity.context, "M_REWARD");
					// The reward event is counted through MobclickAgent, and EventTimer starts
					// timing it under the same key.
					EventTimer.startEvent(activity.context, "M_REWARD");
				} else {
					String message = jsonObj.getString("message");
					ToastUtil.showToast(activity.context, message, false);
				}
			} catch (JSONException e) {
				Logger.error("MajorAskQusetionActivity", "悬赏额json解析错误" + e.toString());
			}
		} else {
			ToastHelper.showDataError(activity.context);
		}
	}

	@Override
	public void failure(final Throwable error, final String content) {
		// DO NOTHINE
	}
}
