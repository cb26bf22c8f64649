package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.TipToast;

import com.fct.android.common.Logger;
import com.fct.android.common.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

/**
 * Fetches one room and, on status "1", starts the caller's intent with the room as the "bean"
 * extra.
 */
class StartActivityCallback extends BaseResponseHandler {
    public void success(String paramString) {
        Logger.info("HelpPandectActivity", paramString);
        BaseDataBean localBaseDataBean;
        if (!TextUtils.isEmpty(paramString)) {
            try {
                localBaseDataBean = (BaseDataBean) new Gson().fromJson(paramString, new CommonRoomType(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                localBaseDataBean = null;
            }
            if (localBaseDataBean == null) {
                ToastUtil.showDataError(this.activity.context);
            } else if ("1".equals((localBaseDataBean).getStatus())) {
                // getInfo() must be Serializable here, or the cast throws.
                this.intent.putExtra("bean", (Serializable) localBaseDataBean.getInfo());
                this.activity.startActivity(this.intent);
            } else {
                TipToast.showToast(this.activity.context, (localBaseDataBean).getMessage(), false);
            }
        } else {
            ToastUtil.showDataError(this.activity.context);
        }
    }

    /**
     * Shows a network error when offline and a server error otherwise. Nothing is started.
     */
    public void failure(Throwable paramThrowable, String paramString) {
        Logger.debug("HelpPandectActivity", paramThrowable.getMessage());
        if (!NetworkUtil.isNetworkConnected(this.activity.context)) {
            ToastUtil.showNetworkError(this.activity.context);
        } else {
            ToastUtil.showServerError(this.activity.context);
        }
    }

    StartActivityCallback(HelpPandectActivity paramHelpPandectActivity, Context paramContext, boolean paramBoolean, Intent paramIntent) {
        super(paramContext, paramBoolean);
        this.activity = paramHelpPandectActivity;
        this.intent = paramIntent;
    }

    final HelpPandectActivity activity;
    private final Intent intent;
}
