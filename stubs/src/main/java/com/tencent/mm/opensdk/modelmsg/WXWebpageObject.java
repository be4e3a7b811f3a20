// Stand-in for the WeChat OpenSDK's WXWebpageObject (a shared web page). Hands on to nothing.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;

    public WXWebpageObject(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }
}
