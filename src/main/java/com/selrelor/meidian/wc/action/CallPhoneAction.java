/*
 * Opens the dialer prefilled with the "phone" extra; ACTION_DIAL leaves placing the call to the
 * user.
 */
package com.selrelor.meidian.wc.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lzh.nonview.router.route.ActionSupport;

public class CallPhoneAction extends ActionSupport {
    @Override
    public void onRouteTrigger(Context context, Bundle extras) {
        String phoneNumber = extras.getString("phone");

        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%1$s", phoneNumber)));
        // Required when the context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }
}
