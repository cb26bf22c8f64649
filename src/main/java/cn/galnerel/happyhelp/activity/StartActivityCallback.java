/*
 * Handles the server reply that gates opening a common room. The caller prepares the Intent, and
 * only a parsed reply with status "1" launches it, carrying the CommonRoomBean as the bean extra.
 * Other statuses toast the server message, and empty or unparsable bodies toast a data error.
 */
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

class StartActivityCallback extends BaseResponseHandler {
    public void success(String content) {
        Logger.info("HelpPandectActivity", content);
        BaseDataBean bean;
        if (!TextUtils.isEmpty(content)) {
            try {
                // Parsing uses CommonRoomType to keep the generic type; a syntax error becomes
                // null.
                bean = (BaseDataBean) new Gson().fromJson(content, new CommonRoomType(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                bean = null;
            }
            if (bean == null) {
                ToastUtil.showDataError(this.activity.context);
            } else if ("1".equals((bean).getStatus())) {
                // The same intent is filled in each time, so a repeated success overwrites its
                // bean extra.
                this.intent.putExtra("bean", (Serializable) bean.getInfo());
                this.activity.startActivity(this.intent);
            } else {
                TipToast.showToast(this.activity.context, (bean).getMessage(), false);
            }
        } else {
            ToastUtil.showDataError(this.activity.context);
        }
    }

    public void failure(Throwable error, String content) {
        Logger.debug("HelpPandectActivity", error.getMessage());
        // Connectivity decides between the network error toast and the server error toast.
        if (!NetworkUtil.isNetworkConnected(this.activity.context)) {
            ToastUtil.showNetworkError(this.activity.context);
        } else {
            ToastUtil.showServerError(this.activity.context);
        }
    }

    StartActivityCallback(HelpPandectActivity helpPandectActivity, Context context, boolean showDialog, Intent intent) {
        super(context, showDialog);
        this.activity = helpPandectActivity;
        this.intent = intent;
    }

    final HelpPandectActivity activity;
    private final Intent intent;
}
