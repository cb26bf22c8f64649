/*
 * Handles the server reply for opening one major room from the pandect screen. success parses the
 * JSON into BaseDataBean<MajorRoomBean> through MajorRoomType. Status "1" clears the room's joined
 * mark and opens MajorRoomActivity with the bean, and any other status toasts the server message.
 * failure picks a network or server toast depending on connectivity.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.MajorRoomBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.TipToast;

import com.fct.android.common.Logger;
import com.fct.android.common.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class MajorRoomCallback2 extends BaseResponseHandler {
    MajorRoomCallback2(HelpPandectActivity helpPandectActivity, Context context, boolean showDialog, String roomId) {
        super(context, showDialog);
        this.activity = helpPandectActivity;
        this.roomId = roomId;
    }

    public void success(String content) {
        Logger.info("HelpPandectActivity", content);
        if (!TextUtils.isEmpty(content)) {
            BaseDataBean bean;
            try {
                // A malformed body yields null here instead of throwing, so it falls into the
                // data-error toast below.
                bean = (BaseDataBean) new Gson().fromJson(content, new MajorRoomType(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                bean = null;
            }
            if (bean == null) {
                ToastUtil.showDataError(this.activity.context);
            } else if ("1".equals(bean.getStatus())) {
                // Checks the activity's joinedRoomIds snapshot for "roomId;", not a fresh read of
                // settings.
                if ((!TextUtils.isEmpty(activity.joinedRoomIds))
                        && (activity.joinedRoomIds.contains(this.roomId + ";"))) {
                    activity.settings.removeJoinedRoomId(this.roomId);
                }
                MajorRoomBean majorRoomBean = (MajorRoomBean) bean.getInfo();
                Intent intent = new Intent(activity.context, MajorRoomActivity.class);
                // The bean travels in the majorRoomBean extra, which requires MajorRoomBean to be
                // Serializable or Parcelable.
                intent.putExtra("majorRoomBean", majorRoomBean);
                activity.startActivity(intent);
            } else {
                TipToast.showToast(activity.context, bean.getMessage(), false);
            }
        } else {
            ToastUtil.showDataError(activity.context);
        }
    }

    public void failure(Throwable error, String content) {
        Logger.debug("HelpPandectActivity", error.getMessage());
        // Connectivity is checked at failure time to tell a dropped network from a server-side
        // error.
        if (!NetworkUtil.isNetworkConnected(activity.context)) {
            ToastUtil.showNetworkError(activity.context);
        } else {
            ToastUtil.showServerError(activity.context);
        }
    }

    final HelpPandectActivity activity;
    private final String roomId;
}
