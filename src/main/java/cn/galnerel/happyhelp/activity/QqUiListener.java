/*
 * Base IUiListener for QQ callbacks: onComplete casts the result to JSONObject and hands it to
 * handleResponse, which subclasses override. Errors and cancellation do nothing here.
 */
package cn.galnerel.happyhelp.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqUiListener implements IUiListener {
    final LoginActivity activity;

    QqUiListener(LoginActivity loginActivity) {
        super();
        activity = loginActivity;
    }

    @Override
    public void onComplete(Object obj) {
        handleResponse((JSONObject) obj);
    }

    protected void handleResponse(JSONObject jsonobject) {
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }
}
