package com.selrelor.meidian.wc.navigation;

import static com.selrelor.meidian.wc.activity.SupplyActivityTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J46: navigate to a station with a map app; none is installed here, so the store opens. */
@RunWith(RobolectricTestRunner.class)
public class NavigateUtilsTest {

    @Test
    public void theStationInfoWindowOffersMapAppsToInstall() throws Exception {
        AppRun.backend();
        Activity supply = open();
        tap(supply, R.id.iv_arrow_down, 500);
        pickFirst();
        supply.findViewById(R.id.map_view).findViewById(R.id.tv_navigate).performClick();
        AppRun.settle(300);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("上海市静安区南京西路1000号", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        ListView apps = dialog.findViewById(R.id.listview_content);
        assertEquals(3, apps.getCount());
        assertEquals("高德地图", apps.getItemAtPosition(1));
        apps.performItemClick(null, 1, 1);
        Intent market = started();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.autonavi.minimap", market.getDataString());
        assertFalse(dialog.isShowing());
    }
}
