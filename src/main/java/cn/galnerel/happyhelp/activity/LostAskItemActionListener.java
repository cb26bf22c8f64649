/*
 * Handles the share, report and delete buttons on each row of the lost-item list. Share requires a
 * logged-in user, builds a ShareContentBean from the tapped item and opens ShareActivity with it.
 * Report opens a yes/no dialog whose buttons are handled by LostAskReportCancelListener and
 * LostAskReportConfirmListener. Button positions are one ahead of askList indices.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.text.TextUtils;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.bean.ShareContentBean;
import cn.galnerel.happyhelp.view.CustomDialog;

import com.handmark.pulltorefresh.library.DelButtonClickListener;

class LostAskItemActionListener implements DelButtonClickListener {
    final LostAskActivity activity;

    LostAskItemActionListener(final LostAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void shareClickListener(int numberPosition) {
        // Guests get the login/register dialog instead of the share screen.
        if (activity.settings.isLoggedIn()) {
            ShareContentBean mShareContentBean = new ShareContentBean();
            mShareContentBean.setShowCollect(false);
            mShareContentBean.setTitleName("分享");
            mShareContentBean.setIsBgMore("0");
            mShareContentBean
                    .setContentMsg("乐助:你助人我买单！好玩！任性！软件下载地址：http://m.site.example/");
            // numberPosition is one ahead of the askList index, so position 1 reads askList index
            // 0.
            CommonListBean mHelpList = activity.askList.get(numberPosition - 1);
            String strShareContent = "";
            String strShare = "乐助【" + mHelpList.getTitle() + "】 "
                    + mHelpList.getContent();
            // The image URL is the first picture's URL. It stays empty when the item has a null
            // picture list or an empty one.
            String strImgUrl = "";
            if (mHelpList.getPictures() != null) {
                if (mHelpList.getPictures().size() > 0) {
                    strImgUrl = mHelpList.getPictures().get(0).getImageUrl();
                } else {
                    strImgUrl = "";
                }
            }
            mShareContentBean.setDynamicID(mHelpList.getId());
            mShareContentBean.setImgUrl(strImgUrl);
            ((HHApplication) activity.context.getApplicationContext())
                    .setUserId("1");
            ((HHApplication) activity.context.getApplicationContext())
                    .setUserToken(mHelpList.getId());
            // Items with a voice recording share only the fixed slogan text to all three targets.
            // Other items share the app prefix, the title in 【】 brackets, a space and the content.
            // For example, title Wallet with content Found at gate yields the prefix, then
            // 【Wallet】, then " Found at gate".
            if (!TextUtils.isEmpty(mHelpList.getVoiceUrl())) {
                strShareContent = "乐助:你助人我买单！好玩！任性！";
                mShareContentBean.setContentSina(strShareContent);
                mShareContentBean.setContentWeixin(strShareContent);
                mShareContentBean.setContentQq(strShareContent);
            } else {
                mShareContentBean.setContentSina(strShare);
                mShareContentBean.setContentWeixin(strShare);
                mShareContentBean.setContentQq(strShare);
            }
            Intent intent = new Intent(activity.context, ShareActivity.class);
            intent.putExtra("SHARE_CONTENT", mShareContentBean);
            activity.startActivity(intent);
        } else {
            new CustomDialog(activity.context).showLoginRegisterDialog();
        }
    }

    @Override
    public void reportClickListener(int numberPosition) {
        CustomDialog reportDialog = new CustomDialog(activity.context);
        reportDialog.setTitleRes(R.string.confirmReport);
        // Hiding the input field turns the dialog into a plain confirmation.
        reportDialog.setInputVisible(false);

        reportDialog.setLeftButtonText(R.string.hh_cancel);
        reportDialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
        reportDialog.setRightButtonText(R.string.hh_ok);
        reportDialog.setRightButtonIcon(R.drawable.hh_ok_icon);
        // Both button listeners receive the dialog so they can dismiss it. The confirm listener
        // also keeps numberPosition to find the item to report.
        reportDialog.setLeftButtonListener(new LostAskReportCancelListener(this, reportDialog));
        reportDialog.setRightButtonListener(new LostAskReportConfirmListener(this, reportDialog, numberPosition));
        reportDialog.show();
    }

    @Override
    public void deleteClickListener(int numberPosition) {
    }
}
