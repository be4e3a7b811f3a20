// Stand-in for the WeChat OpenSDK's BaseResp (the base of every response). Hands on to nothing.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    /**
     * Only ERR_OK is defined in this stub; the real SDK also defines failure codes such as
     * ERR_USER_CANCEL and ERR_AUTH_DENIED.
     */
    public interface ErrCode {
        int ERR_OK = 0;
    }

    public int errCode;
}
