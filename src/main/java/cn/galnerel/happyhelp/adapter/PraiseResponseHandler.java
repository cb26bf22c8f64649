/*
 * Handles the server reply to a praise request sent by LostAskAdapter.praiseRoom. The JSON body's
 * status and message decide the outcome: status 1 logs analytics events, shows the message as a
 * success toast, sets the item at the stored position to is_good 1 and refreshes the list so its
 * praise button renders praised; any other status shows the message as a failure toast.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.NetworkTip;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

class PraiseResponseHandler extends BaseResponseHandler {
    private final int position;
    final LostAskAdapter adapter;
    PraiseResponseHandler(LostAskAdapter adapter,Context context, boolean showDialog, int position) {
        super(context, showDialog);
        this.adapter=adapter;
        this.position = position;
    }

    @Override
    public void success(String content) {
        Logger.debug("LostAskAdapter", content);
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject result = new JSONObject(content);
                // getString throws when a key is missing, which lands in the catch and is only
                // logged.
                String status = result.getString("status");
                String message = result.getString("message");
                if (!TextUtils.isEmpty(status) && status.equals("1")) {
                    MobclickAgent.onEvent(adapter.context, "I_FIND_LOSER_PRAISE");
					EventTimer.startEvent(adapter.context,
							"I_FIND_LOSER_PRAISE");
                    ToastUtil.showToast(adapter.context, message, true);
                    adapter.getItem(position).setIs_good("1");
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(adapter.context, message, false);
                }
            } catch (JSONException e) {
                Logger.error("LostAskAdapter", "专业房间点赞json解析错误" + e.toString());
            }
        } else {
            // An empty body counts as no data rather than as a failure.
            NetworkTip.showNoData(adapter.context);
        }

    }

    @Override
    public void failure(Throwable error, String content) {
        NetworkTip.showFailure(adapter.context);
    }
}
