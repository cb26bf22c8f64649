/*
 * Handles the reply to a price-list request for BidActivity. The JSON is parsed into a
 * BaseDataBean wrapping a list of PriceBean, each gold value becomes an Integer, and the values
 * fill a cyclic wheel picker. A failed request, an empty reply or a non-"1" status finishes the
 * activity with a toast. A non-empty reply that fails to parse only shows a data-error toast. The
 * callback writes the activity's bidValues, priceBeans and wheelAdapter fields, which the activity
 * reads afterwards.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.PriceBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;
import com.fct.android.wheelview.WheelArrayAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

class BidResponseCallback extends BaseResponseHandler {
    final BidActivity activity;

    BidResponseCallback(BidActivity bidActivity, Context context, boolean flag) {
        super(context, flag);
        activity = bidActivity;
    }

    @Override
    public void success(String s) {
        Logger.info("BidActivity", s);
        if (!TextUtils.isEmpty(s)) {
            Gson gson = new Gson();
            BaseDataBean baseDataBean = null;
            try {
                // PriceListTypeToken supplies the full generic type, so Gson builds PriceBean
                // elements inside the list rather than untyped maps.
                baseDataBean = (BaseDataBean) gson.fromJson(s,
                        new PriceListTypeToken(this).getType());
            } catch (JsonSyntaxException jsonSyntaxException) {
                // A malformed reply is only printed here; baseDataBean stays null, so the
                // data-error toast below is shown without finishing the activity.
                jsonSyntaxException.printStackTrace();
            }
            if (baseDataBean != null) {
                // "1" is the only accepted status; any other value, or a missing one, finishes the
                // activity and shows the server's message.
                if (!"1".equals(baseDataBean.getStatus())) {
                    activity.finish();
                    ToastUtil.show(activity.context,
                            baseDataBean.getMessage(), false);
                } else {
                    // A fresh list on each reply, so a repeated reply replaces earlier values
                    // instead of appending to them.
                    activity.bidValues = new ArrayList<Integer>();
                    activity.priceBeans = ((BaseDataListBean<PriceBean>) baseDataBean
                            .getInfo()).getList();
                    for (PriceBean priceBean : ((BaseDataListBean<PriceBean>) baseDataBean
                            .getInfo()).getList()) {
                        // Each gold string is parsed in list order, so wheel position n matches
                        // priceBeans index n; e.g. golds "5", "10", "20" give wheel items 5, 10
                        // and 20.
                        activity.bidValues.add(Integer.parseInt(priceBean
                                .getGold()));
                    }
                    if (activity.bidValues == null || activity.bidValues.size() < 1)
                        activity.finish();
                    // toArray is given an array of the exact size, so it fills that Integer[] in
                    // place and the adapter receives Integer elements rather than Object.
                    Integer integers[] = new Integer[activity.bidValues
                            .size()];
                    activity.wheelAdapter = new WheelArrayAdapter<>(
                            activity.getApplicationContext(),
                            activity.bidValues.toArray(integers));
                    activity.wheelAdapter
                            .setTextColor(Color.rgb(0xff, 0xe7, 0x94));
                    // The wheel wraps around, shows five rows and starts at the first price.
                    activity.bidWheel.setCyclic(true);
                    activity.bidWheel.setVisibleItems(5);
                    activity.bidWheel.setCurrentItem(0);
                    // Text size 14, the value and gold background drawables, then two gradients
                    // between the same pair of dark colours, one drawn top-to-bottom and the other
                    // bottom-to-top.
                    activity.bidWheel
                            .setStyle(14,
                                    activity.getResources().getDrawable(
                                            R.drawable.hh_wheelview_val),
                                    activity.getResources().getDrawable(
                                            R.drawable.hh_wheelview_gold_bg),
                                    new GradientDrawable(
                                            android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM,
                                            (new int[] { Color.rgb(36,
                                                    20, 20),
                                                    Color.rgb(50, 32,
                                                            30) })),
                                    new GradientDrawable(
                                            android.graphics.drawable.GradientDrawable.Orientation.BOTTOM_TOP,
                                            (new int[] { Color.rgb(
                                                    50, 32, 30),
                                                    Color.rgb(36, 20,
                                                            20) })));
                    // The adapter is attached after styling and the wheel is made visible last, so
                    // it appears already filled.
                    activity.bidWheel
                            .setViewAdapter(activity.wheelAdapter);
                    activity.bidWheel
                            .setVisibility(android.view.View.VISIBLE);
                }
            } else {
                ToastHelper
                        .showDataError(activity.context);
            }
        } else {
            ToastHelper.showDataError(activity.context);
            activity.finish();
        }
    }

    @Override
    public void failure(Throwable throwable, String s) {
        // Both branches finish the activity; the connectivity check only picks which toast is
        // shown.
        Logger.debug("BidActivity", throwable.getMessage());
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            activity.finish();
            ToastHelper.showNoNetwork(activity.context);
        } else {
            activity.finish();
            ToastHelper.showRequestFailed(activity.context);
        }
    }
}
