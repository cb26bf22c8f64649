/*
 * Handles the reply to a user lookup from InviteJoinActivity. The JSON becomes a BaseDataBean
 * holding a UserInfoBean. On status "1" the user's own record opens the personal center, and
 * anyone else opens a profile page that carries the group id. Errors are reported with toasts, and
 * none of them finishes the activity.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.UserInfoBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class InviteJoinResponseCallback extends BaseResponseHandler {
    final InviteJoinActivity activity;

    InviteJoinResponseCallback(InviteJoinActivity inviteJoinActivity,
            Context context, boolean flag) {
        super(context, flag);
        activity = inviteJoinActivity;
    }

    @Override
    public void success(String s) {
        Logger.info("InviteJoinActivity", s);
        if (!TextUtils.isEmpty(s)) {
            Gson gson = new Gson();
            BaseDataBean baseDataBean = null;
            try {
                // A parse failure is only logged. baseDataBean stays null and the data-error toast
                // follows.
                baseDataBean = (BaseDataBean) gson.fromJson(s,
                        new InviteJoinTypeToken(this).getType());
            } catch (JsonSyntaxException jsonSyntaxException) {
                jsonSyntaxException.printStackTrace();
            }
            if (baseDataBean != null) {
                // Any status other than "1" shows the server's message and leaves the search text
                // in place so it can be edited.
                if (!"1".equals(baseDataBean.getStatus())) {
                    ToastUtil.show(
                            activity.context, baseDataBean.getMessage(),
                            false);
                } else {
                    UserInfoBean userInfoBean = (UserInfoBean) baseDataBean
                            .getInfo();
                    // The found user's hhpid is compared with the signed-in user's id from
                    // settings; a match means the search found the user themself.
                    if (userInfoBean.getHhpid().equals(
                            activity.settings.getHhpid())) {
                        Intent intent = new Intent(activity,
                                PersonalCenterActivity.class);
                        activity.startActivity(intent);
                    } else {
                        Intent intent1 = new Intent(activity,
                                PersonalInfoActivity.class);
                        // The bean itself travels as an extra, which putExtra accepts only because
                        // UserInfoBean is Serializable or Parcelable.
                        intent1.putExtra("user_bean", userInfoBean);
                        // groupID is forwarded from the intent that opened this activity, and
                        // PARENT_PAGE is set to inviteJoinPage for the next screen.
                        intent1.putExtra("groupID", activity.getIntent()
                                .getStringExtra("groupID"));
                        intent1.putExtra("PARENT_PAGE", "inviteJoinPage");
                        activity.startActivity(intent1);
                    }
                    // The search box is cleared only after a user was found and a screen was
                    // started.
                    activity.addMemberEdit.setText("");
                }
            } else {
                ToastHelper.showDataError(activity.context);
            }
        } else {
            ToastHelper.showDataError(activity.context);
        }
    }

    @Override
    public void failure(Throwable throwable, String s) {
        // Neither case finishes the activity, so the user can search again.
        Logger.debug("InviteJoinActivity",
                throwable.getMessage());
        if (!NetworkUtil.isNetworkAvailable(activity.context))
            ToastHelper.showNoNetwork(activity.context);
        else
            ToastHelper.showRequestFailed(activity.context);
    }
}
