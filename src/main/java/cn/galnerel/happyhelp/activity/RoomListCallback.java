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

/**
 * Handles the room list response. A status of "1" means success.
 */
class RoomListCallback extends BaseResponseHandler {
    public void success(String str) {
        Logger.info("HelpPandectActivity", str);
        if (!TextUtils.isEmpty(str)) {
            BaseDataBean<BaseDataListBean<CommonRoomBean>> localBaseDataBean;
            try {
                localBaseDataBean = (BaseDataBean) new Gson().fromJson(str, new RoomListType(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                localBaseDataBean = null;
            }
            // Covers JSON that does not parse, since the catch above leaves the bean null.
            if (localBaseDataBean == null) {
                ToastUtil.showDataError(this.activity.context);
            } else if ("1".equals(localBaseDataBean.getStatus())) {
                new ArrayList();
                this.activity.unusedText = this.activity.settings.getJoinedRoomIds();
                // The next pull-up loads more only while this value equals the activity's pageNo.
                this.activity.selectedIndex = ((BaseDataListBean) localBaseDataBean.getInfo()).getIsover();
                this.activity.minValue = ((BaseDataListBean) localBaseDataBean.getInfo()).getMin();
                ArrayList localList1;
                // The first page replaces the list and reconciles the stored joined rooms. Later
                // pages only append.
                if (this.activity.firstPage) {
                    ArrayList localArrayList2 = ((BaseDataListBean) localBaseDataBean.getInfo()).getRoom_all_id();
                    // Stored ids are ";"-joined. Server ids are joined the same way below, after a
                    // leading ";", so each id is matched whole as ";id;".
                    String[] arrayOfString = this.activity.settings.getJoinedRoomIds().split(";");
                    StringBuilder localStringBuilder = new StringBuilder(";");
                    int i = localArrayList2.size();
                    for (int j = 0; j < i; j++) {
                        String str1 = (String) localArrayList2.get(j);
                        localStringBuilder.append(str1 + ";");
                    }
                    // Remove locally stored rooms that the server no longer lists
                    int k = arrayOfString.length;
                    int l = 0;
                    int i1 = 0;
                    for (int i2 = 0; i2 < k; i2++) {
                        String str3 = arrayOfString[i2];
                        // Empty pieces from the separators are skipped, so they are never removed
                        // or counted.
                        if (!TextUtils.isEmpty(str3)) {
                            String str4 = str3 + ";";
                            if (!localStringBuilder.toString().contains(";" + str4)) {
                                this.activity.settings.removeJoinedRoomId(str3);
                                l++;
                                i1 = 1;
                            }
                        }
                    }
                    // The dialog is shown only when at least one stored room was removed, and it
                    // reports how many.
                    if (i1 != 0) {
                        CustomDialog localCustomDialog = new CustomDialog(this.activity.context);
                        localCustomDialog.setLeftButtonVisible(false);
                        localCustomDialog.setRightButtonVisible(false);
                        localCustomDialog.showTitle(true);
                        String str2 = "您有" + l + "个房间因过期已被系统默认处理后关闭";
                        localCustomDialog.setTitle(str2);
                        localCustomDialog.setCloseable(Boolean.valueOf(true));
                        localCustomDialog.show();
                    }
                    // Read again after the removals so the adapter gets the pruned id set.
                    this.activity.unusedText = this.activity.settings.getJoinedRoomIds();
                    boolean bool = NetworkUtil.isServiceRunning(this.activity.context, "cn.galnerel.happyhelp.service.HelperService");
                    // The broadcast is sent only if the helper service is running.
                    if (bool) {
                        Intent localIntent = new Intent("helperDelNewMsg");
                        Bundle localBundle = new Bundle();
                        localIntent.putExtras(localBundle);
                        LocalBroadcastManager.getInstance(this.activity.context).sendBroadcast(localIntent);
                    }
                    HelpPandectActivity localHelpPandectActivity2 = this.activity;
                    localList1 = ((BaseDataListBean) localBaseDataBean.getInfo()).getList();
                    localHelpPandectActivity2.rooms = localList1;
                    // mergeRedRooms runs before the adapter gets the rooms, so the adapter
                    // receives the merged list.
                    this.activity.mergeRedRooms(localBaseDataBean, localList1);
                    this.activity.adapter.setNewMsgIds(this.activity.unusedText);
                    this.activity.adapter.setItems(this.activity.rooms);
                } else {
                    localList1 = ((BaseDataListBean) localBaseDataBean.getInfo()).getList();
                    ArrayList localList5 = ((BaseDataListBean) localBaseDataBean.getInfo()).getList();
                    this.activity.adapter.setNewMsgIds(this.activity.unusedText);
                    // Rooms passed through removeJoinedRooms are appended to the shown list.
                    this.activity.adapter.addItems(this.activity.removeJoinedRooms(localList5));
                }
                // Both branches set localList1, so the current page's rooms are always saved.
                NetRequests.saveRoomBeans(this.activity.context, localList1);
            } else {
                TipToast.showToast(this.activity.context, localBaseDataBean.getMessage(), false);
            }
        } else {
            ToastUtil.showDataError(this.activity.context);
        }

        // The no-data image is updated only for the first page. It is shown when activity.rooms is
        // null or empty.
        if (this.activity.firstPage) {
            if ((this.activity.rooms == null) || (this.activity.rooms.size() == 0)) {
                this.activity.showImage(this.activity.noDataImage, true, R.drawable.help_list_no_data);
            } else {
                this.activity.showImage(this.activity.noDataImage, false, R.drawable.help_list_no_data);
            }
        }
    }

    /**
     * Picks a network or server error toast depending on connectivity. On a first page it then
     * toggles the no-data image from the rooms already held.
     */
    public void failure(Throwable paramThrowable, String paramString) {
        Logger.debug("HelpPandectActivity", paramThrowable.getMessage());
        if (!NetworkUtil.isNetworkConnected(this.activity.context)) {
            ToastUtil.showNetworkError(this.activity.context);
        } else {
            ToastUtil.showServerError(this.activity.context);
        }
        if (this.activity.firstPage) {
            if ((this.activity.rooms == null) || (this.activity.rooms.isEmpty())) {
                this.activity.showImage(this.activity.noDataImage, true, R.drawable.help_list_no_data);
            } else {
                this.activity.showImage(this.activity.noDataImage, false, R.drawable.help_list_no_data);
            }
        }
    }

    /**
     * Runs on both success and failure, so the refresh indicator is always ended.
     */
    public void onFinish() {
        this.activity.refreshListView.onRefreshComplete();
        super.onFinish();
    }

    RoomListCallback(HelpPandectActivity paramHelpPandectActivity, Context paramContext, boolean paramBoolean) {
        super(paramContext, paramBoolean);
        this.activity = paramHelpPandectActivity;
    }

    final HelpPandectActivity activity;
}
