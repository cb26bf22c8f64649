/*
 * Moves work from the upload path onto the looper of the thread that built the adapter. It does
 * this by switching on message codes that UploadCallback and other callers post to the adapter's
 * handler. The codes show or dismiss the loading dialog, resend an uploaded image, or show a
 * failure toast. Code 14 needs the ChatMessage in msg.obj.
 */
package cn.galnerel.happyhelp.adapter;

import android.os.Handler;
import android.os.Message;

import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.ToastUtil;

class ChatHandler extends Handler {
    final MajorRoomChatAdapter adapter;

    ChatHandler(MajorRoomChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes that are not listed here are ignored without any effect.
        switch (msg.what) {
        case 12:
            if (adapter.loadingDialog != null) {
                adapter.loadingDialog.show();
            }
            break;
        case 13:
            if (adapter.loadingDialog != null && adapter.loadingDialog.isShowing()) {
                adapter.loadingDialog.dismiss();
            }
            break;
        case 14:
            // The upload state and media counters are reset before the resend, so that a new
            // upload can start from zero.
            adapter.prefs.setUploadState(0);
            MediaCache.resetCounters();
            ChatMessage obj = (ChatMessage) msg.obj;
            adapter.resendMessage(obj);
            break;
        case 15:
            ToastUtil.showToast(adapter.context, "发送失败", false);
            break;
        case 17:
            com.fct.android.util.ToastUtil.showError(adapter.context);
            break;
        }
    }
}
