/*
 * Reacts to the share and report buttons on rows of the SolveProInfoActivity list; delete does
 * nothing. Share builds a ShareContentBean from the row's item and launches ShareActivity with it,
 * or shows the login/register dialog when the user is not logged in. Report opens a confirm dialog
 * whose buttons carry CancelReportClickListener and ConfirmReportClickListener. The confirm
 * listener keeps the row position so it can submit the report later.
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

class ProDelButtonListener implements DelButtonClickListener {
    final SolveProInfoActivity solveProInfoActivity;

    ProDelButtonListener(SolveProInfoActivity solveProInfoActivity) {
        this.solveProInfoActivity = solveProInfoActivity;
    }

    @Override
    public void deleteClickListener(int pos) {
    }

    @Override
    public void shareClickListener(int pos) {
        if (solveProInfoActivity.settings.isLoggedIn()) {
            ShareContentBean sc = new ShareContentBean();
            sc.setTitleName("分享");
            sc.setIsBgMore("0");
            sc.setShowCollect(false);
            sc.setContentMsg("乐助:你助人我买单！好玩！任性！软件下载地址：" + "http://m.app.example/");
            String imgUrl = "";
            String contentNet = "";
            // pos is one ahead of solveList, so row 1 reads index 0.
            CommonListBean item = solveProInfoActivity.solveList.get(pos - 1);
            // The title goes inside the brackets, followed by a space and the body; e.g. title "A"
            // and content "B" give 乐助【A】 B.
            contentNet = "乐助【" + item.getTitle() + "】 " + item.getContent();
            // Only the first picture's URL is shared; with no pictures, imgUrl stays empty.
            if (item.getPictures() != null && item.getPictures().size() > 0) {
                imgUrl = item.getPictures().get(0).getImageUrl();
            }

            sc.setDynamicID(item.getId());
            sc.setImgUrl(imgUrl);
            ((HHApplication) solveProInfoActivity.context.getApplicationContext()).setUserId("1");
            ((HHApplication) solveProInfoActivity.context.getApplicationContext()).setUserToken(item.getId());
            // Items with a voice clip get the fixed slogan on all three channels instead of the
            // title-and-content text.
            if (!TextUtils.isEmpty(item.getVoiceUrl())) {
                // 有语音的用这个
                sc.setContentSina("乐助:你助人我买单！好玩！任性！");
                sc.setContentWeixin("乐助:你助人我买单！好玩！任性！");
                sc.setContentQq("乐助:你助人我买单！好玩！任性！");
            } else {
                sc.setContentSina(contentNet);
                sc.setContentWeixin(contentNet);
                sc.setContentQq(contentNet);
            }
            Intent intent = new Intent(solveProInfoActivity.context, ShareActivity.class);
            // putExtra accepts the bean under the SHARE_CONTENT key, which requires
            // ShareContentBean to be Serializable or Parcelable.
            intent.putExtra("SHARE_CONTENT", sc);
            solveProInfoActivity.startActivity(intent);
        } else {
            CustomDialog loginDiag = new CustomDialog(solveProInfoActivity.context);
            loginDiag.showLoginRegisterDialog();
        }
    }

    @Override
    public void reportClickListener(int pos) { // 举报点击事件
        CustomDialog dialog = new CustomDialog(solveProInfoActivity.context);
        dialog.setTitleRes(R.string.confirmReport);
        dialog.setInputVisible(false);
        dialog.setLeftButtonText(R.string.hh_cancel);
        dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
        dialog.setRightButtonText(R.string.hh_ok);
        dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
        dialog.setLeftButtonListener(new CancelReportClickListener(this, dialog));
        // A new dialog is built for each report click, and the confirm listener receives this
        // row's pos.
        dialog.setRightButtonListener(new ConfirmReportClickListener(this, dialog, pos));
        dialog.show();
    }
}
