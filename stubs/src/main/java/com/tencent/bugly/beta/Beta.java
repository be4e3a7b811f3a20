// Stand-in for Tencent Bugly's Beta (upgrade / Tinker hot fix): no service; does nothing.
package com.tencent.bugly.beta;

public class Beta {
    public static void installTinker() {
    }
}
