/*
 * Parses a nearby search response and, on status "1", logs a search analytics event, updates
 * lastId and minId, and replaces or appends the adapter data based on firstPage. Unlike the plain
 * list callback, it neither stores the page in the database nor saves the beans. The empty image
 * is updated for first pages on success and failure, and onFinish stops the refresh indicator.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

/**
 * 附近求助搜索回调
 */
class NearAskSearchCallback extends BaseResponseHandler {

	final NearAskActivity activity;

	NearAskSearchCallback(NearAskActivity activity, Context context, boolean showLoading) {
		super(context, showLoading);
		this.activity = activity;
	}

	@Override
	public void success(String response) {
		Logger.info("NearAskActivity", response);
		try {
			Gson gson = new Gson();
			BaseDataBean<BaseDataListBean<CommonListBean>> bean = gson.fromJson(response,
					new NearAskSearchTypeToken(this).getType());
			// Gson returns null for an empty body, so null is turned into JsonSyntaxException to
			// reach the same data-error toast as malformed JSON.
			if (bean == null) {
				throw new JsonSyntaxException("empty response");
			}
			// Any status other than "1" shows the server's message and leaves paging state and
			// adapter data unchanged.
			if ("1".equals(bean.getStatus())) {
				MobclickAgent.onEvent(activity.context, "L_SEARCH");
				EventTimer.startEvent(activity.context, "L_SEARCH");

				activity.lastId = bean.getInfo().getIsover();
				activity.minId = bean.getInfo().getMin();
				if (activity.firstPage) {
					activity.nearAskItems = bean.getInfo().getList();
					activity.adapter.setData(activity.nearAskItems);
				} else {
					activity.adapter.appendData(bean.getInfo().getList());
				}
			} else {
				CustomToast.show(activity.context, bean.getMessage(), false);
			}

			// Runs after rejected statuses as well, using the list kept from the last successful
			// first page.
			if (activity.firstPage) {
				if (activity.nearAskItems == null || activity.nearAskItems.isEmpty()) {
					activity.showImage(activity.noDataImage, true, R.drawable.nearask_no_data);
				} else {
					activity.showImage(activity.noDataImage, false, R.drawable.nearask_no_data);
				}
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			ToastUtil.showDataError(activity.context);
		}
	}

	@Override
	public void onFinish() {
		activity.refreshListView.onRefreshComplete();
		super.onFinish();
	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.error("NearAskActivity", error.getMessage());
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastUtil.showNoNetwork(activity.context);
		} else {
			ToastUtil.showRequestFailed(activity.context);
		}

		if (activity.firstPage) {
			if (activity.nearAskItems == null || activity.nearAskItems.isEmpty()) {
				activity.showImage(activity.noDataImage, true, R.drawable.nearask_no_data);
			} else {
				activity.showImage(activity.noDataImage, false, R.drawable.nearask_no_data);
			}
		}
	}
}
