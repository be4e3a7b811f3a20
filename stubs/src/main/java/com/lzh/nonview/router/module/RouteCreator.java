// Stand-in for the Router library's route-table interface (the type com.lzh.router.RouterRuleCreator implements); read by b_2.
package com.lzh.nonview.router.module;

import android.app.Activity;

import com.lzh.nonview.router.h.b_2;

import java.util.Map;

public interface RouteCreator {
    // Activity rules, keyed by "scheme://host/path".
    Map<String, Class<? extends Activity>> createActivityRules();

    // Action rules, keyed by "scheme://host/path".
    Map<String, Class<? extends b_2>> createActionRules();
}
