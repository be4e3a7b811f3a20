// Stand-in for the WeChat OpenSDK's WXAPIFactory, a sign-in and share service. The API it makes reports
// WeChat as installed and accepts every request. It answers a sign-in (SendAuth.Req) as WeChat does:
// it starts the app's own <package>.wxapi.WXEntryActivity with a success response that carries a fresh
// code, and handleIntent hands that response to the handler. Hands on to nothing.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

public class WXAPIFactory {
    private static final String AUTH_CODE = "wxapi_auth_code";

    /**
     * appId and checkSignature are ignored in this stub, and so is the id given to registerApp;
     * the real SDK uses the app id to identify the app to WeChat and checkSignature to verify
     * WeChat's signature.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req instanceof SendAuth.Req) {
                    context.startActivity(new Intent()
                            .setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(AUTH_CODE, UUID.randomUUID().toString().replace("-", "")));
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                String code = intent.getStringExtra(AUTH_CODE);
                if (code == null) return false;
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = BaseResp.ErrCode.ERR_OK;
                resp.code = code;
                handler.onResp(resp);
                return true;
            }

            @Override
            public void detach() {
            }
        };
    }
}
