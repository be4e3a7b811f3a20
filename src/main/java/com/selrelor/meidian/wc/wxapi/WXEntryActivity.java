/*
 * Receives WeChat's response intent, lets the SDK route it to onResp, and passes on only a
 * successful sign-in code, by a local broadcast, to whichever receiver listens for that action.
 * The activity shows nothing and closes as soon as the intent has been handed over.
 */
package com.selrelor.meidian.wc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's callback screen. A successful sign-in hands its code on to the withdraw page by the
 * action_snsapi_user_info_code broadcast; then the screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is made fresh for this one intent and is not kept, so nothing outlives
        // the activity.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.handleIntent(getIntent(), this);
        // finish follows handleIntent directly, so the screen closes whatever the response was,
        // success or not.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other response type, and a sign-in that failed or was cancelled, is dropped with no
        // broadcast, so the listener hears nothing at all on failure.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent("com.selrelor.meidian.wc.action_snsapi_user_info_code");
            // The receiver must read the same extra key; a null code would be sent as is.
            intent.putExtra("snsapi_userinfo_code", ((SendAuth.Resp) resp).code);
            // The local broadcast stays inside the app's process, so only the app's own receivers
            // see the code.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }
}
