/*
 * Wraps the page URL in a WXWebpageObject, sets the title and description on the WXMediaMessage,
 * and sends it as a SendMessageToWX request. The request goes through an IWXAPI that is created
 * and registered once per launcher. The callback runs on the calling thread before launch returns.
 */
package com.selrelor.meidian.wc.share;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to WeChat: shareType 1 = a friend, 2 = Moments. The outcome is whether
 * WeChat accepted the request.
 */
public class ShareLauncher {

    private final IWXAPI api;

    public ShareLauncher(Activity activity) {
        // The same app id string goes to createWXAPI and registerApp, and true asks the SDK to
        // check the app signature.
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    public void launch(Activity activity, int shareType, String title, String description, String webUrl,
                       String thumbUrl, ShareCallback callback) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(webUrl));
        message.title = title;
        message.description = description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "webpage" followed by the current time in ms, so shares made at
        // different milliseconds get distinct ids.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Any shareType other than 2, such as 0 or 3, goes to a chat session.
        req.scene = shareType == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        if (api.sendReq(req)) {
            callback.onShareSuccess();
        } else {
            callback.onShareFailed();
        }
    }

    public interface ShareCallback {
        void onShareSuccess();

        void onShareFailed();
    }
}
