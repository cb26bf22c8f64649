/*
 * Turns the current item's state into a useItem request for SelfItemActivity. States "1" and "3"
 * send "1", state "2" sends "0", and any other non-empty state shows an already-used toast.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.view.ToastUtil;

class UseItemClickListener implements View.OnClickListener {
    final SelfItemActivity activity;

    UseItemClickListener(SelfItemActivity selfItemActivity) {
        activity = selfItemActivity;
    }

    @Override
    public void onClick(View v) {
        // An empty goodId or state makes the click do nothing.
        if (TextUtils.isEmpty(activity.goodId) || TextUtils.isEmpty(activity.state)) {
            return;
        }
        if ("1".equals(activity.state)) {
            activity.useItem("1", activity.goodId);
        } else if ("2".equals(activity.state)) {
            activity.useItem("0", activity.goodId);
        } else if ("3".equals(activity.state)) {
            activity.useItem("1", activity.goodId);
        } else {
            ToastUtil.showToast(activity.context, "您的物品已经使用过了", false);
        }
    }
}
