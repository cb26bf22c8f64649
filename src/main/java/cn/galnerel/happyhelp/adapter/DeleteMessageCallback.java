/*
 * Handles the server's reply to a request to delete a sale-item message. If the status is "1", it
 * removes the row with the matching id from the adapter and shows the server's message as a
 * success toast; any other reply shows that message as a failure toast. A network error shows
 * either a request-failed toast or a no-network toast, depending on connectivity. Every toast uses
 * the adapter's context.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.SaleMessageItemBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ResultToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteMessageCallback extends BaseResponseHandler {
    /**
     * This is the id that was sent in the delete request; it is used to find the row to remove
     * once the server confirms.
     */
    private final String messageId;
    final SaleItemMessageAdapter adapter;

    DeleteMessageCallback(SaleItemMessageAdapter saleItemMessageAdapter, Context context, boolean isShowDialog, String messageId) {
        super(context, isShowDialog);
        this.adapter = saleItemMessageAdapter;
        this.messageId = messageId;
    }

    @Override
    public void success(String responseString) {
        Logger.info("SaleItemMessageAdapter", responseString);
        if (TextUtils.isEmpty(responseString)) {
            ToastUtil.showDataError(this.adapter.context);
            return;
        }
        try {
            JSONObject object = new JSONObject(responseString);
            String status = JsonUtils.optString(object, "status");
            String message = JsonUtils.optString(object, "message");
            // Only the status "1" counts as success; any other value, including a missing status,
            // shows the message as a failure toast.
            if ("1".equals(status)) {
                int count = this.adapter.getCount();
                // This is a linear search by id that stops at the first match. If ids repeat, only
                // the earliest row is removed. If no row matches, nothing is removed but the
                // success toast still shows.
                for (int i = 0; i < count; i++) {
                    SaleMessageItemBean item = this.adapter.getItem(i);
                    if (this.messageId.equals(item.getId())) {
                        this.adapter.removeItem(i);
                        break;
                    }
                }
                ResultToast.show(this.adapter.context, message, true);
                return;
            }
            ResultToast.show(this.adapter.context, message, false);
        } catch (JSONException e) {
            ToastUtil.showDataError(this.adapter.context);
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void failure(Throwable error, String content) {
        Logger.debug("SaleItemMessageAdapter", error.getMessage());
        // The toast is chosen from the current connectivity, not from the error that was passed
        // in.
        if (NetworkUtil.isNetworkAvailable(this.adapter.context)) {
            ToastUtil.showRequestFailed(this.adapter.context);
        } else {
            ToastUtil.showNoNetwork(this.adapter.context);
        }
    }
}
