/*
 * Handles the reply to saving room settings. On status 1 it shows the server message as a success
 * toast. It then returns the coin wheel's current index, the people count and the note flag as
 * string extras hhpb, people and is_note with RESULT_OK, and closes the screen. Other statuses
 * show the message and leave the screen open; network failures show a request-failed or no-network
 * toast.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class RoomSettingSaveCallback extends BaseResponseHandler {
    final RoomSettingActivity activity;

    RoomSettingSaveCallback(RoomSettingActivity activity, Context mContext, boolean isShowDialog) {
        super(mContext, isShowDialog);
        this.activity = activity;
    }

    @Override
    public void success( String content) {
        Logger.info( "RoomSettingActivity", content);
        if (TextUtils.isEmpty( content)) {
            ToastUtil.showDataError( this.activity.context);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject( content);
            String status = JsonUtils.optString(jsonObject, "status");
            String message = JsonUtils.optString(jsonObject, "message");
            if ("1".equals( status)) {
                CustomToast.show( this.activity.context, message, true);
                // hand the saved settings back to the caller
                Intent intent = new Intent();
                // String.valueOf of an int is never empty, so each of these three checks passes
                // and all three extras are set.
                if(!TextUtils.isEmpty(String.valueOf(this.activity.coinWheel.getCurrentItem()))) {
                    // hhpb carries the wheel's selected index as text; index 2 gives "2".
                    intent.putExtra("hhpb", String.valueOf(this.activity.coinWheel.getCurrentItem()));
                }

                if(!TextUtils.isEmpty(String.valueOf(this.activity.people))) {
                    intent.putExtra("people", String.valueOf(this.activity.people));
                }

                if(!TextUtils.isEmpty(String.valueOf(this.activity.noteFlag))) {
                    intent.putExtra("is_note", String.valueOf(this.activity.noteFlag));
                }

                // The result is set before finish so the calling screen receives these extras.
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.finish();
            } else {
                CustomToast.show( this.activity.context, message, false);
            }
        } catch ( JSONException e) {
            // A body that is not valid JSON is only printed, with no toast, and the screen stays
            // open.
            e.printStackTrace();
        }
    }

    @Override
    public void failure(Throwable error, String content) {
        Logger.error( "RoomSettingActivity", error.getMessage());
        if (NetworkUtil.isNetworkAvailable( this.activity.context)) {
            ToastUtil.showRequestFailed( this.activity.context);
        } else {
            ToastUtil.showNoNetwork( this.activity.context);
        }
    }
}
