/*
 * Handles the reply to a submission from CommonRoomActivity by reading status and message from the
 * JSON body. Status "1" shows the message as a success toast and finishes the room; any other
 * status shows it as a failure toast. Empty bodies show the data-error notice.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.RequestToast;

import org.json.JSONException;
import org.json.JSONObject;

class SeekHelpCallback extends BaseResponseHandler {
	final CommonRoomActivity activity;
	SeekHelpCallback(CommonRoomActivity activity, Context ctx, boolean switchLogin) {
		super(ctx, switchLogin);
		this.activity = activity;
	}

	@Override
	public void success(String content) {
		if (!TextUtils.isEmpty(content)) {
			try {
				JSONObject object = new JSONObject(content);
				// If status or message is missing, getString throws; the exception is only logged,
				// so no toast appears.
				String res = object.getString("status");
				String mess = object.getString("message");
				if ("1".equals(res)) {
					// 显示提交成功并退出
					ToastUtil.showToast(activity.context, mess,true);
					activity.finish();
				} else {
					// 显示提交失败
					ToastUtil.showToast(activity.context, mess,false);
				}
			} catch (JSONException e) {
				Logger.error("CommonRoomActivity",
						"寻人寻物，人民币事件，未找回json解析错误" + e.toString());
			}
		} else {
			RequestToast.showDataError(activity.context);
		}
	}

	@Override
	public void failure(Throwable error, String content) {
		RequestToast.showRequestFailed(activity.context);
	}
}
