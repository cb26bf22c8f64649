/*
 * Builds loopj RequestParams pre-filled with the fields sent on every request: signature, request
 * time, channel, app version, version code and platform type "1". Callers add their own fields and
 * then take the result with getParams.
 */
package cn.galnerel.happyhelp.net2;

import cn.galnerel.happyhelp.HHApplication;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class RequestParamsBuilder {

    private RequestParams params;

    /**
     * A new signature is computed for each builder, while the request time is read from a static
     * field at construction.
     */
    public RequestParamsBuilder() {
        params = new RequestParams();
        // 签名
        params.put("fctKey", HHApplication.buildSign());
        // 请求时间
        params.put("t", HHApplication.requestTime);
        // 渠道号
        params.put("mid", HHApplication.channel);
        // 软件版本号
        params.put("version", HHApplication.appVersion);
        params.put("vc", HHApplication.versionCode + "");
        // 设备类型
        params.put("plattype", "1");
    }

    public RequestParamsBuilder addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Unlike addParam it returns nothing, so it cannot be chained. If the file is missing, the
     * exception is printed and the key is left out.
     */
    public void addFile(String key, File file) {
        try {
            params.put(key, file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public RequestParams getParams() {
        return params;
    }

    @Override
    public String toString() {
        return params.toString();
    }

}
