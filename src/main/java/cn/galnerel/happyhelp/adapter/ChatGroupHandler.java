/*
 * Acts on ChatGroupAdapter by message code on the Looper it was created on: 12 shows the loading
 * dialog, 13 dismisses it if it is showing, 14 sets the prefs send state to 0 and resends msg.obj,
 * 15 shows a failure toast, and 17 cancels the current toast. Any other code is ignored.
 */
package cn.galnerel.happyhelp.adapter;

import android.os.Handler;
import android.os.Message;

import cn.galnerel.happyhelp.bean.ChatGroupMessage;
import cn.galnerel.happyhelp.view.ToastUtil;

class ChatGroupHandler extends Handler {
    final ChatGroupAdapter adapter;

    ChatGroupHandler(ChatGroupAdapter in_adapter) {
        adapter = in_adapter;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 12:
                if (adapter.loadingDialog != null) {
                    adapter.loadingDialog.show();
                }
                break;
            case 13:
                if (adapter.loadingDialog != null
                        && adapter.loadingDialog.isShowing())
                    adapter.loadingDialog.dismiss();
                break;
            case 14:

                adapter.prefs.setSendState(0);
                // msg.obj must be a ChatGroupMessage; anything else throws ClassCastException
                // here.
                ChatGroupMessage message = (ChatGroupMessage) (msg.obj);
                adapter.sendPendingMessage(message);
                break;
            case 15:
                ToastUtil.showToast(adapter.context, "发送失败", false);
                break;
            case 17:
                com.fct.android.util.ToastUtil.cancelToast(adapter.context);
                break;
            default:
                break;
        }
    }
}
