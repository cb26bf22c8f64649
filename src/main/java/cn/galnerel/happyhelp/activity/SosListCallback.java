/*
 * Applies one page of the SOS room list reply to the screen's list, pending ids and empty-state
 * image. On the first page it drops locally kept room ids the server no longer lists, reports how
 * many in a dialog, and replaces the adapter's rooms. Later pages are filtered and appended. Each
 * status "1" page is saved through NetRequests. On any outcome, the first page toggles the no-data
 * image, and onFinish stops the pull-to-refresh.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonRoomBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

class SosListCallback extends BaseResponseHandler {
	final SosPandectActivity activity;

	SosListCallback(SosPandectActivity sos, Context arg2, boolean arg3) {
		super(arg2, arg3);
		activity = sos;
	}

	@Override
	public void success(String arg0) {
		Logger.info("SosPandectActivity", arg0);
		if (!TextUtils.isEmpty(arg0)) {
			BaseDataBean<BaseDataListBean<CommonRoomBean>> baseDataBean = null;

			try {
				baseDataBean = new Gson().fromJson(arg0,
						new SosListTypeToken(this).getType());// <- json
																// 转换成类对象
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (baseDataBean == null) {
				ToastHelper.showDataError(activity.context);
			} else {
				if ("1".equals(baseDataBean.getStatus())) {
					ArrayList<CommonRoomBean> list = new ArrayList<CommonRoomBean>();
					// Read before the first-page cleanup, so later pages select against the
					// current local ids; the first page reads it again after removals.
					activity.pendingType = activity.settings.getLocalRoomIds();

					activity.lastType = baseDataBean.getInfo().getIsover();
					activity.lastMin = baseDataBean.getInfo().getMin();

					// 取本地保留的房间判别是否有过期，如果有过期的则本地保留的删除
					if (activity.isFirstPage) {

						ArrayList<String> serverList = baseDataBean.getInfo()
								.getRoom_all_id();

						String local = activity.settings.getLocalRoomIds();

						// Each server id is followed by ";", after a leading ";", so ids 7 and 9
						// give ";7;9;", and a local id is searched whole as ";id;".
						StringBuilder serverRooms = new StringBuilder(";");

						for (int i = 0, count = serverList.size(); i < count; i++) {
							serverRooms.append(serverList.get(i) + ";");
						}

						// A leading ";" makes split return an empty first item, which the isEmpty
						// check below skips.
						String[] localList = local.split(";");

						int delCount = 0;

						boolean delFlag = false;

						for (int i = 0, count = localList.length; i < count; i++) {

							if (!TextUtils.isEmpty(localList[i])) {

								// With server ";7;9;", local id 8 is looked for as ";8;", is not
								// found, and is removed and counted, while 7 stays.
								if (!serverRooms.toString().contains(
										";" + localList[i] + ";")) {

									activity.settings.removeLocalRoomId(localList[i]);

									delCount++;

									delFlag = true;
								}
							}
						}

						// The dialog appears only when at least one id was removed, with both side
						// buttons hidden and closeable set.
						if (delFlag) {
							final CustomDialog customDialog = new CustomDialog(
									activity.context);
							customDialog.setLeftButtonVisible(false);
							customDialog.setRightButtonVisible(false);
							customDialog.showTitle(true);
							customDialog.setTitle("您有" + delCount
									+ "个房间因过期已被系统默认处理后关闭");
							customDialog.setCloseable(true);
							customDialog.show();
						}

						activity.pendingType = activity.settings.getLocalRoomIds();

						// A local helperDelNewMsg broadcast with empty extras is sent only while
						// the helper service is running.
						if (NetworkUtil.isServiceRunning(activity.context,
								"cn.galnerel.happyhelp.service.HelperService")) {
							Intent msgIntent = new Intent("helperDelNewMsg");
							msgIntent.putExtras(new Bundle());
							LocalBroadcastManager.getInstance(activity.context)
									.sendBroadcast(msgIntent);
						}

						// 完成数据对象的构建
						list = baseDataBean.getInfo().getList();

						activity.rooms = list;

						// Runs between assigning rooms and handing them to the adapter, and
						// receives the same list object the activity now holds.
						activity.prependRedAddRooms(baseDataBean, list);

						activity.adapter.setSelectedIds(activity.pendingType);

						activity.adapter.setItems(activity.rooms);

					} else {
						// 完成数据对象的构建
						list = baseDataBean.getInfo().getList();

						// Later pages keep the pending ids read at the top of this reply and
						// append filtered rooms instead of replacing the list.
						activity.adapter.setSelectedIds(activity.pendingType);

						activity.adapter.addItems(activity
								.filterHiddenRooms(baseDataBean.getInfo()
										.getList()));
					}
					// list is this page's server list; on the first page it is the same object
					// passed to prependRedAddRooms.
					NetRequests.saveRoomBeans(activity.context, list);

				} else {
					ToastUtil.showToast(activity.context,
							baseDataBean.getMessage(), false);
				}
			}
		} else {
			ToastHelper.showDataError(activity.context);
		}

		// Runs after every outcome, so a first page that failed to parse still shows the empty
		// image when no rooms were loaded.
		if (activity.isFirstPage) {
			if (activity.rooms == null || activity.rooms.isEmpty()) {
				activity.showImage(activity.noDataImage, true,
						R.drawable.sos_list_no_data);
			} else {
				activity.showImage(activity.noDataImage, false,
						R.drawable.sos_list_no_data);
			}
		}
	}

	@Override
	public void failure(Throwable arg0, String arg1) {
		Logger.error("SosPandectActivity", arg0.getMessage());
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastHelper.showNetworkError(activity.context);
		} else {
			ToastHelper.showServerError(activity.context);
		}

		if (activity.isFirstPage) {
			if (activity.rooms == null || activity.rooms.isEmpty()) {
				activity.showImage(activity.noDataImage, true,
						R.drawable.sos_list_no_data);
			} else {
				activity.showImage(activity.noDataImage, false,
						R.drawable.sos_list_no_data);
			}
		}
	}

	@Override
	public void onFinish() {
		// The refresh indicator is stopped before the base class finish logic runs.
		activity.refreshListView.onRefreshComplete();
		super.onFinish();
	}
}
