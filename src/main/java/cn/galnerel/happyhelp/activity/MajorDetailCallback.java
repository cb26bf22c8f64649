/*
 * Handles the HTTP response for a page of replies on the detail screen. Gson parses a non-empty
 * body into the list bean. On status "1" the paging fields are stored, and the page either
 * replaces the adapter's items (first page) or is appended to them. The current commentList's
 * voice clips are then preloaded on the application thread pool, while errors surface as toasts
 * and onFinish ends the pull-to-refresh state.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.EvaluateBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/** 回复列表回调处理 **/
class MajorDetailCallback extends BaseResponseHandler {
	/** 活动上下文对象 **/
	final MajorDetailActivity activity;

	/**
	 * 回复列表回调处理
	 * 
	 * @param activity 活动上下文对象
	 * @param context 上下文
	 * @param isShowLoading 是否显示进度条
	 */
	MajorDetailCallback(final MajorDetailActivity activity, final Context context, final boolean isShowLoading) {
		super(context, isShowLoading);
		this.activity = activity;
	}

	@Override
	public void success(final String result) {
		Logger.info("MajorDetailActivity", result);
		BaseDataBean<BaseDataListBean<EvaluateBean>> baseDataListBean;
		if (!TextUtils.isEmpty(result)) {
			baseDataListBean = null;
			try {
				// A malformed body is caught here and leaves the bean null, so it is reported
				// below as a data error instead of crashing.
				baseDataListBean = new Gson().fromJson(result, new EvaluateTypeToken(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (baseDataListBean == null) {
				ToastHelper.showDataError(activity.context);
			} else {
				if ("1".equals(baseDataListBean.getStatus())) {
					// MajorDetailRefreshListener compares this value with pageIndex to decide
					// whether a pull-up loads another page.
					activity.lastPageIndex = baseDataListBean.getInfo().getIsover();
					// 更新最小id
					activity.minId = baseDataListBean.getInfo().getMin();
					if (activity.firstPage) {
						// Only a first page replaces commentList. Later pages go only to the
						// adapter, so commentList keeps the first page and the preload below
						// covers just those items.
						activity.commentList = baseDataListBean.getInfo().getList();
						// 判断更新回复为空的提示
						if (activity.commentList == null || activity.commentList.size() == 0) {
							activity.noCommentText.setVisibility(View.VISIBLE);
						} else {
							activity.noCommentText.setVisibility(View.GONE);
						}
						activity.commentAdapter.setItems(activity.commentList);
					} else {
						activity.commentAdapter.addItems(baseDataListBean.getInfo().getList());
					}
					// The preload is skipped for a null or empty list, so no task is queued when a
					// first page has no replies.
					if (activity.commentList != null && activity.commentList.size() > 0) {
						((HHApplication) activity.getApplicationContext()).getThreadPool().execute(
								new VoicePreloadTask2(this));
					}
				} else {
					ToastUtil.showToast(activity.context, baseDataListBean.getMessage(), false);
				}
			}
		} else {
			ToastHelper.showDataError(activity.context);
		}
	}

	@Override
	public void onFinish() {
		// Ends the refresh animation before the base handler runs its own finishing work.
		activity.commentRefreshList.onRefreshComplete();
		super.onFinish();
	}

	@Override
	public void failure(final Throwable error, final String content) {
		Logger.error("MajorDetailActivity", error.getMessage());
		// Failures are split by connectivity: no network gives a network-error toast, otherwise a
		// server-error toast.
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastHelper.showNetworkError(activity.context);
		} else {
			ToastHelper.showServerError(activity.context);
		}
	}
}
