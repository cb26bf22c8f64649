// Stand-in for the WeChat SDK's BaseResp: the WeChat app's answer to a request, handed to the app's callback screen.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String openId;

    public interface ErrCode {
        int ERR_OK = 0;
    }
}
