/*
 * Reports the progress and result of the fragment's question submission through a TaskCallback.
 * onStart sets the fragment's uploading flag and onFinish clears it. Each of the three callbacks
 * posts a MessageEnvelope built with 40 to QuizActivity's static quizData handler, with arg1
 * telling the activity which progress or result state applies. onSuccess parses the server JSON,
 * copies fields from its info object onto the fragment, and logs a per-page analytics event when
 * status is "1".
 */
package cn.galnerel.happyhelp.fragment;

import android.os.Message;

import cn.galnerel.happyhelp.activity.QuizActivity;
import cn.galnerel.happyhelp.callback.TaskCallback;
import cn.galnerel.happyhelp.handler.MessageEnvelope;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.JsonUtils;

import com.fct.android.util.Logger;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

class AskNearResultCallback implements TaskCallback {

    final AskNearFragment fragment;

    AskNearResultCallback(AskNearFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        try {
            // 表示正在提交中
            this.fragment.uploading = true;

            // quizData is static and may be null; the message is then skipped, but the uploading
            // flag above is still set.
            if (null != QuizActivity.quizData) {
                // obtainMessage() returns a pooled Message already targeted at this handler, so
                // sendMessage delivers it on the handler's thread.
                Message message = QuizActivity.quizData.obtainMessage();
                MessageEnvelope envelope = new MessageEnvelope(40);
                // arg1=1启动进度条
                envelope.setArg1(1);
                message.obj = envelope;
                QuizActivity.quizData.sendMessage(message);
            }
        } catch (Exception e) {
            Logger.error("AskNearWithBgFragment", "launchProgress()出错：" + e.getMessage());
        }
    }

    @Override
    public void onSuccess(String json) {
        Logger.info("AskNearWithBgFragment", json);
        try {
            JSONObject jsonStr = new JSONObject(json);
            // getString throws if status or message is missing, which jumps to the catch and
            // leaves every fragment field below unchanged.
            String status = jsonStr.getString("status");
            String message = jsonStr.getString("message");
            // tempTitle, tempContent and dynamicId are assigned before status is checked, so
            // failure responses overwrite them too.
            JSONObject obj = JsonUtils.optJSONObject(jsonStr, "info");
            this.fragment.tempTitle = JsonUtils.optString(obj, "newthird");
            this.fragment.tempContent = JsonUtils.optString(obj, "hhpb");
            this.fragment.dynamicId = JsonUtils.optString(obj, "id");
            // draftText receives the server message on both the success and the failure path.
            if ("1".equals(status)) {
                this.fragment.draftText = message;
                if (null != QuizActivity.quizData) {
                    Message msg = QuizActivity.quizData.obtainMessage();
                    MessageEnvelope envelope = new MessageEnvelope(40);
                    // arg1=3成功
                    envelope.setArg1(3);
                    msg.obj = envelope;
                    QuizActivity.quizData.sendMessage(msg);
                }
                // 友盟统计
                String pageType = this.fragment.quizActivity.getPageType();
                if ("instantAsk".equals(pageType)) {
                    MobclickAgent.onEvent(this.fragment.context, "E_NEAR_QUESTION");
                    EventTimer.startEvent(this.fragment.context, "E_NEAR_QUESTION");
                } else if ("findParenerActivity".equals(pageType)) {
                    MobclickAgent.onEvent(this.fragment.context, "F_NEAR_QUESTION");
                    EventTimer.startEvent(this.fragment.context, "F_NEAR_QUESTION");
                } else if ("lostAskActivity".equals(pageType)) {
                    MobclickAgent.onEvent(this.fragment.context, "G_NEAR_QUESTION");
                    EventTimer.startEvent(this.fragment.context, "G_NEAR_QUESTION");
                } else if ("findLoserActivity".equals(pageType)) {
                    MobclickAgent.onEvent(this.fragment.context, "I_NEAR_QUESTION");
                    EventTimer.startEvent(this.fragment.context, "I_NEAR_QUESTION");
                }
            } else {
                this.fragment.draftText = message;
                if (null != QuizActivity.quizData) {
                    Message msg = QuizActivity.quizData.obtainMessage();
                    MessageEnvelope envelope = new MessageEnvelope(40);
                    // arg1=4失败
                    envelope.setArg1(4);
                    msg.obj = envelope;
                    QuizActivity.quizData.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            Logger.error("AskNearWithBgFragment", "数据错误：" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The uploading flag is cleared even when quizData is null and no close message can be sent.
     */
    @Override
    public void onFinish() {
        try {
            //表示提交完成
            this.fragment.uploading = false;

            if (null != QuizActivity.quizData) {
                Message message = QuizActivity.quizData.obtainMessage();
                MessageEnvelope envelope = new MessageEnvelope(40);
                // arg1=2关闭进度条
                envelope.setArg1(2);
                message.obj = envelope;
                QuizActivity.quizData.sendMessage(message);
            }

        } catch (Exception e) {
            Logger.error("AskNearWithBgFragment", "cancelProgress()出错：" + e.getMessage());
        }
    }
}
