/*
 * Handles the server reply to a request made from SolveProInfoActivity. The body is read as a JSON
 * object. When "status" is "1", CreateMajorRoomActivity opens with the activity's cachedText as
 * the "roomTag" extra. The long-click listeners on the two major buttons set that value to "1" or
 * "2". Any other status shows the server's "message" in a toast. Empty bodies, non-JSON bodies and
 * transport failures each end in a toast.
 */
package cn.galnerel.happyhelp.activity;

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

class CreateMajorRoomCallback extends BaseResponseHandler {
    final SolveProInfoActivity activity;

    CreateMajorRoomCallback(SolveProInfoActivity activity, Context context, boolean cancelable) {
        super(context, cancelable);
        this.activity = activity;
    }

    @Override
    public void success(String response) {
        Logger.info("SolveProInfoActivity", response);
        // A null or empty body counts as a data error, the same as an unparsable one.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject job = new JSONObject(response);
                String status = JsonUtils.optString(job, "status");
                String message = JsonUtils.optString(job, "message");
                if ("1".equals(status)) {
                    // Only cachedText values "1" and "2" open the room screen. Any other value
                    // leaves the current screen unchanged.
                    if (activity.cachedText.equals("1")) {
                        Intent intent = new Intent(activity.context, CreateMajorRoomActivity.class);
                        intent.putExtra("roomTag", activity.cachedText);
                        activity.startActivity(intent);
                    } else if (activity.cachedText.equals("2")) {
                        Intent intent = new Intent(activity.context, CreateMajorRoomActivity.class);
                        intent.putExtra("roomTag", activity.cachedText);
                        activity.startActivity(intent);
                    }
                } else {
                    CustomToast.show(activity.context, message, false);
                }
            } catch (JSONException e) {
                // A body that is not a JSON object is logged and reported as a data error.
                e.printStackTrace();
                ToastUtil.showDataError(activity.context);
            }
        } else {
            ToastUtil.showDataError(activity.context);
        }
    }

    @Override
    public void failure(Throwable e, String response) {
        Logger.error("SolveProInfoActivity", e.getMessage());
        // Failures are split by connectivity. With no network the user sees a no-network toast.
        // Otherwise a generic request-failed toast is shown.
        if (!NetworkUtil.isNetworkConnected(activity.context)) {
            ToastUtil.showNoNetwork(activity.context);
        } else {
            ToastUtil.showRequestFailed(activity.context);
        }
    }
}
