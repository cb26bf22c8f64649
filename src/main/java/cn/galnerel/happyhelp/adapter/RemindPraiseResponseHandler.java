/*
 * Processes the server reply to a praise request. On status "1" it records an analytics event,
 * stores any returned is_good on the praised item, raises its count by one and redraws the list;
 * any other status only toasts the server message. Parse errors are logged, and empty replies and
 * request failures show an error notice.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.ErrorNotifier;
import com.fct.android.util.Logger;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

class RemindPraiseResponseHandler extends BaseResponseHandler
{
	final RemindAdapter adapter;
	private final int position;

	RemindPraiseResponseHandler(RemindAdapter remindAdapter, Context context, boolean showWaitDialog, int i)
	{
		super(context, showWaitDialog);
		adapter = remindAdapter;
		position = i;
	}

	@Override
	public void success(String result)
	{
		Logger.info("RemindAdapter", result);
		// An empty body is reported through ErrorNotifier instead of being parsed.
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				// Both status and message are required: getString throws JSONException if either
				// is missing, and that is only logged, so no toast appears.
				String status = jsonObject.getString("status");
				String message = jsonObject.getString("message");
				if ("1".equals(status)) {
					MobclickAgent.onEvent(adapter.context, "S_REMIND_PRAISE");
					EventTimer.startEvent(adapter.context, "S_REMIND_PRAISE");
					// The item changes only when info carries is_good; otherwise the list is still
					// redrawn and the message shown.
					if (jsonObject.has("info")) {
						JSONObject info = jsonObject.getJSONObject("info");
						if (info.has("is_good")) {
							String is_good = info.getString("is_good");
							// The item is found by the position captured at click time.
							CommonListBean bean = adapter.getItem(position);
							bean.setIs_good(is_good);
							String praiseStr = bean.getPraiseNum();
							// An empty count is left unchanged; otherwise it must parse as an
							// integer, e.g. "12" becomes "13", and a NumberFormatException is not
							// caught here.
							if (!TextUtils.isEmpty(praiseStr)) {
								int praiseInt = Integer.parseInt(praiseStr);
								praiseInt++;
								bean.setPraiseNum((new StringBuilder(String.valueOf(praiseInt))).toString());
							}
						}
					}

					adapter.notifyDataSetChanged();
					ToastUtil.showToast(adapter.context, message, true);
				} else {
					ToastUtil.showToast(adapter.context, message, false);
				}
			} catch (JSONException e) {
				Logger.error("RemindAdapter", "\u70ED\u5FC3\u63D0\u9192\u70B9\u8D5Ejson\u89E3\u6790\u9519\u8BEF" + e.toString());
			}
		} else {
			ErrorNotifier.showEmptyResult(adapter.context);
		}
	}

	@Override
	public void failure(Throwable throwable, String result)
	{
		// Without a network the user sees a no-network notice, otherwise a generic request-failed
		// one; the result text is not examined.
		if (!NetworkUtil.isNetworkAvailable(adapter.context))
			ErrorNotifier.showNoNetwork(adapter.context);
		else
		{
			ErrorNotifier.showRequestFailed(adapter.context);
		}
	}
}
