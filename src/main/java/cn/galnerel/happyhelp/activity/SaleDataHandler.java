/*
 * Handles the server reply for the sale list by parsing it with Gson into a status, a message and
 * a list of sales. On success it shows the header and, for sale type "0" or "1", logs and starts
 * timing an analytics event. It then updates the user's balance and the add-auction entry and
 * rebuilds the sale views in place. Results are written into fields of the SaleActivity it holds.
 * Success and failure both end by showing or hiding the no-data image according to the resulting
 * list.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.SaleBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.SaleView;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

class SaleDataHandler extends BaseResponseHandler {

	final SaleActivity activity;

	SaleDataHandler(SaleActivity activity, Context context,
			boolean showDialog) {
		super(context, showDialog);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void success(String responseBody) {
		Logger.info("SaleActivity", "==>>" + responseBody);
		if (!TextUtils.isEmpty(responseBody)) {
			BaseDataBean<BaseDataListBean<SaleBean>> sales = null;
			try {
				// Parsing goes through SaleDataTypeToken so Gson keeps the nested generic types.
				// Malformed JSON is caught and leaves sales null, which leads to a data-error
				// toast.
				sales = new Gson().fromJson(responseBody, new SaleDataTypeToken(this)
						.getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace(); // 这里是解析json格式不正确的问题
			}
			if (sales == null) {
				ToastHelper.showDataError(activity.context);
			} else if ("1".equals(sales.getStatus())) {
				// Only status "1" counts as success. Any other status toasts the server's message
				// and keeps the previous saleList.
				activity.firstLayout.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(activity.saleType)
						&& activity.saleType.equals("0")) {
					MobclickAgent.onEvent(activity.context, "Q_REAL_AUCTION");
					EventTimer.startEvent(activity.context, "Q_REAL_AUCTION");
				} else if (!TextUtils.isEmpty(activity.saleType)
						&& activity.saleType.equals("1")) {
					MobclickAgent.onEvent(activity.context, "Q_VIRTUAL_AUCTION");
					EventTimer.startEvent(activity.context, "Q_VIRTUAL_AUCTION");
				}
				try {
					// The raw body is parsed a second time as a plain JSONObject for the info
					// fields. A JSONException here skips the balance and add-auction update, but
					// the list below is still rendered.
					JSONObject jsonObject = new JSONObject(responseBody);
					if (jsonObject.has("info")) {
						String info = JsonUtils.optString(jsonObject, "info");
						JSONObject jsonObject2 = new JSONObject(info);
						String hhpb = JsonUtils
								.optString(jsonObject2, "hhpb");
						activity.addAuction = JsonUtils.optString(jsonObject2,
								"add_auction");
						// add stays 0 when add_auction is empty or not a number. So "3" shows the
						// add-auction entry, while "" or "abc" hides it.
						int add = 0;
						try {
							add = Integer.parseInt(activity.addAuction);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						if (add > 0) {
							activity.titleLayout.showAddAuction(true);
						} else {
							activity.titleLayout.showAddAuction(false);
						}
						activity.hhpbText.setText(hhpb);
						activity.settings.setUserHhpb(hhpb);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				activity.saleList = sales.getInfo().getList();
				int size = activity.saleList.size();
				// New views are inserted at indexes 0 to size-1, which pushes any old views behind
				// them.
				for (int k = 0; k < size; k++) {
					SaleView saleView = new SaleView(activity.context);
					saleView.bindSale(activity.saleList.get(k));
					activity.contentLayout.addView(saleView, k);
				}
				// Removes the old views left behind. With 3 old views and 2 new sales there are 5
				// children, so removal starts at index 2 and takes 3, leaving 2.
				activity.contentLayout.removeViews(
						activity.saleList.size(),
						Math.abs(activity.contentLayout.getChildCount()
								- activity.saleList.size()));
			} else {
				ToastUtil.show(activity.context, sales.getMessage(), false);
			}
		} else {
			ToastHelper.showDataError(activity.context);
		}

		// The no-data image shows only when saleList is null or empty, so an earlier list stays
		// visible after a bad reply.
		if (activity.saleList == null || activity.saleList.isEmpty()) {
			activity.showImage(activity.noDataView, true, R.drawable.goods_nodata);
		} else {
			activity.showImage(activity.noDataView, false, R.drawable.goods_nodata);
		}

	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.error("SaleActivity", error.getMessage());

		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastHelper.showNoNetwork(activity.context);
		} else {
			ToastHelper.showRequestFailed(activity.context);
		}

		if (activity.saleList == null || activity.saleList.isEmpty()) {
			activity.showImage(activity.noDataView, true, R.drawable.goods_nodata);
		} else {
			activity.showImage(activity.noDataView, false, R.drawable.goods_nodata);
		}
	}
}
