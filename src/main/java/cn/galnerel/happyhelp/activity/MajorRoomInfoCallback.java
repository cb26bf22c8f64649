/*
 * Parses a server reply with Gson into BaseDataBean<MajorRoomBean>. When its status is "1",
 * MajorRoomActivity opens with the parsed room as the "majorRoomBean" extra. Other statuses show
 * the server message. An empty body, unparsable JSON or a transport failure shows a data-error,
 * no-network or request-failed toast.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.MajorRoomBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class MajorRoomInfoCallback extends BaseResponseHandler {
    final SolveProInfoActivity activity;

    MajorRoomInfoCallback(SolveProInfoActivity activity, Context context, boolean cancelable) {
        super(context, cancelable);
        this.activity = activity;
    }

    @Override
    public void success(String response) {
        Logger.info("SolveProInfoActivity", response);
        if (!TextUtils.isEmpty(response)) {
            BaseDataBean<MajorRoomBean> baseDataBean = null;
            try {
                // The generic target type comes from MajorRoomInfoTypeToken. A syntax error is
                // only logged, which leaves the bean null so it reaches the data-error branch
                // below.
                baseDataBean = new Gson().fromJson(response, new MajorRoomInfoTypeToken(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (baseDataBean == null) {
                ToastUtil.showDataError(activity.context);
            } else if ("1".equals(baseDataBean.getStatus())) {
                MajorRoomBean info = baseDataBean.getInfo();
                Intent intent = new Intent(activity.context, MajorRoomActivity.class);

                // putExtra accepts the bean only as a Parcelable or Serializable, so MajorRoomBean
                // has to be one of them for this call to compile.
                intent.putExtra("majorRoomBean", info);
                // CLEAR_TOP clears any activities above an existing MajorRoomActivity in the task,
                // so repeated opens do not keep stacking screens on top of it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                activity.startActivity(intent);
            } else {
                CustomToast.show(activity.context, baseDataBean.getMessage(), false);
            }
        } else {
            ToastUtil.showDataError(activity.context);
        }
    }

    @Override
    public void failure(Throwable e, String response) {
        Logger.error("SolveProInfoActivity", e.getMessage());
        if (!NetworkUtil.isNetworkConnected(activity.context)) {
            ToastUtil.showNoNetwork(activity.context);
        } else {
            ToastUtil.showRequestFailed(activity.context);
        }
    }
}
