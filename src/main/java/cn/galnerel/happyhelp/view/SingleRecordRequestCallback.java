/*
 * Handles the server reply for a request made from SingleRecordView. A non-empty body is parsed
 * with Gson into BaseDataBean<String>. Status "1" shows the server message as a success and logs
 * J_COLLECT_VOICE, and any other status shows the message as a failure. An empty or unparsable
 * body shows a data error, and on request failure the toast depends on current connectivity.
 */
package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;

class SingleRecordRequestCallback extends cn.galnerel.happyhelp.net2.BaseResponseHandler {

    final SingleRecordView view;

    SingleRecordRequestCallback(SingleRecordView singleRecordView, Context context, boolean flag) {
        super(context, flag);
        view = singleRecordView;
    }

    @Override
    public void success(String response) {
        Logger.debug("SingleRecordView", response);
        if (!TextUtils.isEmpty(response)) {
            Gson gson = new Gson();
            Type type = new ResponseTypeToken(this).getType();
            BaseDataBean<String> baseDataBean = null;
            try {
                // A JsonSyntaxException is swallowed, leaving the bean null so the data-error
                // branch below handles it.
                baseDataBean = gson.fromJson(response, type);
            } catch (JsonSyntaxException jsonSyntaxException) {
                jsonSyntaxException.printStackTrace();
            }
            if (baseDataBean == null) {
                ToastUtil.showDataError(view.context);
            } else if ("1".equals(baseDataBean.getStatus())) {
                MessageToast.show(view.context, baseDataBean.getMessage(), true);
                MobclickAgent.onEvent(view.context, "J_COLLECT_VOICE");
                EventTimer.startEvent(view.context, "J_COLLECT_VOICE");
            } else {
                MessageToast.show(view.context, baseDataBean.getMessage(), false);
            }
        } else {
            ToastUtil.showDataError(view.context);
        }
    }

    @Override
    public void failure(Throwable throwable, String errorResponse) {
        Logger.error("SingleRecordView", throwable.getMessage());
        // Connectivity is checked at failure time to choose between the network and request error
        // toasts.
        if (!NetworkUtil.isNetworkAvailable(view.context))
            ToastUtil.showNetworkError(view.context);
        else
            ToastUtil.showRequestError(view.context);
    }
}
