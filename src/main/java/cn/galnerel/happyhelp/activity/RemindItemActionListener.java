/*
 * Handles the action buttons on remind list rows. Report opens a confirmation dialog whose buttons
 * are wired to ReportCancelClickListener2 and ReportConfirmClickListener2. Share builds a
 * ShareContentBean from the tapped row and starts ShareActivity, or offers login or registration
 * to a logged-out user. The delete callback has an empty body.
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

class RemindItemActionListener implements DelButtonClickListener {
    final RemindActivity activity;

    RemindItemActionListener(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deleteClickListener(int position) {
    }

    @Override
    public void reportClickListener(int position) {
        CustomDialog dialog = new CustomDialog( this.activity.context);
        dialog.setTitleRes(R.string.confirmReport);
        dialog.setInputVisible(false);
        dialog.setLeftButtonText(R.string.hh_cancel);
        dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
        dialog.setRightButtonText(R.string.hh_ok);
        dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
        dialog.setLeftButtonListener(new ReportCancelClickListener2(this, dialog));
        // The raw position is passed on unchanged; the confirm listener applies the same minus-one
        // offset used by share.
        dialog.setRightButtonListener(new ReportConfirmClickListener2(this, dialog, position));
        dialog.show();
    }

    @Override
    public void shareClickListener(int position) {
        if( this.activity.settings.isLoggedIn()) {
            ShareContentBean shareContent = new ShareContentBean();
            shareContent.setShowCollect(false);
            shareContent.setTitleName("分享");
            shareContent.setIsBgMore("0");
            shareContent.setContentMsg("乐助:你助人我买单！好玩！任性！软件下载地址：http://m.app.example/");
            // Positions arrive one higher than commonList indexes, so position 1 reads element 0.
            // The item click and report paths use the same offset.
            CommonListBean bean = this.activity.commonList.get(position-1);
            String title = "乐助【" + bean.getTitle() + "】" + " " + bean.getContent();
            String imgUrl = "";
            // Only the first picture is shared. A null or empty picture list leaves the image URL
            // as the empty string.
            if(bean.getPictures()!= null && bean.getPictures().size()>0) {
                ImageInfoBean imageInfo = bean.getPictures().get(0);
                imgUrl = imageInfo.getImageUrl();
            }

            // The row id becomes the share's dynamic id. The two statements after the next one
            // also store it as the application-wide user token, with the user id set to "1".
            shareContent.setDynamicID(bean.getId());
            shareContent.setImgUrl(imgUrl);
            ((HHApplication)(this.activity.context.getApplicationContext())).setUserId("1");
            ((HHApplication)(this.activity.context.getApplicationContext())).setUserToken(bean.getId());
            // Rows that carry a voice URL share the fixed slogan instead of the title and content
            // text. The same text goes to all three share targets.
            String shareTitle = title;
            if(!TextUtils.isEmpty(bean.getVoiceUrl())) {
                shareTitle = "乐助:你助人我买单！好玩！任性！";
            }

            shareContent.setContentSina(shareTitle);
            shareContent.setContentWeixin(shareTitle);
            shareContent.setContentQq(shareTitle);
            Intent intent = new Intent( this.activity.context, ShareActivity.class);
            intent.putExtra("SHARE_CONTENT", shareContent);
            this.activity.startActivity( intent);
        } else {
            new CustomDialog( this.activity.context).showLoginRegisterDialog();
        }
    }
}
