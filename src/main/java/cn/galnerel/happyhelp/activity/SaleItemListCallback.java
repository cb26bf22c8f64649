package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.SaleMessageItemBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

/**
 * Parses one page of the messages left on an auction item; the first page replaces the list,
 * later pages are appended.
 */
class SaleItemListCallback extends BaseResponseHandler {
	final SaleItemMessageActivity activity;

	SaleItemListCallback(SaleItemMessageActivity activity, Context context, boolean showProgress) {
		super(context, showProgress);
		this.activity = activity;
	}

	@Override
	public void success(String response) {
		Logger.info("DealRecordActivity", response);
		BaseDataBean<BaseDataListBean<SaleMessageItemBean>> bean = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				bean = new Gson().fromJson(response,
						new TypeToken<BaseDataBean<BaseDataListBean<SaleMessageItemBean>>>() {
						}.getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (bean == null) {
				ToastUtil.showDataError(activity.context);
			} else if ("1".equals(bean.getStatus())) {
				// isover and min drive paging: pull-up asks for more only while selectedPosition
				// equals currentIndex.
				activity.selectedPosition = bean.getInfo().getIsover();
				activity.minId = bean.getInfo().getMin();
				if (activity.firstPage) {
					activity.messages = bean.getInfo().getList();
					activity.adapter.setItems(activity.messages);
				} else {
					activity.adapter.addItems(bean.getInfo().getList());
				}
			} else {
				CustomToast.showToast(activity.context, bean.getMessage(), false);
			}
		} else {
			ToastUtil.showDataError(activity.context);
		}
		if (activity.firstPage) {
			showNoData();
		}
	}

	@Override
	public void onFinish() {
		activity.messageListView.onRefreshComplete();
		super.onFinish();
	}

	@Override
	public void failure(Throwable error, String message) {
		Logger.error("DealRecordActivity", error.getMessage());
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastUtil.showNoNetwork(activity.context);
		} else {
			ToastUtil.showRequestFailed(activity.context);
		}
		if (activity.firstPage) {
			showNoData();
		}
	}

	private void showNoData() {
		boolean empty = activity.messages == null || activity.messages.isEmpty();
		activity.showImage(activity.noDataImage, empty, R.drawable.hh_no_record);
	}
}
