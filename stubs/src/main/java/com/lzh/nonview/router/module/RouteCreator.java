// Stand-in for the Router library's RouteCreator, the route-table interface (the type com.lzh.router.RouterRuleCreator implements; its rules map to classes here); read by RouterConfiguration.
package com.lzh.nonview.router.module;

import android.app.Activity;

import com.lzh.nonview.router.route.ActionSupport;

import java.util.Map;

public interface RouteCreator {
    // Activity rules, keyed by "scheme://host/path".
    Map<String, Class<? extends Activity>> createActivityRouteRules();

    // Action rules, keyed by "scheme://host/path".
    Map<String, Class<? extends ActionSupport>> createActionRouteRules();
}
