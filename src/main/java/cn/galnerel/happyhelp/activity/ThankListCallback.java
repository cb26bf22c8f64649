/*
 * Handles the gold-list reply for SelfThankActivity and shows it in a popup anchored to the view
 * that was tapped. When the status is "1", it rebuilds userIds from each item's "gold" and
 * recordPaths from each item's "name", in the same order. It then gives userIds to loadingDialog,
 * sizes the popup to the anchor's width and 200 dp high, and shows it. Other statuses show the
 * server's message, JSON errors are only logged, and empty bodies and request failures show a
 * load-failure toast.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.view.ToastUtil;
import com.fct.android.util.DisplayUtil;
import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ThankListCallback extends BaseResponseHandler {
	final SelfThankActivity activity;
	private final View view;

	ThankListCallback(final SelfThankActivity thankActivity, Context context,
			boolean loadingCancelable, View view) {
		super(context, loadingCancelable);
		activity = thankActivity;
		this.view = view;
	}

	@Override
	public void success(String returnString) {
		Logger.info("selfThankActivity", returnString);
		if (!TextUtils.isEmpty(returnString)) {
			try {
				JSONObject json = new JSONObject(returnString);
				// getString throws when "status" is missing, and the catch below handles that as a
				// parse error.
				String status = json.getString("status");
				if ("1".equals(status)) {
					// Both lists are replaced rather than appended to, so each reply discards
					// earlier entries, and index i in one list matches index i in the other.
					activity.userIds =
							new ArrayList<String>();
					activity.recordPaths = new ArrayList<String>();
					JSONObject info = json.getJSONObject("info");
					JSONArray array = info.getJSONArray("list");
					int size = array.length();
					for (int i = 0; i < size; i++) {
						// Each element is parsed again from its string form, so a non-object
						// element throws JSONException and ends the loop before the popup is
						// shown.
						JSONObject baseObj = new JSONObject(array.get(i)
								.toString());
						activity.userIds.add(baseObj.getString("gold"));
						activity.recordPaths.add(baseObj.getString("name"));
					}
					activity.loadingDialog.setData(activity.userIds);

					// The popup takes the width of the tapped view.
					activity.loadingDialog.setPopupWidth(view.getWidth());
					// 200 dp is converted to pixels for the screen; at a density of 2.0 it becomes
					// 400 px.
					activity.loadingDialog.setPopupHeight((int) DisplayUtil.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 200.0F, activity.context));

					activity.loadingDialog.show(view, null, null);
				} else {
					String reason = json.getString("message");
					ToastUtil.showToast(activity.context, reason, false);
				}
			} catch (JSONException e) {
				Logger.error("selfThankActivity",
						"悬赏额json解析错误" + e.toString());
			}

		} else {
			ToastHelper.showLoadFailed(activity.context);
		}
	}

	@Override
	public void failure(Throwable error, String content) {
		ToastHelper.showLoadFailed(activity.context);
	}
}
