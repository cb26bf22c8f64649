/*
 * Fills CreateGroupActivity's edit form from a group-info response. Gson parses the body through
 * GroupInfoTypeToken. On status "1", the avatar URL is loaded into avatarImage with the activity's
 * image loader and options, and the name and intro inputs are set. Any other status shows the
 * server message. An empty or unparsable body shows a data error, and failures pick a toast based
 * on network state.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.GroupInfoBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.AppUtils;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class LoadGroupInfoCallback extends BaseResponseHandler {

    LoadGroupInfoCallback(final CreateGroupActivity createGroupActivity,
                          Context context, boolean showDialog) {
        super(context, showDialog);
        activity = createGroupActivity;
    }

    @Override
    public void success(String response) {
        Logger.info("CreateGroupActivity", response);
        if (!TextUtils.isEmpty(response)) {
            Gson gson = new Gson();
            BaseDataBean dataBean = null;
            try {
                dataBean = (BaseDataBean) gson.fromJson(
                        response,
                        (new GroupInfoTypeToken(this))
                                .getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (dataBean == null) {
                ToastUtil.showDataError(activity.context);
                // Returning here means no field of a bean that failed to parse is read.
                return;
            }
            if ("1".equals(dataBean.getStatus())) {
                GroupInfoBean groupInfo = (GroupInfoBean) dataBean.getInfo();

                // Wrapping the view in ImageViewAware with false tells the image loader not to use
                // the view's actual size when decoding.
                activity.imageLoader.displayImage(groupInfo.getHeadimg(),
                        new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(activity.avatarImage, false),
                        activity.imageOptions);

                // The prefilled inputs are what SubmitGroupClickListener later reads and trims
                // when the user saves the edit.
                activity.nameInput.setText(groupInfo.getName());

                activity.introInput.setText(groupInfo.getInfo());

            } else {
                CustomToast.showToast(activity.context, dataBean.getMessage(),
                        false);
            }
        } else {
            ToastUtil.showDataError(activity.context);
        }
    }

    @Override
    public void failure(Throwable error, String content) {
        Logger.warn("CreateGroupActivity", error.getMessage());
        if (!AppUtils.isNetworkAvailable(activity.context))
            ToastUtil.showNoNetwork(activity.context);
        else
            ToastUtil.showRequestFailed(activity.context);
    }

    final CreateGroupActivity activity;

}
