/*
 * Turns the server's reply to a claim or ignore request into UI changes for one message-box row.
 * success parses the JSON into a BaseDataBean and, on status "1", reacts by message type: group
 * join, received help, or share reward. For every type except "5" it then removes the row and, if
 * the list is now empty, posts a delayed message to NewsBoxActivity's queue. Type "5" instead
 * opens a dialog whose buttons hand off to ShareDismissListener or ShareCancelListener.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.activity.NewsBoxActivity;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.handler.MessageEnvelope;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

    class ReceiveResponseHandler extends BaseResponseHandler {

        /**
         * Values captured at request time: the type and choice as sent, the row's gold label, its
         * index in adapter.items and the message id.
         */
        private final NewsBoxAdapter adapter;
        private final String type;
        private final String isOk;
        private final TextView view;
        private final int position;
        private final String dynamicId;

        ReceiveResponseHandler(NewsBoxAdapter adapter, Context context, boolean showLoading, String type, String isOk, TextView view, int position, String dynamicId) {
            super(context, showLoading);
            this.adapter = adapter;
            this.type = type;
            this.isOk = isOk;
            this.view = view;
            this.position = position;
            this.dynamicId = dynamicId;
        }

        @Override
        public void success(String message) {
            Logger.info("NewsBoxListAdapter", message);
            // A null or empty body counts as a data error, the same as unparsable JSON.
            if (!TextUtils.isEmpty(message)) {
                BaseDataBean<?> baseBean = null;
                try {
                    Gson gson = new Gson();
                    // This local Type exists only inside the try block, so after it the name type
                    // again means the message-type field.
                    java.lang.reflect.Type type = new ReceiveTypeToken().getType();
                    baseBean = gson.fromJson(message, type);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (baseBean == null) {
                    ToastUtil.showDataError(adapter.context);
                } else {
                    if ("1".equals(baseBean.getStatus())) {
                        // The type string must be numeric or parseInt throws. Types other than 1,
                        // 2 and 5 only get the removal below.
                        switch (Integer.parseInt(type)) {
                            case 1:// 入群
                                // 入群奖励
                                if ("0".equals(isOk))// 忽略
                                    CustomToast.showColoredToast(adapter.context, "已忽略!",
                                            false, 0);

                                else {
                                    // Accepting reveals the gold label and plays the raise
                                    // animation on it before the row is removed.
                                    view.setVisibility(View.VISIBLE);
                                    Animation animation = AnimationUtils
                                            .loadAnimation(adapter.context, R.anim.hh_raise);
                                    view.startAnimation(animation);
                                    CustomToast.showColoredToast(adapter.context, "已成功加入群!",
                                            true, 0);
                                }
                                break;
                            case 2:// 收帮助
                                // Works like type 1, plus an analytics event and the coin sound
                                // from slot 1 played once. Example: type "2" with isOk "1" shows
                                // and animates the label, toasts, logs HOME_GETCOIN, plays the
                                // sound, then removes the row.
                                if ("0".equals(isOk)) {
                                    // 忽略
                                    CustomToast.showToast(adapter.context, "已忽略！", false);
                                } else {
                                    view.setVisibility(View.VISIBLE);
                                    Animation animation = AnimationUtils
                                            .loadAnimation(adapter.context, R.anim.hh_raise);
                                    view.startAnimation(animation);
                                    CustomToast.showColoredToast(adapter.context, "成功领取乐助币!",
                                            true, 0);
                                    MobclickAgent.onEvent(
                                            adapter.context, "HOME_GETCOIN");
                                    EventTimer.startEvent(
                                            adapter.context, "HOME_GETCOIN");
                                    adapter.playCoinSound(1, 0);
                                }
                                break;

                            case 5:// 乐助链接获取乐助币
                                // Type 5 is answered with a dialog and the row stays for now. The
                                // left button removes it, and the right button opens sharing with
                                // the message id.
                                final CustomDialog customDialog = new CustomDialog(
                                        adapter.context);
                                customDialog.setTitle("分享到其他平台奖励15个乐助币哦");
                                customDialog.setInputVisible(false);
                                customDialog.setLeftButtonText(R.string.hh_cancel);
                                customDialog
                                        .setLeftButtonIcon(R.drawable.hh_cancel_icon);
                                customDialog.setRightButtonText(R.string.hh_share);
                                customDialog
                                        .setRightButtonIcon(R.drawable.hh_ok_icon);
                                // 点击取消按钮监听
                                customDialog
                                        .setLeftButtonListener(new ShareDismissListener(adapter, customDialog, position));

                                customDialog
                                        .setRightButtonListener(new ShareCancelListener(adapter, customDialog, dynamicId));

                                customDialog.show();
                                break;
                            default:
                                break;
                        }

                        // For an emptied list, message 42 is sent after 300 ms, and only when the
                        // activity's queue exists.
                        if (!"5".equals(type)) {
                            adapter.items.remove(position);
                            adapter.notifyDataSetChanged();
                            if (adapter.items.isEmpty() && NewsBoxActivity.requestQueue != null) {
                                Message message1 = NewsBoxActivity.requestQueue
                                        .obtainMessage();
                                message1.obj = new MessageEnvelope(42);
                                NewsBoxActivity.requestQueue.sendMessageDelayed(
                                        message1, 300L);
                            }
                        }
                    } else {
                        // Any status other than "1" shows the server's own message and keeps the
                        // row.
                        CustomToast.showToast(adapter.context, baseBean.getMessage(), false);
                    }
                }

            } else {
                ToastUtil.showDataError(adapter.context);
            }
        }

        @Override
        public void failure(Throwable error, String content) {
            // With no network the no-network toast appears, and any other failure gives the
            // generic request-failed toast.
            Logger.error("NewsBoxListAdapter", error.getMessage());
            if (!NetworkUtil.isNetworkAvailable(adapter.context)) {
                ToastUtil.showNoNetwork(adapter.context);
            } else {
                ToastUtil.showRequestFailed(adapter.context);
            }
        }
    }
