/*
 * Guards the send button before submitDynamic: a send already in progress is refused, and so is an
 * empty dynamic.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.ToastUtil;

/**
 * Rejects a send while uploading or when text, pictures and audio are all empty;
 * otherwise submits the dynamic.
 */
class PublishDynamicSubmitClickListener implements View.OnClickListener {

    final PublishDynamicActivity activity;

    PublishDynamicSubmitClickListener(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.uploading) {
            ToastUtil.showToast(activity.context, "正在努力发送中...", false);
            return;
        }
        // A dynamic counts as empty only when the text box is blank, the shared MediaCache.paths
        // holds no picture and no audio is attached; any one of them allows the send.
        if (TextUtils.isEmpty(activity.contentEdit.getText().toString())
                && (MediaCache.paths.size() == 0 || MediaCache.paths == null)
                && activity.audioBean == null) {
            ToastUtil.showToast(activity.context, "动态消息不能为空", false);
            return;
        }
        activity.submitDynamic();
    }
}
