/*
 * POST request job. execute sends url and params through the inherited HttpHelper with optional
 * file parameters. It passes the body to the listener on success, or reports error code 1 to the
 * ErrorCallback on failure.
 */
package cn.galnerel.happyhelp.net2;

import java.util.List;

import org.apache.http.NameValuePair;

import cn.galnerel.happyhelp.callback.TaskCallback;

/**
 * Post 请求的执行类
 * 
 */
public class PostTask extends BaseRequestTask {

    /**
     * A null list sends a URL-encoded form; any non-null list, even an empty one, makes HttpHelper
     * send multipart.
     */
    private List<NameValuePair> fileParams;

    /**
     * 创造Post请求的对象
     * 
     * @param params
     * @param session
     * @param listener
     * @param url
     * @param fileParams
     */
    public PostTask(List<NameValuePair> params, ErrorCallback session, TaskCallback listener,
            String url, List<NameValuePair> fileParams) {
        super(params, session, listener, url);
        this.fileParams = fileParams;
    }

    @Override
    public void execute() {
        try {
            // post方式获取请求返回结果
            String result = helper.sendRequest(url, "POST", params, fileParams);
            if (listener != null)
                listener.onSuccess(result);
        } catch (ErrorCodeException e) {
            e.printStackTrace();
            // Every failure, whether a bad status or an I/O error, reports the same code 1.
            // onFinish still runs afterwards because the exception is caught here.
            if (session != null)
                session.onError(1);
        }
    }

}
