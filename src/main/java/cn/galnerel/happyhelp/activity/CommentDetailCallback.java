/*
 * Handles the response of a comment list request for CommentDetailActivity. On success the JSON is
 * parsed with Gson into comment groups; for status "1" the activity's paging values are updated,
 * the groups replace the adapter's data on the first page or are appended on later ones, voice
 * files are preloaded on the app thread pool, and the empty-state image is toggled. A failure
 * shows a network or request toast, and onFinish ends the list's pull-to-refresh.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommentGroupBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class CommentDetailCallback extends BaseResponseHandler {
	final CommentDetailActivity activity;

	CommentDetailCallback(CommentDetailActivity activity, Context context, boolean is_full_screen) {
		super(context, is_full_screen);
		this.activity = activity;
	}

	@Override
	public void success(String data) {

		Logger.info("CommentDetailActivity", data);

		BaseDataBean<BaseDataListBean<CommentGroupBean>> bean = null;
		if (!TextUtils.isEmpty(data)) {

			try {
				Gson gson = new Gson();
				// CommentGroupTypeToken carries the nested generic type that a plain class literal
				// can't express. Malformed JSON is only printed and leaves bean null, which then
				// shows the data error toast.
				bean = gson.fromJson(data, new CommentGroupTypeToken(this).getType());
			} catch (JsonSyntaxException e1) {

				e1.printStackTrace();
			}

			if (bean == null) {
				ToastUtil.showDataError(activity.context);
			} else {
				if ("1".equals(bean.getStatus())) {
					// replyPosition and lastCommentTime are overwritten on every successful page,
					// first or later.
					activity.replyPosition = bean.getInfo().getIsover();
					activity.lastCommentTime = bean.getInfo().getMin();
					if (activity.firstPage) {
						activity.commentGroups = (bean.getInfo().getList());
						activity.adapter.setGroups(activity.commentGroups);
					} else {
						// Later pages go only to the adapter; commentGroups is reassigned only on
						// the first page.
						activity.adapter.addGroups(bean.getInfo().getList());
					}

					// The preload reads commentGroups from a pool thread, off the UI thread.
					if (activity.commentGroups != null && activity.commentGroups.size() > 0)
						((HHApplication) activity.getApplicationContext()).getThreadPool().execute(new VoicePreloadTask(this));

					// 某些状态下，需要显示暂无数据的界面，在这里进行判断并且显示
					if (activity.commentGroups == null || activity.commentGroups.isEmpty()) {
						activity.noDataImage.setVisibility(View.VISIBLE);
					} else {
						activity.noDataImage.setVisibility(View.GONE);
					}
				} else {
					// Any status other than "1" shows the server's message.
					CustomToast.show(activity.context, bean.getMessage(), false);
				}
			}
		} else {
			ToastUtil.showDataError(activity.context);
		}
	}

	@Override
	public void onFinish() {
		// The refresh indicator is stopped here, before the base class's own finish handling.
		activity.refreshListView.onRefreshComplete();
		super.onFinish();
	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.error("CommentDetailActivity", error.getMessage());

		// The device's current connectivity, not the error itself, decides which toast appears.
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastUtil.showNetworkUnavailable(activity.context);
		} else {
			ToastUtil.showRequestFailed(activity.context);
		}

		// 某些状态下，需要显示暂无数据的界面，在这里进行判断并且显示
		if (activity.firstPage && (activity.commentGroups == null || activity.commentGroups.isEmpty()))
			activity.noDataImage.setVisibility(View.VISIBLE);
	}
}
