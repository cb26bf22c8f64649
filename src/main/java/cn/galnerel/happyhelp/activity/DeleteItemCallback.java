/*
 * Handles the server reply to a delete request from SelfItemActivity. On status "1" it removes the
 * entry at currentPage from the shared items list. If the list is now empty it shows the
 * empty-state image and hides the detail views. Otherwise it refreshes the detail fields from the
 * first remaining item and rebinds the pager and dots. Other statuses show the server message as a
 * failure toast. Empty or unparseable bodies and request failures show generic toasts.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.bean.SelfItemBean;
import cn.galnerel.happyhelp.view.ToastUtil;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteItemCallback extends BaseResponseHandler {
    final SelfItemActivity activity;
    /**
     * Id of the deleted good; this class reads it only for the debug log line.
     */
    private final String   goodId;

    @Override
    public void success(String response) {
        Logger.info("SelfItemActivity", response);
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jobj = new JSONObject(response);
                String status = JsonUtils.optString(jobj, "status");
                String message = JsonUtils.optString(jobj, "message");
                if ("1".equals(status)) {
                    Logger.debug("SelfItemActivity", (new StringBuilder("列表size:")).append(activity.items.size()).append(
                            "goodID:").append(goodId).append("position:").append(activity.currentPage).toString());
                    ToastUtil.showToast(activity.context, message, true);
                    // Removes by index, and must run before the pager is re-bound, because
                    // getCount in the adapter reads items.size().
                    activity.items.remove(activity.currentPage);
                    if (activity.items.isEmpty()) {
                        activity.showImage(activity.noDataImage,true,cn.galnerel.happyhelp.R.drawable.myself_goods);
						activity.showLayout.setVisibility(View.GONE);
						activity.describeView.setVisibility(View.GONE);
						activity.leaveTimeView.setVisibility(View.GONE);
						activity.useButton.setVisibility(View.GONE);
						activity.titleLayout.setRightButtonVisible(false);
						activity.staleImage.setVisibility(View.GONE);
                    } else
					{
					    activity.auctionId = activity.items.get(0).getAuction_id();
					    activity.isDel = activity.items.get(0).getIsDel();
					    activity.describeView.setText(activity.items.get(0).getContent());
					    activity.leaveTimeView.setText(activity.items.get(0).getLeavetime());
					    activity.showLayout.setVisibility(View.VISIBLE);
						activity.showImage(activity.noDataImage, false,
									cn.galnerel.happyhelp.R.drawable.myself_goods);
					    // isDel "1" shows the title's right button and the stale marker, and "2"
					    // hides both. Any other value leaves them as they were.
					    if ("1".equals(activity.isDel))
						{
					        activity.titleLayout.setRightButtonVisible(true);
						    activity.staleImage.setVisibility(View.VISIBLE);
						} else
					    if ("2".equals(activity.isDel))
						{
					        activity.titleLayout.setRightButtonVisible(false);
						    activity.staleImage.setVisibility(View.GONE);
						}
						// Setting the adapter again makes the pager rebuild its pages from the
						// shortened list. Only then are the current page and the dot indicator
						// restored to currentPage.
						activity.viewPager.setAdapter(activity.pagerAdapter);
						activity.viewPager.setCurrentItem(activity.currentPage);
						activity.createDots(activity.currentPage);
                    }
                } else {
                    ToastUtil.showToast(activity.context, message, false);
                }
            } catch (JSONException e) {
                // new JSONObject throws on a body that is not JSON. That case is logged and
                // reported to the user as a data error.
                e.printStackTrace();
                ToastHelper.showDataError(activity.context);
            }
        } else {
            ToastHelper.showDataError(activity.context);
        }
    }

    @Override
    public void failure(Throwable throwable, String s) {
        Logger.debug("SelfItemActivity", throwable.getMessage());
        // Separates "no connectivity" from a failed request, so the user gets the matching toast.
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            ToastHelper.showNoNetwork(activity.context);
        } else {
            ToastHelper.showRequestFailed(activity.context);
        }
    }

    /**
     * The context and flag go to BaseResponseHandler; s is the good id used in logging.
     */
    DeleteItemCallback(SelfItemActivity selfItemActivity, Context context, boolean flag, String s) {
        super(context, flag);
        activity = selfItemActivity;
        goodId = s;
    }
}
