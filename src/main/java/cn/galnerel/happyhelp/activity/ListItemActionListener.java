/*
 * Handles the share and report actions on a row of the FindPartnerActivity list, reading the row's
 * partner from activity.partners at position - 1. Sharing requires a logged-in user; it builds a
 * ShareContentBean and opens ShareActivity, while a guest gets the login/register dialog.
 * Reporting asks for confirmation in a CustomDialog whose buttons are ReportCancelClickListener
 * and ReportConfirmClickListener.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.text.TextUtils;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.ShareContentBean;
import cn.galnerel.happyhelp.view.CustomDialog;

import com.handmark.pulltorefresh.library.DelButtonClickListener;

class ListItemActionListener implements DelButtonClickListener {

    final FindPartnerActivity activity;

    ListItemActionListener(FindPartnerActivity activity) {
        this.activity = activity;
    }

    /**
     * position counts the list header, so position 1 reads partners index 0; every lookup below
     * uses the same offset.
     */
    public void shareClickListener(int position) {
        if (activity.settings.isLoggedIn()) {
            // 分享
            ShareContentBean shareData = new ShareContentBean();
            shareData.setShowCollect(false);
            shareData.setTitleName("分享");
            shareData.setIsBgMore("0");
            shareData.setContentMsg("乐助:你助人我买单！好玩！任性！软件下载地址：http://m.example/");
            // 正常文字
            String content = "乐助【"
                    + activity.partners.get(position - 1).getTitle() + "】 "
                    + activity.partners.get(position - 1).getContent();
            // 图片url
            String imgUrl = "";
            // Only the first picture's URL is shared; with a null or empty picture list imgUrl
            // stays an empty string.
            if (activity.partners.get(position - 1).getPictures() != null
                    && activity.partners.get(position - 1).getPictures().size() > 0) {
                imgUrl = activity.partners.get(position - 1).getPictures()
                        .get(0).getImageUrl();
            }

            shareData.setDynamicID(activity.partners.get(position - 1).getId());
            shareData.setImgUrl(imgUrl);
            ((HHApplication) (activity.context.getApplicationContext()))
                    .setUserId("1");
            ((HHApplication) (activity.context.getApplicationContext()))
                    .setUserToken(activity.partners.get(position - 1).getId());

            // Rows that have a voice URL share the fixed slogan on all three platforms instead of
            // the title-and-content text built above.
            if (!TextUtils.isEmpty(activity.partners.get(position - 1)
                    .getVoiceUrl())) {
                shareData.setContentSina("乐助:你助人我买单！好玩！任性！");
                shareData.setContentWeixin("乐助:你助人我买单！好玩！任性！");
                shareData.setContentQq("乐助:你助人我买单！好玩！任性！");
            } else {
                shareData.setContentSina(content);
                shareData.setContentWeixin(content);
                shareData.setContentQq(content);
            }

            // The bean travels as an extra under SHARE_CONTENT, so ShareContentBean has to be
            // Serializable or Parcelable for this putExtra call.
            Intent shareIntent = new Intent(activity.context,
                    ShareActivity.class);
            shareIntent.putExtra("SHARE_CONTENT", shareData);
            activity.startActivity(shareIntent);
        } else {
            CustomDialog dialog = new CustomDialog(activity.context);
            dialog.showLoginRegisterDialog();
        }
    }

    /**
     * Reporting has no login check here; this method only opens the confirm dialog, and the
     * request is sent by ReportConfirmClickListener with the same position.
     */
    public void reportClickListener(int position) {
        CustomDialog dialog = new CustomDialog(activity.context);
        dialog.setTitleRes(R.string.confirmReport);
        dialog.setInputVisible(false);
        dialog.setLeftButtonText(R.string.hh_cancel);
        dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
        dialog.setRightButtonText(R.string.hh_ok);
        dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
        // Each button listener receives this dialog so it can dismiss it; the confirm listener
        // also carries the row position.
        dialog.setLeftButtonListener(new ReportCancelClickListener(this, dialog));
        dialog.setRightButtonListener(new ReportConfirmClickListener(this, dialog, position));
        dialog.show();
    }

    public void deleteClickListener(int position) {
    }


}
