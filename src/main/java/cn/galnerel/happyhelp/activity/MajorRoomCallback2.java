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

/**
 * Loads a major room and opens MajorRoomActivity with it under "majorRoomBean". On success it also
 * drops roomId from the stored joined rooms.
 */
class MajorRoomCallback2 extends BaseResponseHandler {
    MajorRoomCallback2(HelpPandectActivity paramHelpPandectActivity, Context paramContext, boolean paramBoolean, String paramString) {
        super(paramContext, paramBoolean);
        this.activity = paramHelpPandectActivity;
        this.roomId = paramString;
    }

    public void success(String paramString) {
        Logger.info("HelpPandectActivity", paramString);
        if (!TextUtils.isEmpty(paramString)) {
            BaseDataBean localBaseDataBean;
            try {
                localBaseDataBean = (BaseDataBean) new Gson().fromJson(paramString, new MajorRoomType(this).getType());
            } catch (JsonSyntaxException localJsonSyntaxException) {
                localJsonSyntaxException.printStackTrace();
                localBaseDataBean = null;
            }
            if (localBaseDataBean == null) {
                ToastUtil.showDataError(this.activity.context);
            } else if ("1".equals(localBaseDataBean.getStatus())) {
                // Checks the activity's unusedText snapshot for "roomId;", not a fresh read of
                // settings.
                if ((!TextUtils.isEmpty(activity.unusedText))
                        && (activity.unusedText.contains(this.roomId + ";"))) {
                    activity.settings.removeJoinedRoomId(this.roomId);
                }
                MajorRoomBean localMajorRoomBean = (MajorRoomBean) localBaseDataBean.getInfo();
                Intent localIntent = new Intent(activity.context, MajorRoomActivity.class);
                localIntent.putExtra("majorRoomBean", localMajorRoomBean);
                activity.startActivity(localIntent);
            } else {
                // Any status other than "1" shows the server's message and opens nothing.
                TipToast.showToast(activity.context, localBaseDataBean.getMessage(), false);
            }
        } else {
            ToastUtil.showDataError(activity.context);
        }
    }

    /**
     * Shows a network error when offline and a server error otherwise.
     */
    public void failure(Throwable paramThrowable, String paramString) {
        Logger.debug("HelpPandectActivity", paramThrowable.getMessage());
        if (!NetworkUtil.isNetworkConnected(activity.context)) {
            ToastUtil.showNetworkError(activity.context);
        } else {
            ToastUtil.showServerError(activity.context);
        }
    }

    final HelpPandectActivity activity;
    private final String roomId;
}
