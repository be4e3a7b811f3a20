/*
 * Checks navigating to a supply station. The static helpers from SupplyActivityTest open the map,
 * pick the first station and read the next started intent. navigateDialog taps navigate in the
 * station's info window and returns the dialog that appears. With no map app installed the dialog
 * lists three apps, and picking one opens its store page and closes the dialog. Once the Gaode
 * package is registered it is the only entry, and picking it starts that app with its navi URL.
 */
package com.selrelor.meidian.wc.navigation;

import static com.selrelor.meidian.wc.activity.SupplyActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Navigate to a station with a map app: an installed one opens, else the store does. */
@RunWith(RobolectricTestRunner.class)
public class NavigateUtilsTest {

    /** Opens the supply map, picks the first station and taps navigate in its info window; the dialog shown. */
    private static Dialog navigateDialog() throws Exception {
        AppRun.backend();
        Activity supply = open();
        tap(supply, R.id.iv_arrow_down, 500);
        pickFirst();
        // The navigate button is looked up inside the map view, where the info window is shown.
        supply.findViewById(R.id.map_view).findViewById(R.id.tv_navigate).performClick();
        AppRun.settle(300);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theStationInfoWindowOffersMapAppsToInstall() throws Exception {
        Dialog dialog = navigateDialog();
        // The dialog's title is the station's address.
        assertEquals("上海市静安区南京西路1000号", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        ListView apps = dialog.findViewById(R.id.listview_content);
        // With nothing installed, every known map app is offered for installing.
        assertEquals(3, apps.getCount());
        assertEquals("高德地图", apps.getItemAtPosition(1));
        apps.performItemClick(null, 1, 1);
        Intent market = started();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.autonavi.minimap", market.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anInstalledMapAppIsOfferedAndOpened() throws Exception {
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // Registering the package makes the dialog treat the app as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        ListView apps = navigateDialog().findViewById(R.id.listview_content);
        // Only installed apps are listed once one is present, so Gaode is at position 0.
        assertEquals(1, apps.getCount());
        apps.performItemClick(null, 0, 0);
        Intent navigation = started();
        assertEquals("com.autonavi.minimap", navigation.getPackage());
        assertTrue(navigation.getDataString().startsWith("androidamap://navi?"));
    }
}
