/*
 * Parses the follow/unfollow response into BaseDataBean<String> through FollowResultTypeToken and
 * flips the profile's follow state to match. success treats status "1" as a completed unfollow and
 * any other parsed status as a follow. In both cases it keeps activity.isFocus and the attention
 * button text in step and toasts the server message. Empty text or JSON that cannot be parsed ends
 * in the generic data-error prompt. failure chooses its prompt by checking connectivity.
 */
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
 * Handles the response of the follow/unfollow request and updates the attention button.
 */
class PersonalInfoFollowCallback extends BaseResponseHandler {

    final PersonalInfoActivity activity;

    PersonalInfoFollowCallback(PersonalInfoActivity activity, Context context,
            boolean showDialog) {
        super(context, showDialog);
        this.activity = activity;
    }

    @Override
    public void success(String text) {
        Logger.info("PersonalInfoActivity", text);
        if (!TextUtils.isEmpty(text)) {
            BaseDataBean<String> bean = null;
            try {
                // A JsonSyntaxException is only printed and leaves bean null, so the check below
                // reports malformed JSON as a data error.
                bean = new Gson().fromJson(text, new FollowResultTypeToken(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (bean == null) {
                PromptUtil.showDataError(activity.context);
                return;
            }
            String status = bean.getStatus();
            // isFocus "0" means not followed, so the button offers to follow again; the unfollow
            // event is logged and its timer started.
            if ("1".equals(status)) {
                activity.isFocus = "0";
                activity.attentionTv.setText("关注");
                ToastUtil.showToast(activity.context, bean.getMessage(), true);
                MobclickAgent.onEvent(activity.context, "D_INFO_UNATTENTION");
                EventTimer.startEvent(activity.context, "D_INFO_UNATTENTION");
            } else {
                activity.attentionTv.setText("取消关注");
                activity.isFocus = "1";
                ToastUtil.showToast(activity.context, bean.getMessage(), false);
            }
        } else {
            PromptUtil.showDataError(activity.context);
        }
    }

    @Override
    public void failure(Throwable arg0, String arg1) {
        Logger.error("PersonalInfoActivity", arg0.getMessage());
        // With no network the user gets the no-network prompt; otherwise the request itself is
        // reported as failed.
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            PromptUtil.showNoNetwork(activity.context);
        } else {
            PromptUtil.showRequestFailed(activity.context);
        }
    }
}
