/*
 * Handles the reward-list response. On status "1", it builds parallel lists of gold values and
 * display names from info.list, stores them on the fragment and preselects the first value. It
 * then opens the shared popup under the last touched view with pickerType set to reward. Other
 * statuses toast the server message, parse errors show a data-error toast, and request failures
 * show a request-failed toast.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Context;
import android.util.TypedValue;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.DimensionUtil;
import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class AskNearRewardCallback extends BaseResponseHandler {
	final AskNearFragment fragment;
	
	AskNearRewardCallback (AskNearFragment fragment, Context context,
			boolean progress) {
		super(context, progress);
		this.fragment = fragment;
	}

	@Override
	public void success(String msg) {
		Logger.info("AskNearWithBgFragment", msg);
		try {
			JSONObject json = new JSONObject(msg);
			String status = json.getString("status");
			if (!"1".equals(status)) {
				CustomToast.show(this.fragment.context,
						json.getString("message"), false);
			} else {
                	String pageType = this.fragment.quizActivity.getPageType();
                	// Both lists are rebuilt after a complete parse, so later taps reuse this response
                	// instead of fetching again.
                	ArrayList<String> items = new ArrayList<String>();
                	ArrayList<String> tags = new ArrayList<String>();
                	// On the findLoserActivity page, a free choice with value "0" is put first, so
                	// it becomes the default and every server entry shifts by one. For example,
                	// server entries A and B end up at positions 1 and 2.
                	if ("findLoserActivity".equals(pageType)) {
                		items.add("0");
                		tags.add("无偿");
                	}
					JSONObject obj = JsonUtils.optJSONObject(json, "info");
					JSONArray array = JsonUtils.optJSONArray(obj, "list");
					int len = array.length();

					for (int i = 0; i < len; i++) {
						// Each entry is re-parsed from its string form, and getString throws if
						// gold or name is missing. One bad entry therefore aborts the whole
						// response, and nothing is stored on the fragment.
						String itemStr = array.get(i).toString();
						JSONObject rewardItem = new JSONObject(itemStr);
						items.add(rewardItem
								.getString("gold"));
						tags.add(rewardItem
								.getString("name"));
					}
					
					//默认走第一个数据
                	this.fragment.hhpbValue = items.get(0);
                	this.fragment.pendingItems = items;
                	this.fragment.pendingTags = tags;
                	this.fragment.popupView.setItems(this.fragment.pendingTags);
    				// Width and anchor come from contentView, the view AskNearTouchListener stored
    				// before requesting the list, because the response arrives after the tap.
    				this.fragment.popupView
    						.setWidth(this.fragment.contentView.getWidth());
    				this.fragment.popupView
    						.setHeight((int) DimensionUtil.applyDimension(
    										TypedValue.COMPLEX_UNIT_DIP,
    										200,
    										this.fragment.context));
    				this.fragment.popupView.show(this.fragment.contentView,
    						null, null);
    				this.fragment.pickerType = "reward";
    				
    				if ("instantAsk".equals(pageType)) {
                		MobclickAgent.onEvent(this.fragment.context, "E_NEAR_REWARD");
                		EventTimer.startEvent(this.fragment.context, "E_NEAR_REWARD");
                	} else if ("findParenerActivity".equals(pageType)) {
                		MobclickAgent.onEvent(this.fragment.context, "F_NERA_REWARD");
                		EventTimer.startEvent(this.fragment.context, "F_NERA_REWARD");
                	} else if ("lostAskActivity".equals(pageType)) {
                		MobclickAgent.onEvent(this.fragment.context, "G_NEAR_REWARD");
                		EventTimer.startEvent(this.fragment.context, "G_NEAR_REWARD");
                	} else if ("findLoserActivity".equals(pageType)) {
                		MobclickAgent.onEvent(this.fragment.context, "I_NEAR_REWARD");
                		EventTimer.startEvent(this.fragment.context, "I_NEAR_REWARD");
                	}
				}
		} catch (Exception e) {
			Logger.error("AskNearWithBgFragment", "数据错误" + e.getMessage());
			ToastUtil.showDataError(this.fragment.context);
		}
	}

	@Override
	public void failure(Throwable e, String msg) {
			// A failed request only toasts; the pending lists are left untouched and no popup
			// opens.
			ToastUtil.showRequestFailed(this.fragment.context);
	}
}
