/*
 * Loads a page of the friend list into FriListChooseActivity. Gson parses the reply into
 * BaseDataBean<BaseDataListBean<FocusUserBean>>. On status "1", isover is copied into
 * selectedIndex and min into groupId, and the page either replaces the adapter items (firstLoad)
 * or is appended. On a first load, after either success or failure, the no-data image is shown
 * when friends is null or empty and hidden otherwise. onFinish ends the pull-to-refresh animation
 * before the base handler's own finish step.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.FocusUserBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.TipToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

final class FriListChooseListCallback extends BaseResponseHandler {
	final FriListChooseActivity activity;
	BaseDataBean<BaseDataListBean<FocusUserBean>> response = null;

	FriListChooseListCallback(FriListChooseActivity activity,
			Context context, boolean isShowDialog) {
		super(context, isShowDialog);
		this.activity = activity;
	}

	@Override
	public void success(String content) {

		Logger.debug("FriListChooseActivity", content);
		if (!TextUtils.isEmpty(content)) {
			Gson gson = new Gson();
			try {
				response = gson.fromJson(content,
						new FriListChooseTypeToken(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (null == response) {
				ToastUtil.showEmptyData(activity.context);
			} else {
				if ("1".equals(response.getStatus())) {
					// selectedIndex set here is the value the pull-up listener compares against
					// pageNo to decide whether another page is requested.
					activity.selectedIndex = response.getInfo().getIsover();
					activity.groupId = response.getInfo().getMin();
					if (activity.firstLoad) {
						// activity.friends is reassigned only on a first load; later pages go
						// through addItems, and the no-data check below looks only at friends.
						activity.friends = response.getInfo().getList();
						activity.friendAdapter.setItems(activity.friends);
					} else {
						activity.friendAdapter.addItems(response.getInfo()
								.getList());
					}
				} else {
					TipToast.showToast(activity.context,
							response.getMessage(), false);
				}
			}
		} else {
			ToastUtil.showEmptyData(activity.context);
		}
		// 无数据时显示
		if (activity.firstLoad) {
			if (activity.friends != null && activity.friends.size() != 0) {
				activity.showImage(activity.noDataView, false,
						R.drawable.t_no_data);
			} else {
				activity.showImage(activity.noDataView, true,
						R.drawable.t_no_data);
			}
		}
	}

	@Override
	public void onFinish() {
		// Stops the pull-to-refresh indicator before delegating to the base handler's onFinish.
		activity.refreshListView.onRefreshComplete();
		super.onFinish();
	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.error("FriListChooseActivity", error.getMessage());
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastUtil.showDisconnected(activity.context);
		} else {
			ToastUtil.showNetworkError(activity.context);
		}
		// 无数据时显示
		if (activity.firstLoad) {
			if (activity.friends != null && activity.friends.size() != 0) {
				activity.showImage(activity.noDataView, false,
						R.drawable.t_no_data);
			} else {
				activity.showImage(activity.noDataView, true,
						R.drawable.t_no_data);
			}
		}
	}
}
