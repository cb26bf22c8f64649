/*
 * Handles the share and report buttons on near-ask list items for NearAskActivity. Sharing
 * requires a login, otherwise the login/register dialog opens; it packs the item's text, first
 * picture URL and id into a ShareContentBean and hands it to ShareActivity. Reporting opens a
 * confirmation dialog whose buttons are ReportCancelListener and ReportConfirmListener2. Delete
 * does nothing.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.text.TextUtils;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.ShareContentBean;
import cn.galnerel.happyhelp.view.CustomDialog;

import com.handmark.pulltorefresh.library.DelButtonClickListener;

/**
 * 能帮/问询条目的操作
 */
class NearAskItemActionListener implements DelButtonClickListener {
    final NearAskActivity outer;

    NearAskItemActionListener(NearAskActivity outer) {
        this.outer = outer;
    }

    @Override
    public void shareClickListener(int position) {
        if (this.outer.settings.isLogin()) {
            ShareContentBean content = new ShareContentBean();
            content.setShowCollect(false);
            content.setTitleName("分享");
            content.setIsBgMore("0");
            content.setContentMsg("乐助:你助人我买单！好玩！任性！软件下载地址：http://app.example/");
            String tempContent = "";
            String imagePath = "";
            // List positions are one ahead of nearAskItems indices, so position 1 reads element 0;
            // a title "A" with content "B" yields "乐助【A】 B".
            tempContent = "乐助【" + outer.nearAskItems.get(position-1).getTitle() + "】 " + outer.nearAskItems.get(position-1).getContent();
            // The picture URL is taken only when the list exists and is non-empty; otherwise
            // imagePath stays the empty string.
            if (outer.nearAskItems.get(position - 1).getPictures() != null && outer.nearAskItems.get(position - 1).getPictures().size() > 0) {
                imagePath = outer.nearAskItems.get(position - 1).getPictures().get(0).getImageUrl();
            }

            content.setDynamicID(outer.nearAskItems.get(position - 1).getId());
            content.setImgUrl(imagePath);
            ((HHApplication) outer.context.getApplicationContext()).setUserId("1");
            ((HHApplication) outer.context.getApplicationContext()).setUserToken(outer.nearAskItems.get(position - 1).getId());
            // 语音内容只分享固定文案
            if (!TextUtils.isEmpty(outer.nearAskItems.get(position - 1).getVoiceUrl())) {
                content.setContentSina("乐助:你助人我买单！好玩！任性！");
                content.setContentWeixin("乐助:你助人我买单！好玩！任性！");
                content.setContentQq("乐助:你助人我买单！好玩！任性！");
            } else {
                // Text items send the same built string to all three share targets.
                content.setContentSina(tempContent);
                content.setContentWeixin(tempContent);
                content.setContentQq(tempContent);
            }
            Intent intent = new Intent(outer.context, ShareActivity.class);
            // The bean travels as an intent extra under the key SHARE_CONTENT.
            intent.putExtra("SHARE_CONTENT", content);
            outer.startActivity(intent);
        } else {
            CustomDialog dialog = new CustomDialog(outer.context);
            dialog.showLoginRegisterDialog();
        }
    }

    @Override
    public void reportClickListener(int position) {
        CustomDialog dialog = new CustomDialog(outer.context);
        dialog.setTitleRes(R.string.confirmReport);
        dialog.setInputVisible(false);
        dialog.setLeftButtonText(R.string.hh_cancel);
        dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
        dialog.setRightButtonText(R.string.hh_ok);
        dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
        dialog.setLeftButtonListener(new ReportCancelListener(this, dialog));
        // The raw list position is handed on, and ReportConfirmListener2 applies the same
        // minus-one offset when it looks the item up.
        dialog.setRightButtonListener(new ReportConfirmListener2(this, dialog, position));
        dialog.show();
    }

    /**
     * Delete is a no-op on this screen.
     */
    @Override
    public void deleteClickListener(int position) {
    }

}
