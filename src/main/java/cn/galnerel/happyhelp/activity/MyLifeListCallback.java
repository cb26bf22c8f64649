/*
 * Parses the post list response with Gson and either replaces or extends the activity's list
 * depending on firstPage, recording the paging markers lastId and minId and saving the page
 * through NetRequests. Success and failure both end by showing or hiding the empty text on the
 * first page, worded by whether myLifeRole is "me". onFinish stops the pull-to-refresh indicator
 * before delegating to the base handler.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonInfoBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表回调信息
 */
class MyLifeListCallback extends BaseResponseHandler {

	final MyLifeActivity activity;

	MyLifeListCallback(MyLifeActivity activity, Context context, boolean showLoading) {
		super(context, showLoading);
		this.activity = activity;
	}

	@Override
	public void success(String response) {
		Logger.info("MyLifeActivity", response);

		// Stays null when the body is malformed, so a parse error reaches the same data-error
		// toast as an empty body.
		BaseDataBean<BaseDataListBean<CommonInfoBean>> bean = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				Gson gson = new Gson();
				bean = gson.fromJson(response, new MyLifeListTypeToken(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}

			if (bean == null) {
				ToastUtil.showDataError(activity.context);
			} else {
				// Only status "1" counts as success; any other status shows the server message and
				// leaves the list and paging markers untouched.
				if ("1".equals(bean.getStatus())) {
					ArrayList<CommonInfoBean> infoBeans = new ArrayList<CommonInfoBean>();
					// lastId comes from getIsover and is later compared with pageNumber by
					// MyLifeRefreshListener to decide whether another page is requested.
					activity.lastId = bean.getInfo().getIsover();
					activity.minId = bean.getInfo().getMin();
					// On the first page the new list becomes dataList itself, so the empty check
					// below reflects it; later pages go to the adapter through addItems and
					// dataList is not reassigned.
					if (activity.firstPage) {
						activity.dataList = bean.getInfo().getList();
						activity.adapter.setItems(activity.dataList);
						infoBeans = activity.dataList;
					} else {
						infoBeans = bean.getInfo().getList();
						activity.adapter.addItems(bean.getInfo().getList());
					}
					NetRequests.saveInfoBeans(activity.context, infoBeans);
				} else {
					CustomToast.show(activity.context, bean.getMessage(), false);
				}
			}
		} else {
			ToastUtil.showDataError(activity.context);
		}
		// Runs after failed parses too, so a first-page error with no earlier data still shows the
		// empty text.
		if (activity.firstPage) {
			if (activity.dataList == null || activity.dataList.isEmpty()) {
				activity.noDataText.setVisibility(View.VISIBLE);
				if ("me".equals(activity.myLifeRole)) {
					activity.noDataText.setText("您还没发布过动态呢");
				} else {
					activity.noDataText.setText("人家还没发布过动态呢");
				}
			} else {
				activity.noDataText.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onFinish() {
		activity.refreshListView.onRefreshComplete();
		super.onFinish();
	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.error("MyLifeActivity", error.getMessage());
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastUtil.showNoNetwork(activity.context);
		} else {
			ToastUtil.showRequestFailed(activity.context);
		}

		if (activity.firstPage) {
			if (activity.dataList == null || activity.dataList.isEmpty()) {
				activity.noDataText.setVisibility(View.VISIBLE);
				if ("me".equals(activity.myLifeRole)) {
					activity.noDataText.setText("您还没发布过动态呢");
				} else {
					activity.noDataText.setText("人家还没发布过动态呢");
				}
			} else {
				activity.noDataText.setVisibility(View.GONE);
			}
		}
	}
}
