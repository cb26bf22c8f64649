/*
 * Handles the server reply for MajorAskActivity's room list. A status "1" reply updates the
 * activity's paging fields, then either replaces the list and caches the raw JSON under the
 * current orderType, or appends to the adapter, as loadMore decides. It logs an analytics event
 * per orderType and sets the slide button's direction for the cost orders. After success or
 * failure a refresh updates the no-data image, and onFinish stops the pull-to-refresh indicator.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Type;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CacheBean;
import cn.galnerel.happyhelp.bean.MajorRoomListBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

class MajorAskListCallback extends BaseResponseHandler {
	final MajorAskActivity activity;

	MajorAskListCallback(MajorAskActivity activity, Context context, boolean isShowProgressDialog) {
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
				// Gson needs the full generic type, which the TypeToken subclass captures;
				// malformed JSON throws JsonSyntaxException, leaving the bean null so the
				// parse-error toast follows.
				Type type = new MajorAskListTypeToken(this).getType();
				majorListBean = gson.fromJson(response, type);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			// A null bean shows a parse error; a status other than "1" changes nothing here and
			// falls through to the no-data check.
			if (majorListBean == null) {
				ToastUtil.showParseError(activity.context);
			} else if ("1".equals(majorListBean.getStatus())) {
				// These paging values are overwritten on every successful reply, whether it is a
				// refresh or an appended page.
				activity.lastPageIndex = majorListBean.getInfo().getIsover();
				activity.minId = majorListBean.getInfo().getMin();
				activity.curId = majorListBean.getInfo().getCur_id();
				// 加载最新数据时
				if (activity.loadMore) {
					activity.roomList = majorListBean.getInfo().getList();
					activity.adapter.setItems(activity.roomList);

					// 加入数据库
					CacheBean cacheBean = new CacheBean();
					// The raw response is stored under the same orderType string that the tab
					// listeners pass to loadCachedList when offline.
					cacheBean.setType(activity.orderType);
					cacheBean.setContent(response);
					DBUtil.addMajorAskList(activity.context, cacheBean);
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
					activity.slideBtn.setDescending(false);
				} else if ("4".equals(activity.orderType)) {
					MobclickAgent.onEvent(activity.context, "M_LIST_COST_HIGH");
					EventTimer.startEvent(activity.context, "M_LIST_COST_HIGH");
					activity.slideBtn.setDescending(true);
				}
			}
		}

		// 如果是加载最新数据
		if (activity.loadMore) {
			// 如果后台返回数据为空，显示无数据的界面
			if (activity.roomList == null || activity.roomList.isEmpty()) {
				// roomList is only replaced on a successful refresh, so after a failed or
				// unparsable refresh the previous list decides: with 5 old rooms the image stays
				// hidden.
				activity.showImage(activity.noDataImage, true, R.drawable.temporarily_no_data);
			} else {
				activity.showImage(activity.noDataImage, false, R.drawable.temporarily_no_data);
			}
		}
	}

	@Override
	public void onFinish() {
		// Stops the pull-to-refresh indicator, then lets the base handler finish its own work.
		activity.refreshListView.onRefreshComplete();
		super.onFinish();
	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.error("MajorAskActivity", error.getMessage());
		// The toast is chosen by checking connectivity at this moment, telling a lost connection
		// apart from a failed request.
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
