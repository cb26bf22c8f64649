/*
 * Response handler for posting a comment, which parses the reply as BaseDataBean<String>. Status
 * "1" logs analytics, shows the server message, resets the input and recording, bumps the comment
 * count and reloads comments for the stored id. Other statuses show the message as a failure
 * toast, and empty or unparseable replies show a data error. Request failures show a network or
 * server error depending on connectivity.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

class CommentPostCallback extends BaseResponseHandler {
	final CommentDetailActivity activity;
	private final String commentId;

	CommentPostCallback(CommentDetailActivity activity, Context context,
			boolean showDialog, String commentId) {
		// The context and the dialog flag are passed to the base handler.
		super(context, showDialog);
		this.activity = activity;
		this.commentId = commentId;
	}

	@Override
	public void success(String response) {
		Logger.debug("CommentDetailActivity", response);
		BaseDataBean<String> baseDataBean = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				baseDataBean = new Gson().fromJson(response,
						new CommentPostTypeToken(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			// A parse failure leaves the bean null and shows the same data-error toast as an empty
			// response.
			if (baseDataBean == null) {
				ToastUtil.showDataError(activity.context);
			} else if ("1".equals(baseDataBean.getStatus())) {
				MobclickAgent.onEvent(
						activity.context, "P_DYNMIC_COMMENT");// 发布动态评论
				EventTimer.startEvent(activity.context,
						"P_DYNMIC_COMMENT");
				CustomToast.showToast(activity.context,
						baseDataBean.getMessage(), true);
				activity.inputView.setVisibility(View.VISIBLE);
				activity.inputView.getEditText().setText("");
				activity.inputView.getEditText().setHint(null);
				activity.voiceRecord = null;
				activity.updateCommentCount(true);
				activity.loadComments(commentId);
			} else {
				CustomToast.showToast(activity.context,
						baseDataBean.getMessage(), false);
			}
		} else {
			ToastUtil.showDataError(activity.context);
		}
	}

	@Override
	public void failure(Throwable error, String content) {
		// getMessage is called directly, so a null error would throw here.
		Logger.error("CommentDetailActivity", error.getMessage());
		// With no network available the failure is reported as a network error; otherwise it is
		// reported as a server error.
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastUtil.showNetworkError(activity.context);
		} else {
			ToastUtil.showServerError(activity.context);
		}
	}
}
