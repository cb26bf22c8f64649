/*
 * Handles the HTTP reply to a follow request for one recommended friend. On status "1" it shows
 * the server message, removes the row at the captured position, refreshes the list, and calls the
 * empty listener once no rows remain. Any other status only shows the server message. An empty
 * reply and a transport failure show generic prompts, and a failure is split on whether a network
 * is available.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.PromptUtil;

import org.json.JSONException;
import org.json.JSONObject;

class FollowResponseHandler extends BaseResponseHandler {
    final RecommendFriAdapter adapter;
    private final int position;

    FollowResponseHandler(RecommendFriAdapter recommendFriAdapter, Context context, boolean showError, int position2) {
        super(context, showError);
        adapter = recommendFriAdapter;
        position = position2;
    }

    @Override
    public void success(String content) {
        Logger.debug("RecommendFriAdapter", content);
        if (!TextUtils.isEmpty(content)) {
            JSONObject jsonObject;

            try {
                jsonObject = new JSONObject(content);
                String status = JsonUtils.getString(jsonObject, "status");
                String message = JsonUtils.getString(jsonObject, "message");
                // JsonUtils.getString supplies the status; only the exact string "1" counts as
                // success.
                if (status.equals("1")) {
                    ToastUtil.showToast(adapter.context,
                            message, true);
                    adapter.removeItem(position);
                    adapter.notifyDataSetChanged();
                    // The listener is called only when this removal leaves the list empty. It must
                    // already have been set through setEmptyListener on the adapter.
                    if (adapter.getItems().isEmpty())
                        adapter.listener.onListEmpty();
                } else {
                    ToastUtil.showToast(adapter.context,
                            message, false);
                }
            } catch (JSONException e1) {
                // A reply that is not valid JSON is only printed; the user sees no prompt.
                e1.printStackTrace();
            }
        } else {
            PromptUtil.showEmptyResponse(adapter.context);
        }
    }


    @Override
    public void failure(Throwable t, String content) {
        Logger.error("RecommendFriAdapter", t.getMessage());
        // Failures show a no-network prompt when the device has no connection, and a generic
        // request-failed prompt otherwise.
        if (!NetworkUtil.isNetworkAvailable(adapter.context)) {
            PromptUtil.showNoNetwork(adapter.context);
        } else {
            PromptUtil.showRequestFailed(adapter.context);
        }
    }
}
