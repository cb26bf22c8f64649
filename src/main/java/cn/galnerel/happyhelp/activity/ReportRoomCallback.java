package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.PromptUtil;

import org.json.JSONObject;

/**
 * Shows the status message of a plain JSON response.
 */
class ReportRoomCallback extends BaseResponseHandler {

    final PersonalInfoActivity activity;

    ReportRoomCallback(PersonalInfoActivity activity, Context context, boolean showDialog) {
        super(context, showDialog);
        this.activity = activity;
    }

    @Override
    public void success(String text) {
        // Null or malformed text, or a missing "status" or "message" key (getString throws), all
        // end in the data-error prompt.
        try {
            JSONObject object = new JSONObject(text);
            String status = object.getString("status");
            String message = object.getString("message");
            // The server message is shown either way; only status "1" gets the success style.
            if (!TextUtils.isEmpty(status) && "1".equals(status)) {
                ToastUtil.showToast(activity.context, message, true);
            } else {
                ToastUtil.showToast(activity.context, message, false);
            }
        } catch (Exception e) {
            Logger.error("PersonalInfoActivity", e.getMessage());
            PromptUtil.showDataError(activity.context);
        }
    }

    @Override
    public void failure(Throwable arg0, String arg1) {
        // Connectivity picks the prompt.
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            PromptUtil.showNoNetwork(activity.context);
        } else {
            PromptUtil.showRequestFailed(activity.context);
        }
    }
}
