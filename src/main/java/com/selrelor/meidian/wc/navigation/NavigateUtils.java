/*
 * Offers the user a choice of map apps for navigating to one point. showNavigationDialog builds a
 * NavigateUtils holding a Baidu, a Gaode and a Google entry for the coordinates. It lists the
 * installed apps, or all three when none is installed. Choosing an item launches that app's
 * navigation, or in the none-installed case opens its store page. Apps are matched by display
 * name, so the dialog list and the lookup methods rely on getName returning the same text each
 * time.
 */
package com.selrelor.meidian.wc.navigation;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.WCApplication;
import com.selrelor.meidian.wc.dialog.ListDialog;
import com.selrelor.meidian.wc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NavigateUtils {

    /**
     * Fixed order Baidu, Gaode, Google, which is the order the names appear in the dialog.
     */
    @NonNull
    List<NavigationApp> navigationApps = new ArrayList<NavigationApp>();

    /**
     * 是否没有安装任一地图App，算了一次就缓存起来
     */
    @Nullable
    Boolean noInstalledCache = null;

    NavigateUtils(String lat, String lng) {

        navigationApps.add(new BaiduNavigation(lat, lng));
        navigationApps.add(new GaodeNavigation(lat, lng));
        navigationApps.add(new GoogleNavigation(lat, lng));
    }

    /**
     * 唤起各个App
     */
    boolean launchInstalledApp(String appName) {

        boolean isSuccessful = false;
        if (!TextUtils.isEmpty(appName)) {
            for (NavigationApp navApp : navigationApps) {
                // Only an installed app whose name equals appName, ignoring case, is launched; the
                // first match is used and true reports that a match was found.
                if (navApp.isInstalled() && navApp.getName().equalsIgnoreCase(appName)) {
                    navApp.navigate();
                    isSuccessful = true;
                    break;
                }
            }
        }
        return isSuccessful;
    }

    /**
     * 打开应用商店方法
     * @param appName 要打开的App名称
     * @param context
     * @return 是否打开了应用商店
     */
    boolean openAppOrStore(String appName, @NonNull Context context) {
        boolean isSuccessful = false;
        if (!TextUtils.isEmpty(appName)) {
            for (NavigationApp navApp : navigationApps) {
                // The mirror of launchInstalledApp: only an app that is not installed and has the
                // given name gets its store page opened.
                if (!navApp.isInstalled() && navApp.getName().equalsIgnoreCase(appName)) {
                    navApp.openAppStore(context);
                    isSuccessful = true;
                    break;
                }
            }
        }
        return isSuccessful;
    }

    @NonNull
    List<String> getAppNames() {
        List<String> appNames = new ArrayList<>();
        for (NavigationApp navApp : navigationApps) {
            appNames.add(navApp.getName());
        }
        return appNames;
    }

    /**
     * 是否一个地图App都没有安装
     */
    boolean hasNoInstalledApps() {
        // Computed once per instance, so later installs or removals do not change the answer while
        // this dialog lives.
        if (noInstalledCache != null) {
            return noInstalledCache;
        } else {
            noInstalledCache = getInstalledAppNames().isEmpty();
            return noInstalledCache;
        }
    }

    /**
     * 获取已安装的地图App名称
     */
    @NonNull
    List<String> getInstalledAppNames() {
        List<String> appNames = new ArrayList<>();
        for (NavigationApp navApp : navigationApps) {
            if (navApp.isInstalled()) {
                appNames.add(navApp.getName());
            }
        }
        return appNames;
    }

    /**
     * 在dialog中显示地图列表
     */
    public static void showNavigationDialog(String lat, @Nullable String lng, @Nullable final Activity activity, String shopName) {

        // Missing coordinates, or an absent or destroyed activity, mean no dialog is shown.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng) || activity == null || activity.isDestroyed()) {
            return;
        }

        final NavigateUtils navigator = new NavigateUtils(lat, lng);

        final List<String> names;
        if (navigator.hasNoInstalledApps()) {
            names = navigator.getAppNames();
        } else {
            names = navigator.getInstalledAppNames();
        }

        // This second call reads the cached answer, so the title always matches the list chosen
        // above.
        String defaultTitle = WCApplication.getContext().getString(
                navigator.hasNoInstalledApps() ? R.string.nav_select_map_to_install : R.string.nav_select_map);

        String title = TextUtils.isEmpty(shopName) ? defaultTitle : shopName;

        final ListDialog listDialog = new ListDialog(activity, names, title, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes the same list the dialog shows, so names must not change after the
                // dialog is built.
                String appName = names.get(position);
                // Uses the same cached answer as when the list was built, so a name from the
                // all-apps list takes the store path and one from the installed list takes the
                // launch path.
                if (navigator.hasNoInstalledApps()) {
                    navigator.openAppOrStore(appName, activity);
                } else {
                    boolean success = navigator.launchInstalledApp(appName);
                    if (!success) {
                        // Shown when no installed app matches the tapped name, for example when it
                        // was removed after the dialog opened.
                        ToastUtils.show(WCApplication.getContext().getString(R.string.nav_to_install_map));
                    }
                }
            }
        });
        listDialog.setCancelable(true);
        listDialog.show();
    }

}
