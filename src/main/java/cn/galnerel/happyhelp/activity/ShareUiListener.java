package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Receives the outcome of a Tencent share started from ShareActivity. Error and cancel both notify
 * the previous page when the stored source page is one of three screens, then finish the activity
 * and show a toast. Completion shows a success toast and finishes only when the shareDynamic
 * request returns "1".
 */
class ShareUiListener implements IUiListener {
    final ShareActivity shareActivity;
    /**
     * Read once at construction from the application object's push token, so later changes to that
     * value do not reach this listener.
     */
    String sourcePage;

    ShareUiListener(ShareActivity shareActivity) {
        this.shareActivity = shareActivity;
        sourcePage = ((HHApplication) shareActivity.context.getApplicationContext()).getPushToken();
    }

    @Override
    public void onError(UiError error) {
        // 分享失败
        if ("AskNearFragment".equals(sourcePage) || "InputQuestionActivity".equals(sourcePage)
                || "NewsBoxFragment".equals(sourcePage)) {
            // Only these three source pages are notified; any other value, including null, goes
            // straight to finish.
            shareActivity.notifyPreviousPage();
        }
        shareActivity.finish();
        ToastUtil.showToast(shareActivity.context, "分享失败！", false);
    }

    @Override
    public void onComplete(Object response) {
        // 分享成功
        ToastUtil.showToast(shareActivity.context, "分享成功！", true);
        // If shareDynamic returns anything other than "1", the activity is left open.
        if ("1".equals(NetRequests.shareDynamic(shareActivity.context, shareActivity.settings, "1"))) {
            shareActivity.finish();
        }
    }

    @Override
    public void onCancel() {
        // 分享取消
        if ("AskNearFragment".equals(sourcePage) || "InputQuestionActivity".equals(sourcePage)
                || "NewsBoxFragment".equals(sourcePage)) {
            // Same three-page check as onError; any other source page is finished without notice.
            shareActivity.notifyPreviousPage();
        }
        shareActivity.finish();
        ToastUtil.showToast(shareActivity.context, "分享取消！", false);
    }
}
