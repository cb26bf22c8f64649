/*
 * Parses a nearby help list response and, on status "1", replaces or appends the adapter data
 * depending on firstPage, updates the paging markers and saves the page through NetRequests.
 * First-page responses are also stored in the database keyed by orderType, the same key
 * loadFromCache receives. It then logs an analytics event and starts an event timer named for the
 * order type, and for orders 3 and 4 sets the reward direction on slideBtn. onFinish stops the
 * refresh indicator after success and failure alike.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CacheBean;
import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近求助列表回调
 */
class NearAskListCallback extends BaseResponseHandler {

	final NearAskActivity activity;

	NearAskListCallback(NearAskActivity activity, Context context, boolean showLoading) {
		super(context, showLoading);
		this.activity = activity;
	}

	@Override
	public void success(String response) {
		Logger.info("NearAskActivity", response);
		// The whole body sits in one catch-all try, so a null bean from an empty response or a
		// missing info object ends in the data-error toast instead of a crash.
		try {
			Gson gson = new Gson();
			BaseDataBean<BaseDataListBean<CommonListBean>> bean = gson.fromJson(response,
					new NearAskListTypeToken(this).getType());
			if ("1".equals(bean.getStatus())) {
				ArrayList<CommonListBean> infoBeans = new ArrayList<CommonListBean>();
				activity.lastId = bean.getInfo().getIsover();
				activity.minId = bean.getInfo().getMin();
				if (activity.firstPage) {
					activity.nearAskItems = bean.getInfo().getList();
					activity.adapter.setData(activity.nearAskItems);
					infoBeans = activity.nearAskItems;
					CacheBean cacheBean = new CacheBean();
					cacheBean.setType(activity.orderType);
					// The raw JSON text is stored rather than the parsed beans.
					cacheBean.setContent(response);
					DBUtil.addNearAskList(activity.context, cacheBean);
				} else {
					infoBeans = bean.getInfo().getList();
					activity.adapter.appendData(bean.getInfo().getList());
				}
				NetRequests.saveListBeans(activity.context, infoBeans);

				// Cleared only after a successful status, so failed or rejected loads leave the
				// flag as it was.
				activity.settings.setNearAskNeedRefresh(false);
				if (activity.orderType.equals("1")) {
					MobclickAgent.onEvent(activity.context, "L_LIST_MY_CLOSE");
					EventTimer.startEvent(activity.context, "L_LIST_MY_CLOSE");
				} else if (activity.orderType.equals("2")) {
					MobclickAgent.onEvent(activity.context, "L_LIST_NEW_MESSAGE");
					EventTimer.startEvent(activity.context, "L_LIST_NEW_MESSAGE");
				} else if (activity.orderType.equals("3")) {
					MobclickAgent.onEvent(activity.context, "L_LIST_REWARD_HIGH");
					EventTimer.startEvent(activity.context, "L_LIST_REWARD_HIGH");
					// Order 3 marks the reward control as descending and order 4 as ascending,
					// keeping slideBtn in step with the list that was actually loaded.
					activity.slideBtn.setRewardAscending(false);
				} else if (activity.orderType.equals("4")) {
					MobclickAgent.onEvent(activity.context, "L_LIST_REARD_LOW");
					EventTimer.startEvent(activity.context, "L_LIST_REARD_LOW");
					activity.slideBtn.setRewardAscending(true);
				}
			} else {
				CustomToast.show(activity.context, bean.getMessage(), false);
			}

			// The empty image is decided from nearAskItems, which only a successful first page
			// reassigns, so a rejected first page falls back to whatever list was held before.
			if (activity.firstPage) {
				if (activity.nearAskItems == null || activity.nearAskItems.size() == 0) {
					activity.showImage(activity.noDataImage, true, R.drawable.nearask_no_data);
				} else {
					activity.showImage(activity.noDataImage, false, R.drawable.nearask_no_data);
				}
			}
		} catch (Exception e) {
			Logger.error("NearAskActivity", e.getMessage());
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
			if (activity.nearAskItems == null || activity.nearAskItems.size() == 0) {
				activity.showImage(activity.noDataImage, true, R.drawable.nearask_no_data);
			} else {
				activity.showImage(activity.noDataImage, false, R.drawable.nearask_no_data);
			}
		}
	}
}
