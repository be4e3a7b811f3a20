// Part of the Router stand-in (no library counterpart by this name): the routes Router hands out; activity routes start the Activity, action routes call the action.
package com.lzh.nonview.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.lzh.nonview.router.extras.RouteBundleExtras;
import com.lzh.nonview.router.interceptors.RouteInterceptor;
import com.lzh.nonview.router.route.ActionSupport;
import com.lzh.nonview.router.route.IActivityRoute;
import com.lzh.nonview.router.route.IBaseRoute;

import java.util.ArrayList;
import java.util.List;

class Routes {
    static final String TAG = "Router";

    // A route with no rule: opening it only logs.
    static class Route implements IBaseRoute {
        final Uri uri;
        final RouteBundleExtras extras;
        final List<RouteInterceptor> interceptors = new ArrayList<>();

        Route(Uri uri, RouteBundleExtras extras) {
            this.uri = uri;
            this.extras = extras;
        }

        @Override
        public IBaseRoute addExtras(Bundle bundle) {
            extras.extras.putAll(bundle);
            return this;
        }

        @Override
        public IBaseRoute addInterceptor(RouteInterceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        // Applies the global interceptor, then the route's own; the first that intercepts stops the route.
        @Override
        public void open(Context context) {
            List<RouteInterceptor> all = new ArrayList<>();
            if (RouterConfiguration.get().interceptor != null) {
                all.add(RouterConfiguration.get().interceptor);
            }
            all.addAll(interceptors);
            for (RouteInterceptor interceptor : all) {
                if (interceptor.intercept(uri, extras, context)) {
                    interceptor.onIntercepted(uri, extras, context);
                    return;
                }
            }
            start(context);
        }

        void start(Context context) {
            Log.w(TAG, "no route for " + uri);
        }

        // The URL's query parameters as Strings, then the added extras.
        Bundle bundle() {
            Bundle bundle = new Bundle();
            for (String name : uri.getQueryParameterNames()) {
                bundle.putString(name, uri.getQueryParameter(name));
            }
            bundle.putAll(extras.extras);
            return bundle;
        }
    }

    static class ActivityRoute extends Route implements IActivityRoute {
        final Class<? extends Activity> target;

        ActivityRoute(Uri uri, RouteBundleExtras extras, Class<? extends Activity> target) {
            super(uri, extras);
            this.target = target;
        }

        @Override
        public IActivityRoute requestCode(int requestCode) {
            extras.requestCode = requestCode;
            return this;
        }

        @Override
        public IActivityRoute addFlags(int flags) {
            extras.flags |= flags;
            return this;
        }

        @Override
        public IActivityRoute setAnim(int enterAnim, int exitAnim) {
            extras.enterAnim = enterAnim;
            extras.exitAnim = exitAnim;
            return this;
        }

        @Override
        void start(Context context) {
            Intent intent = new Intent(context, target);
            intent.putExtras(bundle());
            intent.addFlags(extras.flags);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
            Activity activity = (Activity) context;
            if (extras.requestCode >= 0) {
                activity.startActivityForResult(intent, extras.requestCode);
            } else {
                activity.startActivity(intent);
            }
            if (extras.enterAnim >= 0 && extras.exitAnim >= 0) {
                activity.overridePendingTransition(extras.enterAnim, extras.exitAnim);
            }
        }
    }

    static class ActionRoute extends Route {
        final Class<? extends ActionSupport> target;

        ActionRoute(Uri uri, RouteBundleExtras extras, Class<? extends ActionSupport> target) {
            super(uri, extras);
            this.target = target;
        }

        @Override
        void start(Context context) {
            ActionSupport action;
            try {
                action = target.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            action.onRouteTrigger(context, bundle());
        }
    }
}
