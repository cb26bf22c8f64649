/*
 * Delayed fallback that closes the owner's loading dialog. If onFinish already dismissed it, the
 * isShowing check makes this do nothing.
 */
package cn.galnerel.happyhelp.net2;

class DismissDialogTask implements Runnable {
    final BaseResponseHandler owner;

    DismissDialogTask(BaseResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mLoadingDialog != null && owner.mLoadingDialog.isShowing()
                && owner.mContext != null) {
            owner.mLoadingDialog.dismiss();
        }
    }
}
