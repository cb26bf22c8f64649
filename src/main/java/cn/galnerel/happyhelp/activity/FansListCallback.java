package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.FocusUserBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

/**
 * Parses one page of the user's fans; the first page replaces the list (and the stored copy),
 * later pages are appended.
 */
class FansListCallback extends BaseResponseHandler {
	final MyFansActivity activity;

	FansListCallback(MyFansActivity activity, Context context, boolean showProgress) {
		super(context, showProgress);
		this.activity = activity;
	}

	@Override
	public void success(String response) {
		Logger.info("MyFansActivity", response);
		BaseDataBean<BaseDataListBean<FocusUserBean>> bean = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				bean = new Gson().fromJson(response,
						new TypeToken<BaseDataBean<BaseDataListBean<FocusUserBean>>>() {
						}.getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (bean == null) {
				ToastUtil.showDataError(activity.context);
			} else if ("1".equals(bean.getStatus())) {
				// isover and min drive paging: pull-up asks for more only while pageIndex equals
				// selectedIndex.
				activity.selectedIndex = bean.getInfo().getIsover();
				activity.minId = bean.getInfo().getMin();
				if (activity.isFirstPage) {
					activity.fansList = bean.getInfo().getList();
					activity.fansAdapter.setItems(activity.fansList);
					DBUtil.addFansList(activity.context, activity.fansList);
				} else {
					activity.fansAdapter.addItems(bean.getInfo().getList());
				}
			} else {
				CustomToast.showToast(activity.context, bean.getMessage(), false);
			}
		} else {
			ToastUtil.showDataError(activity.context);
		}
		if (activity.isFirstPage) {
			showNoData();
		}
	}

	@Override
	public void onFinish() {
		activity.refreshListView.onRefreshComplete();
		super.onFinish();
	}

	@Override
	public void failure(Throwable error, String message) {
		Logger.error("MyFansActivity", error.getMessage());
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastUtil.showNoNetwork(activity.context);
		} else {
			ToastUtil.showRequestFailed(activity.context);
		}
		if (activity.isFirstPage) {
			showNoData();
		}
	}

	private void showNoData() {
		boolean empty = activity.fansList == null || activity.fansList.isEmpty();
		activity.showImage(activity.noDataImage, empty, R.drawable.fans_no_data);
	}
}
