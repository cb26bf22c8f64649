/*
 * Handles the server reply to leaving a major room in MajorRoomActivity. The response text is
 * parsed with Gson into a BaseDataBean<String>; status "1" shows the server message as a success
 * toast and finishes the activity, any other status shows it as a failure toast and keeps the room
 * open. An empty or unparseable body shows a data-error toast, and a transport failure shows a
 * no-network or request-failed toast depending on connectivity at that moment.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastView;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 专业房间退出网络回调
 */
class ExitRoomCallback2 extends BaseResponseHandler
{
    final MajorRoomActivity activity;

    ExitRoomCallback2(MajorRoomActivity activityVar, Context context, boolean showDialog)
    {
        super(context, showDialog);
        this.activity = activityVar;
    }

    public void success(String response)
    {
        Logger.info("MajorRoomActivity", response);

        if (!TextUtils.isEmpty(response))
        {
            BaseDataBean bean = null;

            try
            {
                // A JsonSyntaxException leaves bean null, which routes to the data-error branch
                // below.
                bean = new Gson().fromJson(response, new ExitRoomTypeToken(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            if (bean == null)
            {
                ToastUtil.showDataError(this.activity.context);
            }
            else if ("1".equals(bean.getStatus()))
            {
                ToastView.showToast(this.activity.context, bean.getMessage(), true);
                // Only a confirmed exit closes the screen; on any other status the user stays in
                // the room.
                this.activity.finish();
            }
            else
            {
                ToastView.showToast(this.activity.context, bean.getMessage(), false);
            }
        }
        else
        {
            ToastUtil.showDataError(this.activity.context);
        }
    }

    public void failure(Throwable throwable, String response)
    {
        Logger.debug("MajorRoomActivity", throwable.getMessage());

        if (!NetworkUtil.isNetworkAvailable(this.activity.context))
        {
            ToastUtil.showNoNetwork(this.activity.context);
        }
        else
        {
            ToastUtil.showRequestFailed(this.activity.context);
        }
    }
}
