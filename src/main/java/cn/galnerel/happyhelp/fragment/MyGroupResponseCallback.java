/*
 * Applies the group list response to MyGroupFragment. A status "1" body updates the paging fields
 * and replaces the list on a first page, or appends to it on later pages. It then removes stored
 * data for every saved group id the server no longer returns. Other statuses show the server
 * message, and empty or unparseable bodies show a data-error toast. Success and failure both end
 * by showing or hiding the no-data image on first-page loads, and onFinish stops the
 * pull-to-refresh animation.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.GroupInfoBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

class MyGroupResponseCallback extends BaseResponseHandler {

	final MyGroupFragment owner;

	MyGroupResponseCallback(MyGroupFragment owner, Context context,
			boolean autoLogin) {
		super(context, autoLogin);
		this.owner = owner;
	}

	@Override
	public void success(String response) {
		Logger.info("MyGroupFragment", response);
		BaseDataBean<BaseDataListBean<GroupInfoBean>> bean = null;
		if (!TextUtils.isEmpty(response)) {
			Gson gson = new Gson();
			try {
				// A parse error is only printed, and bean stays null for the data-error branch.
				bean = gson.fromJson(response, new MyGroupResponseType(this)
						.getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (bean == null) {
				ToastUtil.showDataError(owner.context);
			} else {
				if ("1".equals(bean.getStatus())) {
					// MyGroupRefreshListener compares checkedIndex with selectedIndex to decide
					// whether another page exists. lastMinId takes the response's min value.
					owner.checkedIndex = bean.getInfo().getIsover();
					owner.lastMinId = bean.getInfo().getMin();
					if (owner.isFirstPage) {
						// Only first-page results are saved with DBUtil; later pages only go to
						// the adapter through addItems.
						owner.groupList = bean.getInfo().getList();
						owner.groupAdapter.setItems(owner.groupList);
						DBUtil.addGroupList(owner.context, owner.groupList);
					} else {
						owner.groupAdapter.addItems(bean.getInfo().getList());
					}
					ArrayList<String> groups = bean.getInfo().getGroup();
					String gids = owner.settings.getGroupIds();
					// Builds "id;" for each group id the server returned.
					StringBuilder sb = new StringBuilder();
					int size = groups.size();
					for (int i = 0; i < size; i++) {
						sb.append(groups.get(i) + ";");
					}
					String[] group = gids.split(";");
					int len = group.length;
					for (int i = 0; i < len; i++) {
						// Both sides are wrapped in ";" so ids match whole. For example, returned
						// ["12","3"] gives ";12;3;". A saved id "1" looks for ";1;", finds no
						// match, and its data is removed.
						if (!(";" + sb.toString()).contains(";" + group[i] + ";")) {
							// 删除数据
							owner.settings.removeGroupData(group[i]);
						}
					}
					// P_MY_GROUP_LIST_GET 页面：我的群
					MobclickAgent.onEvent(owner.context, "P_MY_GROUP_LIST_GET");
					EventTimer.startEvent(owner.context, "P_MY_GROUP_LIST_GET");
				} else {
					CustomToast.show(owner.context, bean.getMessage(), false);
				}
			}
		} else {
			ToastUtil.showDataError(owner.context);
		}
		// This check runs after every success outcome, including error toasts. In that case
		// groupList still holds earlier data, and the image follows it.
		if (owner.isFirstPage) {
			if (owner.groupList == null || owner.groupList.isEmpty()) {
				owner.showImage(owner.noDataView, true,
						R.drawable.group_list_no_data);
			} else {
				owner.showImage(owner.noDataView, false,
						R.drawable.group_list_no_data);
			}
		}
	}

	@Override
	public void onFinish() {
		// Completes the pull-to-refresh before the base handler's own finish work.
		owner.refreshListView.onRefreshComplete();
		super.onFinish();
	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.error("MyGroupFragment", error.getMessage());
		owner.refreshListView.onRefreshComplete();
		if (!NetworkUtil.isNetworkAvailable(owner.context)) {
			ToastUtil.showNoNetwork(owner.context);
		} else {
			ToastUtil.showRequestFailed(owner.context);
		}
		// Same empty check as in success, so a failed first-page load with no groups loaded shows
		// the no-data image.
		if (owner.isFirstPage) {
			if (owner.groupList == null || owner.groupList.isEmpty()) {
				owner.showImage(owner.noDataView, true,
						R.drawable.group_list_no_data);
			} else {
				owner.showImage(owner.noDataView, false,
						R.drawable.group_list_no_data);
			}
		}
	}

}
