/*
 * Completes a QQ login. It reads access_token from the auth result, stores it in the activity's
 * pendingValue, and asks the activity to bind it as third-party type "2".
 */
package cn.galnerel.happyhelp.activity;

import com.fct.android.util.Logger;

import org.json.JSONObject;

import cn.galnerel.happyhelp.util.JsonUtils;

class QqLoginListener extends QqAuthListener {

	final QqLoginClickListener parentListener;

	QqLoginListener(QqLoginClickListener listener, ImproveInfoActivity activity) {
		super(activity);
		this.parentListener = listener;
	}

	@Override
	protected void handleAuthResult(JSONObject values) {
		parentListener.activity.pendingValue = JsonUtils.optString(values,
				"access_token");
		Logger.debug("ImproveInfoActivity", "QQToken received");
		// Type "2" is the code sent for QQ; SinaAuthListener binds Weibo as "1".
		parentListener.activity.bindThirdParty("2",
				parentListener.activity.pendingValue);
	}
}
