/*
 * Handles the reply to a keyword room search in MajorAskActivity, sharing the list screen's state
 * with the plain list callback. A status "1" reply logs a search event, updates the paging fields,
 * then replaces or appends the list according to loadMore and logs the event for the current
 * orderType. Unlike the plain list reply it stores no cache, leaves curId alone and does not set
 * the slide button's direction. For refreshes the no-data image is updated after success or
 * failure, and onFinish stops the pull-to-refresh indicator.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Type;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.MajorRoomListBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

class MajorSearchCallback extends BaseResponseHandler {
	final MajorAskActivity activity;

	MajorSearchCallback(MajorAskActivity activity, Context context, boolean isShowProgressDialog) {
		super(context, isShowProgressDialog);
		this.activity = activity;
	}

	@Override
	public void success(String response) {
		Logger.info("MajorAskActivity", response);
		if (TextUtils.isEmpty(response)) {
			ToastUtil.showParseError(activity.context);
		} else {
			BaseDataBean<BaseDataListBean<MajorRoomListBean>> majorListBean = null;
			Gson gson = new Gson();
			try {
				// The TypeToken keeps the generic list type for Gson; malformed JSON is caught,
				// leaves the bean null and yields the parse-error toast.
				Type type = new MajorSearchTypeToken(this).getType();
				majorListBean = gson.fromJson(response, type);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (majorListBean == null) {
				ToastUtil.showParseError(activity.context);
			} else if ("1".equals(majorListBean.getStatus())) {
				MobclickAgent.onEvent(activity.context, "M_SEARCH");
				EventTimer.startEvent(activity.context, "M_SEARCH");
				// curId is not updated here, so it keeps whatever value it had before the search.
				activity.lastPageIndex = majorListBean.getInfo().getIsover();
				activity.minId = majorListBean.getInfo().getMin();
				// 加载最新数据时
				if (activity.loadMore) {
					// A refresh replaces both roomList and the adapter's items; the item click
					// listener reads roomList by row position.
					activity.roomList = majorListBean.getInfo().getList();
					activity.adapter.setItems(activity.roomList);
				}
				// 加载更多数据时
				else {
					activity.adapter.addItems(majorListBean.getInfo().getList());
				}

				if ("1".equals(activity.orderType)) {
					MobclickAgent.onEvent(activity.context, "M_LIST_ONLINE");
					EventTimer.startEvent(activity.context, "M_LIST_ONLINE");
				} else if ("2".equals(activity.orderType)) {
					MobclickAgent.onEvent(activity.context, "M_LIST_FAME");
					EventTimer.startEvent(activity.context, "M_LIST_FAME");
				} else if ("3".equals(activity.orderType)) {
					MobclickAgent.onEvent(activity.context, "M_LIST_COST_LOW");
					EventTimer.startEvent(activity.context, "M_LIST_COST_LOW");
				} else if ("4".equals(activity.orderType)) {
					MobclickAgent.onEvent(activity.context, "M_LIST_COST_HIGH");
					EventTimer.startEvent(activity.context, "M_LIST_COST_HIGH");
				}
			}
		}

		// 如果是加载最新数据
		if (activity.loadMore) {
			// 如果后台返回数据为空，显示无数据的界面
			if (activity.roomList == null || activity.roomList.isEmpty()) {
				// roomList changes only on a successful refresh, so an empty search result shows
				// the image while a failed search keeps the previous list's state.
				activity.showImage(activity.noDataImage, true, R.drawable.temporarily_no_data);
			} else {
				activity.showImage(activity.noDataImage, false, R.drawable.temporarily_no_data);
			}
		}
	}

	@Override
	public void onFinish() {
		// Stops the pull-to-refresh indicator, then lets the base handler finish.
		activity.refreshListView.onRefreshComplete();
		super.onFinish();
	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.error("MajorAskActivity", error.getMessage());
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastUtil.showNoNetwork(activity.context);
		} else {
			ToastUtil.showRequestFailed(activity.context);
		}

		// 如果是加载最新数据
		if (activity.loadMore) {
			// 如果后台返回数据为空，显示无数据的界面
			if (activity.roomList == null || activity.roomList.isEmpty()) {
				activity.showImage(activity.noDataImage, true, R.drawable.temporarily_no_data);
			} else {
				activity.showImage(activity.noDataImage, false, R.drawable.temporarily_no_data);
			}
		}
	}
}
