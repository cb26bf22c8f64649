/*
 * Handles the coin-detail list response. Gson parses the JSON into a status-wrapped page of
 * CoinDetailFatherBean groups. On status "1", it records isover and min on the fragment. When
 * firstLoad is set, it replaces the adapter's groups and caches the raw text; otherwise it appends
 * the page. It then expands every group in fragment.groups. The empty view is updated only for
 * first loads, onFinish always ends the pull-to-refresh state, and failures choose a toast by
 * network availability.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CacheBean;
import cn.galnerel.happyhelp.bean.CoinDetailFatherBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class CoinDetailLoadCallback extends BaseResponseHandler {

    final CoinDetailFragment fragment;

    CoinDetailLoadCallback(CoinDetailFragment fragment, Context context, boolean progress) {
        super(context, progress);
        this.fragment = fragment;
    }

    @Override
    public void success(String msg) {
        Logger.info("CoinDetailFragment", msg);
        if (!TextUtils.isEmpty(msg)) {
            BaseDataBean<BaseDataListBean<CoinDetailFatherBean>> bean = null;
            try {
                Gson gson = new Gson();
                // The TypeToken subclass keeps the nested generic type at runtime, so Gson can
                // build typed beans instead of plain maps.
                bean = gson.fromJson(msg,
                        new CoinDetailTypeToken(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (null == bean) {
                ToastUtil.showDataError(this.fragment.context);
            } else {
                if ("1".equals(bean.getStatus())) {
                    // isover and min are taken from each successful page; the refresh listener
                    // compares this isover with loadedCount before paging again.
                    this.fragment.expandedIndex = bean.getInfo().getIsover();
                    this.fragment.minTime = bean.getInfo().getMin();
                    if (this.fragment.firstLoad) {
                        //下拉刷新时，需要将新的数据列表赋给原来的数据列表
                        this.fragment.groups = bean.getInfo()
                                .getList();
                        this.fragment.expandAdapter
                                .setGroups(this.fragment.groups);
                        //将获取到的结果缓存
                        CacheBean cacheBean = new CacheBean();
                        cacheBean.setType("");
                        cacheBean.setContent(msg);
                        DBUtil.addCoinDetailList(this.fragment.context, cacheBean);
                    } else {
                        this.fragment.expandAdapter
                                .addGroups(bean.getInfo().getList());
                    }

                    // len counts fragment.groups; for example, after a first load of 3 groups,
                    // groups 0 to 2 are expanded.
                    int len = null == this.fragment.groups ? 0 : this.fragment.groups.size();
                    Logger.error("CoinDetailFragment","" + len);
                    for (int i = 0; i < len; i++) {
                        this.fragment.listView.expandGroup(i);
                    }
                } else {
                    CustomToast.show(this.fragment.context, bean.getMessage(), false);
                }
            }
        } else {
            ToastUtil.showDataError(this.fragment.context);
        }

        // This check runs even when parsing failed, but only for first loads, so an empty or
        // broken next page never hides a list already shown.
        if (this.fragment.firstLoad) {
            if (null != this.fragment.groups && !this.fragment.groups.isEmpty()) {
                this.fragment.emptyView.setVisibility(View.GONE);
            } else {
                this.fragment.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFinish() {
        // The refresh is completed before super.onFinish(), so the spinner stops whatever the
        // outcome.
        this.fragment.refreshLayout.onRefreshComplete();
        super.onFinish();
    }

    @Override
    public void failure(Throwable e, String msg) {
        Logger.error("CoinDetailFragment",e.getMessage());
        // Network state is checked at failure time to choose between the no-network and
        // request-failed toasts.
        if (!NetworkUtil.isNetworkAvailable(this.fragment.context)) {
            ToastUtil.showNoNetwork(this.fragment.context);
        } else {
            ToastUtil.showRequestFailed(this.fragment.context);
        }

        // showImage is passed true only when the fragment holds no groups, so earlier data stays
        // visible after a failed refresh.
        if (this.fragment.firstLoad) {
            if (null != this.fragment.groups && !this.fragment.groups.isEmpty()) {
                this.fragment.showImage(this.fragment.emptyView,
                        false, R.drawable.t_no_data);
            } else {
                this.fragment.showImage(this.fragment.emptyView,
                        true, R.drawable.t_no_data);
            }
        }
    }
}
