package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.PromptUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

/**
 * Handles the response of the add-group-user request and closes the page on success.
 */
class PersonalInfoAddToMyGroupCallback extends BaseResponseHandler {

    final PersonalInfoActivity activity;

    PersonalInfoAddToMyGroupCallback(PersonalInfoActivity activity, Context context,
            boolean showDialog) {
        super(context, showDialog);
        this.activity = activity;
    }

    @Override
    public void success(String text) {
        Logger.info("PersonalInfoActivity", text);
        // An empty or null body is reported as a data error without parsing.
        if (!TextUtils.isEmpty(text)) {
            BaseDataBean<String> bean = null;
            try {
                // A JsonSyntaxException leaves bean null and ends in the data-error prompt below.
                bean = new Gson().fromJson(text, new EditResultTypeToken(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (bean == null) {
                PromptUtil.showDataError(activity.context);
                return;
            }
            String status = bean.getStatus();
            // Only status "1" counts as success: the event is logged, the toast shown and the page
            // closed. Any other status keeps the page open and shows the server message.
            if ("1".equals(status)) {
                MobclickAgent.onEvent(activity.context, "P_EDIT_ADD_GROUP_USER");
                EventTimer.startEvent(activity.context, "P_EDIT_ADD_GROUP_USER");
                ToastUtil.showToast(activity.context, bean.getMessage(), true);
                activity.finish();
            } else {
                ToastUtil.showToast(activity.context, bean.getMessage(), false);
            }
        } else {
            PromptUtil.showDataError(activity.context);
        }
    }

    @Override
    public void failure(Throwable arg0, String arg1) {
        Logger.error("PersonalInfoActivity", arg0.getMessage());
        // Connectivity decides which failure prompt is shown.
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            PromptUtil.showNoNetwork(activity.context);
        } else {
            PromptUtil.showRequestFailed(activity.context);
        }
    }
}
