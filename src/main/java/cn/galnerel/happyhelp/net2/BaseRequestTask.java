/*
 * Base for request jobs run as a Runnable. run() wraps a subclass's execute() between the
 * listener's onStart and onFinish, and creates the HttpHelper on first use. Subclasses read url,
 * params, helper and the two callbacks set here.
 */
package cn.galnerel.happyhelp.net2;

import java.util.List;

import org.apache.http.NameValuePair;

import cn.galnerel.happyhelp.callback.TaskCallback;

/**
 * 网络请求的基类
 * 
 */
public abstract class BaseRequestTask implements Runnable {

    protected HttpHelper helper;

    protected ErrorCallback session;

    protected TaskCallback listener;

    protected String url;

    protected List<NameValuePair> params;

    public BaseRequestTask(List<NameValuePair> params, ErrorCallback session,
            TaskCallback listener, String url) {
        super();
        this.session = session;
        this.listener = listener;
        this.url = url;
        this.params = params;
    }

    @Override
    public void run() {
        // The listener is optional, and every callback runs on whichever thread executes this
        // task.
        if (listener != null)
            listener.onStart();

        // helper is created lazily here, so subclasses can rely on it being non-null inside
        // execute().
        if (helper == null)
            helper = new HttpHelper();
        execute();
        // Reached only when execute() returns normally; a runtime exception thrown from it skips
        // onFinish.
        if (listener != null)
            listener.onFinish();
    }

    public abstract void execute();

}
