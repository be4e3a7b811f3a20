// Stand-in for Tencent Bugly's BetaActivity (the upgrade dialog screen); the app only checks for it. Hands on to android.app.Activity.
package com.tencent.bugly.beta.ui;

import android.app.Activity;

public class BetaActivity extends Activity {
}
