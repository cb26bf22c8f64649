package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.GroupInfoBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

/**
 * Fills the list of my groups and shows the empty image when there is none.
 */
class GroupListCallback extends BaseResponseHandler {
	final MyGroupActivity activity;

	GroupListCallback(MyGroupActivity activity, Context context, boolean showDialog) {
		super(context, showDialog);
		this.activity = activity;
	}

	@Override
	public void success(String response) {
		Logger.info("MyGroupActivity", response);
		BaseDataBean<BaseDataListBean<GroupInfoBean>> bean = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				bean = new Gson().fromJson(response,
						new TypeToken<BaseDataBean<BaseDataListBean<GroupInfoBean>>>() {
						}.getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (bean == null) {
				ToastUtil.showDataError(activity.context);
			} else if ("1".equals(bean.getStatus())) {
				activity.groupList = bean.getInfo().getList();
				activity.groupAdapter.setItems(activity.groupList);
			} else {
				CustomToast.show(activity.context, bean.getMessage(), false);
			}
		} else {
			ToastUtil.showDataError(activity.context);
		}
		showEmptyImage();
	}

	@Override
	public void failure(Throwable error, String content) {
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastUtil.showNoNetwork(activity.context);
		} else {
			ToastUtil.showRequestFailed(activity.context);
		}
		showEmptyImage();
	}

	private void showEmptyImage() {
		boolean empty = activity.groupList == null || activity.groupList.isEmpty();
		activity.showImage(activity.noDataImage, empty, R.drawable.group_list_no_data);
	}
}
