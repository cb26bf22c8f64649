/*
 * Applies the server reply to a profile upload from PersonalCenterActivity, which can carry a new
 * nickname and new avatar and background URLs. Status "1" stores the returned images and the
 * edited nickname in settings, locks the nickname field again, reports RESULT_OK and records one
 * analytics event per changed item. Any other status, and any transport failure, restores the
 * field to the stored nickname and locks it; a malformed reply is only logged.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;

class NameChangeCallback extends BaseResponseHandler {
    final PersonalCenterActivity activity;
    /**
     * Name sent with this upload; when it is empty or null, no rename event is recorded.
     */
    private final String newName;

    NameChangeCallback(PersonalCenterActivity activity, Context context, boolean isLoading, String newName) {
        super(context, isLoading);
        this.activity = activity;
        this.newName = newName;
    }

    @Override
    public void success(String responseStr) {
        Logger.info("PersonalCenterActivity", responseStr);
        if (!TextUtils.isEmpty(responseStr)) {
            try {
                JSONObject json = new JSONObject(responseStr);
                String status = JsonUtils.optString(json, "status");
                String message = JsonUtils.optString(json, "message");
                if ("1".equals(status)) {
                    // Clearing sTempValue means a later uploadProfile triggered through
                    // ActivityWeakHandler sends null instead of repeating this nickname, unless
                    // the nickname button stores a new value first.
                    PersonalCenterActivity.sTempValue = null;
                    if (json.has("info")) {
                        JSONObject info = JsonUtils.optJSONObject(json, "info");
                        String bgImage = JsonUtils.optString(info, "backimg");
                        String headImage = JsonUtils.optString(info, "headimg");
                        // The avatar is updated only when the reply carries a non-empty URL, while
                        // the background below is stored and displayed even when empty.
                        if (!TextUtils.isEmpty(headImage)) {
                            activity.settings.setHeadImg(headImage);
                            activity.avatarView.setImageUrl(headImage);
                        }
                        activity.settings.setBackImg(bgImage);
                        activity.imageLoader.displayImage(bgImage, new ImageViewAware(activity.bgImage), activity.displayOptions);
                    }
                    // The nickname saved is whatever the field shows now, not newName.
                    activity.settings.setNickName(activity.nickNameEdit.getText().toString());
                    activity.nickNameEdit.setFocusable(false);
                    activity.nickNameEdit.setEllipsize(TextUtils.TruncateAt.END);
                    activity.setResult(Activity.RESULT_OK);
                    ToastUtil.showToast(activity.context, message, true);

                    // 友盟统计
                    // 更改昵称
                    if (!TextUtils.isEmpty(newName)) {
                        MobclickAgent.onEvent(activity.context, "A_CHENGE_NAME");
                        EventTimer.startEvent(activity.context, "A_CHENGE_NAME");
                    }
                    // 更改头像
                    if (!TextUtils.isEmpty(activity.headImagePath)) {
                        MobclickAgent.onEvent(activity.context, "A_CHENGE_AVATAR");
                        EventTimer.startEvent(activity.context, "A_CHENGE_AVATAR");

                        activity.headImagePath = null;
                    }
                    // 更改背景
                    if (!TextUtils.isEmpty(activity.backImagePath)) {
                        MobclickAgent.onEvent(activity.context, "A_CHENGE_BACKGROUND");
                        EventTimer.startEvent(activity.context, "A_CHENGE_BACKGROUND");

                        activity.backImagePath = null;
                    }
                } else {
                    // The rejected edit is discarded by reloading the last nickname from settings,
                    // and the field is made non-focusable again so it leaves edit mode.
                    activity.nickNameEdit.setText(activity.settings.getNickName());
                    activity.nickNameEdit.setFocusable(false);
                    activity.nickNameEdit.setEllipsize(TextUtils.TruncateAt.END);
                    ToastUtil.showToast(activity.context, message, false);
                }
            } catch (JSONException e) {
                // On malformed JSON the nickname field keeps its current state and no toast
                // appears.
                e.printStackTrace();
            }
        } else {
            ToastHelper.showDataError(activity.context);
        }
    }

    @Override
    public void failure(Throwable error, String content) {
        // A failed upload rolls back the same way as a rejected reply before reporting, so the
        // unsaved name does not stay on screen.
        activity.nickNameEdit.setText(activity.settings.getNickName());
        activity.nickNameEdit.setFocusable(false);
        activity.nickNameEdit.setEllipsize(TextUtils.TruncateAt.END);
        Logger.warn("PersonalCenterActivity", error.getMessage());
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            ToastHelper.showNoNetwork(activity.context);
        } else {
            ToastHelper.showServerError(activity.context);
        }
    }
}
