/*
 * Base handler for async HTTP calls. It shows a loading dialog while a request runs and hands the
 * library's success and failure callbacks to the abstract success and failure methods. The dialog
 * is closed in onFinish, or by a DismissDialogTask ten seconds after onStart, whichever comes
 * first.
 */
package cn.galnerel.happyhelp.net2;

import android.content.Context;
import android.os.Handler;

import cn.galnerel.happyhelp.view.LoadingDialog;

import com.loopj.android.http.AsyncHttpResponseHandler;

public abstract class BaseResponseHandler extends AsyncHttpResponseHandler {

    Context mContext;

    LoadingDialog mLoadingDialog;

    protected BaseResponseHandler(Context context) {
        this(context, true);
    }

    /**
     * With showDialog false no dialog is created, and onStart, onFinish and the timeout task all
     * skip it.
     */
    protected BaseResponseHandler(Context context, boolean showDialog) {
        mContext = context;
        if (showDialog) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }

        mLoadingDialog = new LoadingDialog(context);
        }
    }

    @Override
    public void onStart() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }

        // new Handler() binds to the looper of the thread that calls onStart, so that thread needs
        // one. The posted task holds this handler for 10000 ms.
        new Handler().postDelayed(new DismissDialogTask(this), 10000);
    }

    @Override
    public void onSuccess(String content) {
        success(content);
    }

    public abstract void success(String content);

    @Override
    public void onFailure(Throwable error, String content) {
        failure(error, content);
    }

    public abstract void failure(Throwable error, String content);

    @Override
    public void onFinish() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()
                && mContext != null) {
            mLoadingDialog.dismiss();
        }
    }
}
