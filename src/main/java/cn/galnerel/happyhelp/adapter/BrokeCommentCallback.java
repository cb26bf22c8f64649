/*
 * Handles the server reply to a comment action on one row. success parses the body with Gson into
 * BaseDataBean<String>, and status "1" counts as success. For mode 1 a success removes the row at
 * the stored position from adapter.groups, refreshes the list and updates the activity's empty
 * view. Every status "1" then shows the server message as a success toast, and any other status
 * shows it as a failure toast. Empty or unparseable bodies show a generic error, and transport
 * failures show a network or server error depending on connectivity.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 评论操作请求的接口回调处理
 */
class BrokeCommentCallback extends BaseResponseHandler {
	final NearBrokeCommentAdapter adapter;
	private final int position, mode;

    BrokeCommentCallback(NearBrokeCommentAdapter adapter, Context context,
                                boolean isShowDialog, int mode, int position) {
		super(context, isShowDialog);
		this.adapter = adapter;
		this.mode = mode;
		// position is fixed at construction, so it must still point at the same row when the reply
		// arrives.
		this.position = position;
	}

	@Override
	public void success(String response) {
		Logger.debug("NearBrokeCommentAdapter", response);
		BaseDataBean<String> data = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				Gson gson = new Gson();
				// The TypeToken subclass carries the generic argument, so Gson builds a
				// BaseDataBean<String> rather than a raw map.
				data = gson.fromJson(response,
						new BaseDataStringTypeToken(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				data = null;
			}
			// 判断json是否解析成功
			if (data == null) {
				ToastUtil.showError(adapter.activity);
			} else {
				if ("1".equals(data.getStatus())) {// 成功
					switch (mode) {
					case 1:// 删除评论
						if (adapter.groups != null && !adapter.groups.isEmpty()) {
							adapter.groups.remove(position);
							adapter.notifyDataSetChanged();
							// 设置列表是否为空
							adapter.activity.setEmptyVisible(adapter.groups.isEmpty());
						}
						break;
					default:
						break;
					}
					CustomToast.showToast(adapter.activity, data.getMessage(), true);
				} else {
                    CustomToast.showToast(adapter.activity, data.getMessage(), false);
				}
			}
		} else {
			ToastUtil.showError(adapter.activity);
		}
	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.error("NearBrokeCommentAdapter", error.getMessage());
		// 网络不可用
		if (!NetworkUtil.isNetworkAvailable(adapter.activity)) {
			ToastUtil.showNetworkError(adapter.activity);
		} else {
			ToastUtil.showServerError(adapter.activity);
		}
	}
}
