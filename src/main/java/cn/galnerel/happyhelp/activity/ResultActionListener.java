/*
 * Handles the share and report actions on a list row. Sharing requires a login: it builds a
 * ShareContentBean from the row's item and opens ShareActivity, and otherwise shows the login or
 * register dialog. Reporting opens a confirmation dialog whose buttons are wired to
 * ReportDismissListener and ReportConfirmListener. Row positions are turned into list indexes by
 * subtracting one.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.text.TextUtils;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.bean.ShareContentBean;
import cn.galnerel.happyhelp.view.CustomDialog;

import com.handmark.pulltorefresh.library.DelButtonClickListener;

class ResultActionListener implements DelButtonClickListener {
    final FindLoserActivity activity;

    ResultActionListener(FindLoserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deleteClickListener(int position) {
    }

    @Override
    public void shareClickListener(int position) {
        if (activity.settings.isLoggedIn()) {
            ShareContentBean shareContent = new ShareContentBean();
            shareContent.setShowCollect(false);
            shareContent.setTitleName("分享");
            shareContent.setIsBgMore("0");
            shareContent.setContentMsg("乐助:你助人我买单！好玩！任性！软件下载地址：http://www.example/");
            // For example, row 3 reads loserList index 2.
            CommonListBean tempBean = activity.loserList.get(position - 1);
            String contentTemp = "乐助【" + tempBean.getTitle() + "】 " + tempBean.getContent();
            String imgUrl = "";
            // Only the first picture is shared. With no pictures the image URL stays an empty
            // string.
            if (tempBean.getPictures() != null && tempBean.getPictures().size() > 0) {
                imgUrl = tempBean.getPictures().get(0).getImageUrl();
            }
            shareContent.setDynamicID(tempBean.getId());
            shareContent.setImgUrl(imgUrl);
            ((HHApplication) activity.context.getApplicationContext()).setUserId("1");
            ((HHApplication) activity.context.getApplicationContext()).setUserToken(tempBean.getId());

            // Items that carry a voice recording share the fixed slogan on every platform. Other
            // items share their title and content text.
            if (TextUtils.isEmpty(tempBean.getVoiceUrl())) {
                shareContent.setContentSina(contentTemp);
                shareContent.setContentWeixin(contentTemp);
                shareContent.setContentQq(contentTemp);
            } else {
                shareContent.setContentSina("乐助:你助人我买单！好玩！任性！");
                shareContent.setContentWeixin("乐助:你助人我买单！好玩！任性！");
                shareContent.setContentQq("乐助:你助人我买单！好玩！任性！");
            }
            Intent intent2 = new Intent(activity.context, ShareActivity.class);
            // The bean travels as an intent extra under the key "SHARE_CONTENT".
            intent2.putExtra("SHARE_CONTENT", shareContent);
            activity.startActivity(intent2);
        } else {
            new CustomDialog(activity.context).showLoginRegisterDialog();
        }
    }

    @Override
    public void reportClickListener(int position) {
        // The dialog is final so the two button listeners can hold it and dismiss it.
        final CustomDialog dialog = new CustomDialog(activity.context);
        dialog.setTitleRes(R.string.confirmReport);
        dialog.setInputVisible(false);
        dialog.setLeftButtonText(R.string.hh_cancel);
        dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
        dialog.setRightButtonText(R.string.hh_ok);
        dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
        dialog.setLeftButtonListener(new ReportDismissListener(this, dialog));
        // The row position is captured at creation, so confirming reports the row that opened this
        // dialog.
        dialog.setRightButtonListener(new ReportConfirmListener(this, dialog, position));
        dialog.show();
    }
}
