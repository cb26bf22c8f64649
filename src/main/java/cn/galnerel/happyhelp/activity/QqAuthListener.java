/*
 * Base listener for QQ login. onComplete casts the SDK response to a JSONObject and passes it to
 * handleAuthResult, which subclasses such as QqLoginListener override. Errors and cancellation do
 * nothing.
 */
package cn.galnerel.happyhelp.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqAuthListener implements IUiListener {

	final ImproveInfoActivity activity;

	QqAuthListener(ImproveInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object response) {
		// 处理授权结果
		handleAuthResult((JSONObject) response);
	}

	// 由子类处理登录成功返回的信息
	protected void handleAuthResult(JSONObject values) {

	}

	@Override
	public void onError(UiError e) {

	}

	@Override
	public void onCancel() {

	}
}
