package cn.galnerel.happyhelp.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Base QQ listener. Subclasses override handleResponse; errors and cancel do nothing.
 */
class QqUiListener implements IUiListener {
    final LoginActivity activity;

    QqUiListener(LoginActivity loginactivity) {
        super();
        activity = loginactivity;
    }

    @Override
    public void onComplete(Object obj) {
        // A non-JSONObject result throws ClassCastException here.
        handleResponse((JSONObject) obj);
    }

    protected void handleResponse(JSONObject jsonobject) {
    }

    @Override
    public void onError(UiError uierror) {
    }

    @Override
    public void onCancel() {
    }
}
