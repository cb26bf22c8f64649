/*
 * Handles the collected-audio list response for CollectRecordFragment. success parses the body
 * with CollectRecordTypeToken. On status "1" it updates lastPosition and minValue, replaces the
 * adapter items (first page) or appends them (later pages), and queues
 * CollectRecordVoicePrefetchTask. Both success and failure show noDataImage after a first-page
 * load that left beans null or empty. onFinish ends the pull-to-refresh indicator.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CollectAudioBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.LogUtil;
import com.fct.android.util.TipToast;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class CollectRecordCallback extends BaseResponseHandler {
    final CollectRecordFragment fragment;
    /**
     * Holds the parsed response. It starts null, so a parse failure on the first call leaves it
     * null and is reported as a data error.
     */
    BaseDataBean<BaseDataListBean<CollectAudioBean>> response = null;

    CollectRecordCallback(CollectRecordFragment fragment2, Context context, boolean isShowProgressDialog) {
        super(context, isShowProgressDialog);
        this.fragment = fragment2;
    }

    @Override
    public void success(String str) {
        LogUtil.info("CollectRecordFragment", str);
        if (TextUtils.isEmpty(str)) {
            TipToast.showDataError(this.fragment.context);
        } else {
            try {
                // The raw cast works because the TypeToken already gives Gson the full generic
                // type.
                this.response = (BaseDataBean) new Gson().fromJson(str, new CollectRecordTypeToken(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (this.response == null) {
                TipToast.showDataError(this.fragment.context);
            } else if ("1".equals(this.response.getStatus())) {
                // lastPosition is what CollectRecordRefreshListener checks against pageIndex
                // before asking for a further page.
                this.fragment.lastPosition = this.response.getInfo().getIsover();
                this.fragment.minValue = this.response.getInfo().getMin();
                // Only a first page reassigns fragment.beans. Later pages are handed to the
                // adapter's addItems.
                if (this.fragment.isFirstPage) {
                    this.fragment.beans = this.response.getInfo().getList();
                    this.fragment.adapter.setItems(this.fragment.beans);
                } else {
                    this.fragment.adapter.addItems(this.response.getInfo().getList());
                }
                // Voice files are prefetched off the calling thread, and only when the list is
                // non-empty.
                if (this.fragment.beans != null && this.fragment.beans.size() > 0) {
                    ((HHApplication) this.fragment.context.getApplicationContext()).getThreadPool().execute(new CollectRecordVoicePrefetchTask(this));
                }
            } else {
                ToastUtil.showToast(this.fragment.context, this.response.getMessage(), false);
            }
        }
        // For example, a first page that returns an empty list shows collect_no_data, and a first
        // page with rows hides it.
        if (this.fragment.isFirstPage) {
            if (this.fragment.beans == null || this.fragment.beans.isEmpty()) {
                this.fragment.showImage(this.fragment.noDataImage, true, R.drawable.collect_no_data);
            } else {
                this.fragment.showImage(this.fragment.noDataImage, false, R.drawable.collect_no_data);
            }
        }
    }

    @Override
    public void onFinish() {
        this.fragment.refreshListView.onRefreshComplete();
        super.onFinish();
    }

    @Override
    public void failure(Throwable error, String content) {
        LogUtil.error("CollectRecordFragment", error.getMessage());
        // The failure toast depends on whether a network is available.
        if (NetworkUtil.isNetworkAvailable(this.fragment.context)) {
            TipToast.showRequestFailed(this.fragment.context);
        } else {
            TipToast.showNoNetwork(this.fragment.context);
        }
        // A failed first load keeps whatever beans held before, so the image reflects the earlier
        // data.
        if (this.fragment.isFirstPage) {
            if (this.fragment.beans == null || this.fragment.beans.isEmpty()) {
                this.fragment.showImage(this.fragment.noDataImage, true, R.drawable.collect_no_data);
            } else {
                this.fragment.showImage(this.fragment.noDataImage, false, R.drawable.collect_no_data);
            }
        }
    }
}
