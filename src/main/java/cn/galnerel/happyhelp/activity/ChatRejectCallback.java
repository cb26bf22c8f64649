/*
 * Processes the server reply after the chat screen asks to toggle rejection of the peer account. A
 * readable reply with an info object sets shieldStatus from is_reject. It then adds or removes the
 * peer in HomeFragment's comma-separated rejected list, writes the opposite flag to the private
 * chat list row and to PersonalInfoActivity, and broadcasts refreshAttentionListPage. A status of
 * 1 then posts message code 33 with arg1 1 to ChatActivity's static dispatcher. Any other status
 * shows the server's message.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.fragment.HomeFragment;
import cn.galnerel.happyhelp.handler.MessageEnvelope;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to toggling rejection of the peer account. It updates the shared rejected
 * accounts, the chat list entry, PersonalInfoActivity and the chat screen.
 */
class ChatRejectCallback extends BaseResponseHandler {
    final ChatActivity activity;

    ChatRejectCallback(ChatActivity activity, Context mContext, boolean isShowDialog) {
        super(mContext, isShowDialog);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    /**
     * Wrapping both sides in commas makes this match whole entries only. For the list "12,345",
     * account "34" compares ",12,345," against ",34," and is not found, while "345" is found. An
     * empty leading entry, as in ",7", still matches "7".
     */
    private static boolean containsAccount(String list, String account) {
        return ("," + list + ",").contains("," + account + ",");
    }

    /**
     * Each whole ",account," entry is replaced by one comma, and the replace repeats because
     * adjacent duplicates share a comma that one pass skips. For the list "7,7,8" and account "7",
     * ",7,7,8," becomes ",7,8,", then ",8,", and stripping the outer commas gives "8".
     */
    private static String removeAccount(String list, String account) {
        String wrapped = "," + list + ",";
        String token = "," + account + ",";
        while (wrapped.contains(token)) {
            wrapped = wrapped.replace(token, ",");
        }
        // Removing the only entry turns ",7," into ",", and the length check returns the empty
        // string for that case instead of calling substring(1, 0). Otherwise the two commas added
        // above are cut off.
        return wrapped.length() <= 1 ? "" : wrapped.substring(1, wrapped.length() - 1);
    }

    @Override
    public void success( String content) {
        Logger.info( "ChatActivity", "==>>" + content);
        if (TextUtils.isEmpty( content)) {
            ToastUtil.showDataError( this.activity.context);
        } else {
            String status = "";
            String message = "";
            try {
                JSONObject jsonObject = new JSONObject( content);
                status = jsonObject.getString("status");
                message = jsonObject.getString("message");
                // Cleared before info is read, so a reply without info leaves shieldStatus empty
                // rather than keeping the earlier value.
                activity.shieldStatus = "";
                if (jsonObject.has("info")) {
                    JSONObject infoData = jsonObject.getJSONObject("info");
                    ChatActivity chatActivity = activity;
                    chatActivity.shieldStatus = infoData.getString("is_reject");
                    // keep the comma-separated list of rejected accounts in sync
                    if ("1".equals(this.activity.shieldStatus)) {
                        if (!containsAccount( HomeFragment.rejectedAccounts, this.activity.peerAccount)) {
                            // Appends with a leading comma, so an empty list becomes ",account".
                            // containsAccount and removeAccount both accept that empty first
                            // entry; removing 7 from ",7" yields "".
                            HomeFragment.rejectedAccounts = HomeFragment.rejectedAccounts + "," + this.activity.peerAccount;
                        }
                    } else if ("2".equals( this.activity.shieldStatus) && containsAccount( HomeFragment.rejectedAccounts, this.activity.peerAccount)) {
                        HomeFragment.rejectedAccounts = removeAccount( HomeFragment.rejectedAccounts, this.activity.peerAccount);
                    }
                    // is_reject 2 writes flag 1. Every other value, including 1 or anything
                    // unexpected, writes flag 2, so these flags are the inverse of is_reject.
                    if ("2".equals( this.activity.shieldStatus)) {
                        DBUtil.updatePrivateChatList( this.activity.context, this.activity.peerAccount, "1");
                        PersonalInfoActivity.rejectStatus = "1";
                    } else {
                        PersonalInfoActivity.rejectStatus = "2";
                        DBUtil.updatePrivateChatList( this.activity.context, this.activity.peerAccount, "2");
                    }
                    // Sent only when info was present, and through the app-local broadcast
                    // manager, so only receivers in this process registered for that action get
                    // it.
                    Intent intent = new Intent( "refreshAttentionListPage");
                    LocalBroadcastManager.getInstance( this.activity.context).sendBroadcast(intent);
                }
            } catch (JSONException e) {
                // If getString for status throws, status and message both stay empty, so the else
                // branch below shows an empty toast.
                e.printStackTrace();
            }
            // This check sits outside the try, so status 1 posts the refresh message even when
            // info is missing or could not be read.
            if ("1".equals( status)) {
                if ("personalInfo".equals( this.activity.comFrom)) {
                    PersonalInfoActivity.rejectChanged = true;
                }
                // The envelope is built first. When the static dispatcher is null, nothing is sent
                // and the screen gets no code 33 message.
                MessageEnvelope messageContainer = new MessageEnvelope(33);
                if (ChatActivity.messageDispatcher != null) {
                    Message msg = ChatActivity.messageDispatcher.obtainMessage();
                    messageContainer.setArg1(1);
                    msg.obj = messageContainer;
                    ChatActivity.messageDispatcher.sendMessage(msg);
                }
            } else {
                CustomToast.show( this.activity.context, message, false);
            }
        }
    }

    @Override
    public void failure(Throwable error, String content) {
        // The toast depends only on current connectivity, not on the error: request failed when a
        // network is available, no network otherwise.
        Logger.error( "ChatActivity", error.getMessage());
        if (NetworkUtil.isNetworkAvailable( this.activity.context)) {
            ToastUtil.showRequestFailed( this.activity.context);
        } else {
            ToastUtil.showNoNetwork( this.activity.context);
        }
    }
}
