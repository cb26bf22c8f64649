/*
 * Handles each page of the pandect room list returned by the server, feeding the list adapter and
 * the paging state that HelpRefreshListener reads. On a first page it reconciles locally stored
 * joined room ids against the server's full id list, tells the user how many were closed, notifies
 * the helper service and replaces the adapter items; later pages are appended instead. Both
 * success and failure then toggle the no-data image for first pages, and onFinish stops the
 * refresh spinner.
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
import cn.galnerel.happyhelp.view.TipToast;

import com.fct.android.common.Logger;
import com.fct.android.common.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

class RoomListCallback extends BaseResponseHandler {
    public void success(String str) {
        Logger.info("HelpPandectActivity", str);
        if (!TextUtils.isEmpty(str)) {
            BaseDataBean<BaseDataListBean<CommonRoomBean>> bean;
            try {
                // A body Gson cannot parse becomes null and reaches the data-error toast rather
                // than throwing.
                bean = (BaseDataBean) new Gson().fromJson(str, new RoomListType(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                bean = null;
            }
            if (bean == null) {
                ToastUtil.showDataError(this.activity.context);
            } else if ("1".equals(bean.getStatus())) {
                // joinedRoomIds is refreshed before use, and selectedIndex takes the server's
                // isover value, which the pull-up handler compares with pageNo.
                this.activity.joinedRoomIds = this.activity.settings.getJoinedRoomIds();
                this.activity.selectedIndex = ((BaseDataListBean) bean.getInfo()).getIsover();
                this.activity.minValue = ((BaseDataListBean) bean.getInfo()).getMin();
                ArrayList rooms;
                if (this.activity.firstPage) {
                    ArrayList serverIds = ((BaseDataListBean) bean.getInfo()).getRoom_all_id();
                    // Stored ids are ";"-joined. Server ids are joined the same way below, after a
                    // leading ";", so each id is matched whole as ";id;".
                    String[] storedIds = this.activity.settings.getJoinedRoomIds().split(";");
                    StringBuilder serverIdList = new StringBuilder(";");
                    for (int j = 0; j < serverIds.size(); j++) {
                        serverIdList.append(serverIds.get(j) + ";");
                    }
                    // Remove locally stored rooms that the server no longer lists
                    int removed = 0;
                    // Example: stored "a;b;" splits into a and b; with server ids b and c the list
                    // is ";b;c;", so a is removed and removed becomes 1. Empty pieces from leading
                    // or doubled separators are skipped.
                    for (int i = 0; i < storedIds.length; i++) {
                        String id = storedIds[i];
                        if (!TextUtils.isEmpty(id)) {
                            if (!serverIdList.toString().contains(";" + id + ";")) {
                                this.activity.settings.removeJoinedRoomId(id);
                                removed++;
                            }
                        }
                    }
                    // The dialog only reports the count and has both buttons hidden, so closing it
                    // is the only action.
                    if (removed != 0) {
                        CustomDialog dialog = new CustomDialog(this.activity.context);
                        dialog.setLeftButtonVisible(false);
                        dialog.setRightButtonVisible(false);
                        dialog.showTitle(true);
                        dialog.setTitle("您有" + removed + "个房间因过期已被系统默认处理后关闭");
                        dialog.setCloseable(Boolean.valueOf(true));
                        dialog.show();
                    }
                    // Read again because the loop above may have removed ids from settings.
                    this.activity.joinedRoomIds = this.activity.settings.getJoinedRoomIds();
                    // The helperDelNewMsg broadcast carries an empty bundle and is sent only while
                    // HelperService is running.
                    if (NetworkUtil.isServiceRunning(this.activity.context, "cn.galnerel.happyhelp.service.HelperService")) {
                        Intent intent = new Intent("helperDelNewMsg");
                        intent.putExtras(new Bundle());
                        LocalBroadcastManager.getInstance(this.activity.context).sendBroadcast(intent);
                    }
                    rooms = ((BaseDataListBean) bean.getInfo()).getList();
                    // On a first page the activity's rooms list is replaced, passed with the
                    // parsed bean to mergeRedRooms, and then handed to the adapter along with the
                    // current new-message ids.
                    this.activity.rooms = rooms;
                    this.activity.mergeRedRooms(bean, rooms);
                    this.activity.adapter.setNewMsgIds(this.activity.joinedRoomIds);
                    this.activity.adapter.setItems(this.activity.rooms);
                } else {
                    // Later pages are appended after removeJoinedRooms processes them;
                    // activity.rooms is left as it was.
                    rooms = ((BaseDataListBean) bean.getInfo()).getList();
                                        this.activity.adapter.setNewMsgIds(this.activity.joinedRoomIds);
                    this.activity.adapter.addItems(this.activity.removeJoinedRooms(rooms));
                }
                // Both branches set rooms, so the current page's rooms are always saved.
                NetRequests.saveRoomBeans(this.activity.context, rooms);
            } else {
                TipToast.showToast(this.activity.context, bean.getMessage(), false);
            }
        } else {
            ToastUtil.showDataError(this.activity.context);
        }

        // The empty-state check runs only for first pages and reads activity.rooms, so an error
        // reply on a first page sets the no-data image from whatever list was last stored.
        if (this.activity.firstPage) {
            if ((this.activity.rooms == null) || (this.activity.rooms.size() == 0)) {
                this.activity.showImage(this.activity.noDataImage, true, R.drawable.help_list_no_data);
            } else {
                this.activity.showImage(this.activity.noDataImage, false, R.drawable.help_list_no_data);
            }
        }
    }

    public void failure(Throwable error, String content) {
        Logger.debug("HelpPandectActivity", error.getMessage());
        if (!NetworkUtil.isNetworkConnected(this.activity.context)) {
            ToastUtil.showNetworkError(this.activity.context);
        } else {
            ToastUtil.showServerError(this.activity.context);
        }
        // Same empty-state rule as in success, so a failed first load with no earlier rooms shows
        // the no-data image.
        if (this.activity.firstPage) {
            if ((this.activity.rooms == null) || (this.activity.rooms.isEmpty())) {
                this.activity.showImage(this.activity.noDataImage, true, R.drawable.help_list_no_data);
            } else {
                this.activity.showImage(this.activity.noDataImage, false, R.drawable.help_list_no_data);
            }
        }
    }

    public void onFinish() {
        // Stops the pull-to-refresh spinner before the base handler's own finish work.
        this.activity.refreshListView.onRefreshComplete();
        super.onFinish();
    }

    RoomListCallback(HelpPandectActivity helpPandectActivity, Context context, boolean showDialog) {
        super(context, showDialog);
        this.activity = helpPandectActivity;
    }

    final HelpPandectActivity activity;
}
