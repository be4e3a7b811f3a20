// Stand-in for the WeChat OpenSDK's BaseReq (the base of every request). Hands on to nothing.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
