/*
 * Handles the server reply to a share request. When the status is 1 and a share value is present,
 * it forwards that value to the screen whose static handler matches the application's push token.
 * On any other status it shows the server message. It then sends a refresh message chosen by the
 * same push token, and finally clears the push token, user id and user token held by the
 * application object.
 */
package cn.galnerel.happyhelp.net2;

import android.content.Context;
import android.os.Message;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.activity.InputQuestionActivity;
import cn.galnerel.happyhelp.activity.MyLifeActivity;
import cn.galnerel.happyhelp.activity.NewsBoxActivity;
import cn.galnerel.happyhelp.activity.QuizActivity;
import cn.galnerel.happyhelp.handler.MessageEnvelope;
import cn.galnerel.happyhelp.fragment.FriendDynamicFragment;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.TipsUtil;

import org.json.JSONObject;

class ShareResponseHandler extends BaseResponseHandler {
    /**
     * This context is separate from the one given to the superclass for the loading dialog. It is
     * used for toasts, network checks and reaching the application object, so its application
     * context must be an HHApplication or the casts throw.
     */
    private final Context context;

    ShareResponseHandler(Context context, boolean showDialog, Context c) {
        super(context, showDialog);
        this.context = c;
    }

    @Override
    public void success(String response) {
        Logger.d("", response);
        String status = "";
        String msg = "";
        try {
            JSONObject json = new JSONObject(response);
            status = JsonUtils.optString(json, "status");
            msg = JsonUtils.optString(json, "message");
            // Only status "1" with an info object reaches the share route. Any other status, or a
            // missing info, shows the server message instead.
            if ("1".equals(status) && json.has("info")) {
                JSONObject info = JsonUtils.optJSONObject(json, "info");
                if (info.has("share")) {
                    String share = JsonUtils.optString(info, "share");

                    String pushToken = ((HHApplication) context
                            .getApplicationContext()).getPushToken();
                    String userId = ((HHApplication) context
                            .getApplicationContext()).getAppUserId();
                    // Forwarding happens only when the user id is exactly "0". The push token then
                    // picks the target, and each target gets envelope type 22 with arg1 1 and the
                    // share string as payload. A null static handler means nothing is sent.
                    if ("0".equals(userId)) {
                        if ("FriendDynamicFragment".equals(pushToken)) {
                            if (FriendDynamicFragment.dynamicEventRegistry != null) {
                                Message msg3 = FriendDynamicFragment.dynamicEventRegistry
                                        .obtainMessage();
                                MessageEnvelope envelope = new MessageEnvelope(22);
                                envelope.setArg1(1);
                                envelope.setPayload(share);
                                msg3.obj = envelope;
                                FriendDynamicFragment.dynamicEventRegistry
                                        .sendMessage(msg3);
                            }
                        } else if ("MyLifeActivity".equals(pushToken)) {
                            if (MyLifeActivity.requestQueue != null) {
                                if (MyLifeActivity.requestQueue != null) {
                                    Message msg4 = MyLifeActivity.requestQueue
                                            .obtainMessage();
                                    MessageEnvelope envelope = new MessageEnvelope(22);
                                    envelope.setArg1(1);
                                    envelope.setPayload(share);
                                    msg4.obj = envelope;
                                    MyLifeActivity.requestQueue
                                            .sendMessage(msg4);
                                }
                            }
                        }
                    }
                }
            } else {
                ToastUtil.showToast(context, msg, false);
            }

            // 根据当前页面发送通知
            if ("AskNearFragment"
                    .equals(((HHApplication) context.getApplicationContext())
                            .getPushToken())) {
                if (QuizActivity.quizData != null) {
                    Message msg3 = QuizActivity.quizData.obtainMessage();
                    MessageEnvelope envelope = new MessageEnvelope(40);
                    envelope.setArg1(5);
                    msg3.obj = envelope;
                    QuizActivity.quizData.sendMessage(msg3);
                }
            } else if ("InputQuestionActivity"
                    .equals(((HHApplication) context.getApplicationContext())
                            .getPushToken())) {
                if (InputQuestionActivity.eventHub != null) {
                    Message msg3 = InputQuestionActivity.eventHub
                            .obtainMessage();
                    MessageEnvelope envelope = new MessageEnvelope(40);
                    envelope.setArg1(5);
                    msg3.obj = envelope;
                    InputQuestionActivity.eventHub.sendMessage(msg3);
                }
            } else if ("NewsBoxFragment"
                    .equals(((HHApplication) context.getApplicationContext())
                            .getPushToken())) {
                if (NewsBoxActivity.requestQueue != null) {
                    Message msg5 = NewsBoxActivity.requestQueue.obtainMessage();
                    MessageEnvelope envelope = new MessageEnvelope(41);
                    envelope.setArg1(1);
                    msg5.obj = envelope;
                    NewsBoxActivity.requestQueue.sendMessage(msg5);
                }
            }

            ((HHApplication) context.getApplicationContext()).setPushToken("");
            ((HHApplication) context.getApplicationContext()).setUserId("");
            ((HHApplication) context.getApplicationContext()).setUserToken("");
        } catch (Exception e) {
            // Any exception, from parsing or from the casts, skips the clearing of the three
            // application fields and shows a data error instead.
            Logger.d("NetPublicMethod", e.getMessage());
            TipsUtil.showDataError(context);
        }
    }

    @Override
    public void failure(Throwable error, String content) {
        // Picks the tip by current connectivity, no network versus a failed request. It then
        // clears the user id and user token but leaves the push token as it was.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            TipsUtil.showNoNetwork(context);
        } else {
            TipsUtil.showRequestFailed(context);
        }

        ((HHApplication) context.getApplicationContext()).setUserId("");
        ((HHApplication) context.getApplicationContext()).setUserToken("");
    }
}
