/*
 * Handles the server reply to leaving the expert room. success parses the body as JSON with status
 * and message. Status "1" shows the message as a positive toast, closes the dialog and finishes
 * the activity. Any other non-empty status shows the message as a negative toast. An empty body, a
 * failed request or malformed JSON leaves the activity open.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.view.HintToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ExpertRoomExitCallback extends BaseResponseHandler {
    final MajorQuizRoomActivity activity;
    private final Dialog dialog;

    ExpertRoomExitCallback(MajorQuizRoomActivity majorQuizRoomActivity, Context context, boolean showLoading, Dialog dialog) {
        super(context, showLoading);
        this.activity = majorQuizRoomActivity;
        this.dialog = dialog;
    }

    @Override // cn.galnerel.happyhelp.net2.BaseResponseHandler
    public void success(String response) {
        String message;
        String status;
        // A null or empty response is not parsed; the empty-result toast is shown instead.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getString throws JSONException when a key is missing, so a reply without
                // "message" is only logged, even if its status is "1".
                status = jsonObject.getString("status");
                message = jsonObject.getString("message");
                if (!TextUtils.isEmpty(status) && status.equals("1")) {
                    HintToast.showToast(this.activity.context, message, true);
                    // The dialog is dismissed before finish() so that it is not left showing over
                    // the finishing activity.
                    this.dialog.dismiss();
                    this.activity.finish();
                } else if (!TextUtils.isEmpty(status)) {
                    HintToast.showToast(this.activity.context, message, false);
                }
            } catch (JSONException e) {
                Logger.d("MajorQuizActivity", "专业提问房间退出房间JSON解析错误" + e.toString());
            }
        } else {
            ToastUtil.showEmptyResult(this.activity.context);
        }
    }

    @Override // cn.galnerel.happyhelp.net2.BaseResponseHandler
    public void failure(Throwable error, String responseStr) {
        ToastUtil.showRequestFailed(this.activity.context);
    }
}
