/*
 * Drives the restock-booking screen end to end under Robolectric. open() grants location, feeds a
 * GPS fix and routes to the page. The tests then tap views, read the newest window through popup()
 * and find(), and read what the app sent through posted(). posted() drains every request the mock
 * backend has recorded, so each call sees only requests made since the previous one; a call with
 * an empty path just discards earlier traffic. Tests that change backend answers call
 * backend.reset() at the end. The static helpers, last() and RESERVED are shared with the other
 * screen tests in the package.
 */
package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.bean.SearchSupply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Book a restock at a supply station. */
@RunWith(RobolectricTestRunner.class)
public class SupplyActivityTest {

    @Test
    public void booksTheNearestStationAtAPickedTime() throws Exception {
        BackendServer backend = AppRun.backend();
        // On open the page makes its first station search, which is expected to carry the
        // coordinates of the fix fed in open().
        Activity supply = open();
        // The map centres on my location and looks for stations around it (M8: both swaps cancel).
        assertEquals("search_longitude=121.4737&search_latitude=31.2304", posted(backend, "Base/Supply/SearchSupply"));

        // The arrow opens the station list as the newest window, so popup() returns it; the
        // default backend answer holds two stations.
        tap(supply, R.id.iv_arrow_down, 500);
        ListView list = find(popup(), ListView.class, null);
        assertEquals(2, list.getCount());
        assertEquals("静安补货点", ((SearchSupply.SupplyStation) list.getItemAtPosition(0)).shop_name);
        pickFirst();
        assertEquals("静安补货点", ((EditText) supply.findViewById(R.id.et_addr)).getText().toString());
        // Picking a station fills the address field and also titles the marker info view inside
        // map_view.
        assertEquals("静安补货点", ((TextView) supply.findViewById(R.id.map_view).findViewById(R.id.title)).getText().toString());

        // The time row opens a picker only once a station is picked; confirm() accepts its
        // preselected value.
        tap(supply, R.id.rl_time, 500);
        confirm();
        String time = ((TextView) supply.findViewById(R.id.tv_reserve_time)).getText().toString();
        // Only the day is fixed by the station's answer, so any hour and minute is accepted.
        assertTrue(time, time.matches("2026-12-16 \\d\\d:\\d\\d"));

        // Queued before the tap so that the reload after a successful booking renders the
        // reservation that RESERVED describes.
        backend.answer("Base/Supply/LastReserveReplenishment", last(1, ""));
        tap(supply, R.id.btn_reserve, 1000);
        // The booking carries the picked station's id and exactly the time string shown on screen.
        assertEquals("shop_id=1001&reserve_time=" + time, posted(backend, "Base/Supply/ReserveReplenishment"));
        assertTrue(AppRun.screen(supply).contains(RESERVED)); // the reload shows the new reservation
        // Restores the default answers so the next test does not inherit the queued reservation.
        backend.reset();
    }

    @Test
    public void refusesBookingWithoutStationOrDayAndSaysWhenNothingIsFound() throws Exception {
        BackendServer backend = AppRun.backend();
        // An empty list answers every search, including the first one made on open.
        backend.answer("Base/Supply/SearchSupply", "{\"code\":\"0\",\"message\":\"\",\"data\":{\"list\":[]}}");
        Activity supply = open();
        // With no station picked, both the time row and the reserve button only toast.
        tap(supply, R.id.rl_time, 300);
        assertEquals("请先选择补货点！", ShadowToast.getTextOfLatestToast());
        tap(supply, R.id.btn_reserve, 300);
        assertEquals("请选择补货点、补货时间，再预约补货！", ShadowToast.getTextOfLatestToast());

        tap(supply, R.id.iv_arrow_down, 500);
        assertTrue(find(popup(), TextView.class, "附近没有补货点，试试搜索或移动地图图钉吧").isShown());
        // An empty path matches no request, so this call only empties the queue before the keyword
        // search is checked.
        posted(backend, "");

        ((EditText) supply.findViewById(R.id.et_addr)).setText("静安");
        tap(supply, R.id.tv_search, 500);
        // A keyword search sends only the keyword and no coordinates.
        assertEquals("keyword=静安", posted(backend, "Base/Supply/SearchSupply"));
        assertTrue(find(popup(), TextView.class, "未找到“静安”的相关结果").isShown());

        // A station with no open day left: whatever is picked is out of range, and booking is refused.
        backend.answer("Base/Supply/SearchSupply", "{\"code\":\"0\",\"message\":\"\",\"data\":{\"list\":[{\"shop_id\":1003,"
                + "\"shop_name\":\"静安寺补货点\",\"longitude\":121.445,\"latitude\":31.224,\"reserve_time\":{\"days\":[]}}]}}");
        // The station's reserve_time has an empty days array, so no day can be valid.
        tap(supply, R.id.tv_search, 500);
        pickFirst();
        tap(supply, R.id.rl_time, 500);
        confirm();
        assertEquals("预约时间超出有效范围", ShadowToast.getTextOfLatestToast());
        tap(supply, R.id.btn_reserve, 300);
        assertEquals("请选择补货点、补货时间，再预约补货！", ShadowToast.getTextOfLatestToast());
        // Null means no booking request was recorded since the drain made by the previous posted()
        // call.
        assertEquals(null, posted(backend, "Base/Supply/ReserveReplenishment"));
        backend.reset();
    }

    @Test
    public void mapMovedOverTheEmptyViewAfterAFailedReload() throws Exception {
        BackendServer backend = AppRun.backend();
        Activity supply = open();
        // The reload run on resume gets code 1, so the page falls back to its retry view.
        backend.answer("Base/Supply/LastReserveReplenishment", "{\"code\":\"1\",\"action\":\"toast\",\"message\":\"服务繁忙\",\"data\":{}}");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(supply);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(supply);
        AppRun.settle(1000);
        // Reset before the camera move so that any request the move causes gets the default
        // answers; the retry view must still survive it.
        backend.reset();
        assertTrue(AppRun.screen(supply).contains("重新加载"));

        AMap map = ((TextureMapView) supply.findViewById(R.id.map_view)).getMap();
        // The current zoom is kept, so only the centre moves.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(31.24, 121.48), map.getCameraPosition().zoom, 0, 0)));
        AppRun.settle(300);
        assertTrue(AppRun.screen(supply).contains("重新加载"));
    }

    /**
     * The lines the page renders for last(), in screen order, as AppRun.screen joins them.
     */
    public static final String RESERVED = "请到补货点扫码确认\n  静安补货点\n  上海市静安区南京西路1000号\n  2026-12-16 10:00";

    /** The answer of LastReserveReplenishment for a reservation at schedule with url. */
    public static String last(int schedule, String url) {
        // schedule and url are spliced into the JSON without escaping, so url must not contain
        // quotes or backslashes.
        return "{\"code\":\"0\",\"message\":\"\",\"data\":{\"last_replenishment\":{\"replenishment_no\":\"R20261216009\",\"schedule\":"
                + schedule + ",\"url\":\"" + url + "\",\"schedule_tips\":\"请到补货点扫码确认\",\"shop_id\":1001,\"supply_shop_name\":\"静安补货点\","
                + "\"supply_shop_address\":\"上海市静安区南京西路1000号\",\"supply_telephone\":\"021-50001001\",\"supply_latitude\":31.229,"
                + "\"supply_longitude\":121.448,\"expected_time\":\"2026-12-16 10:00\"}}}";
    }

    /** The next activity the app started. */
    public static Intent started() {
        // Consumes the intent it returns, and returns null once no started activity is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Clicks the view, then calls AppRun.settle with the given time before returning, so the
     * assertions that follow see the effects of the click.
     */
    public static void tap(Activity activity, int id, long settle) {
        activity.findViewById(id).performClick();
        AppRun.settle(settle);
    }

    /** Picks the first station of the list shown. */
    public static void pickFirst() {
        // A null view and id 0 still fire the list's item click listener for position 0.
        find(popup(), ListView.class, null).performItemClick(null, 0, 0);
        AppRun.settle(500);
    }

    /** Confirms the time picker shown. */
    static void confirm() {
        // Looks up the confirm button by its text in the newest window.
        find(popup(), TextView.class, "确定").performClick();
        AppRun.settle(300);
    }

    /** Opens page/refilling with my location at People's Square, Shanghai. */
    public static Activity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before the page starts, so reading the location never waits
        // on a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        // Hands the fix to the shadow location manager; this fix is where the map centres and what
        // the first search posts.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        return AppRun.open("meidianwc://page/refilling");
    }

    /** The decoded form the app first posted to path since the previous call, or null. */
    public static String posted(BackendServer backend, String path) throws Exception {
        String body = null;
        RecordedRequest request;
        // Polls with a 10 ms timeout until the queue is empty. Requests keep being consumed after
        // a match, so the next call starts fresh.
        while ((request = backend.server().takeRequest(10, TimeUnit.MILLISECONDS)) != null) {
            // Only the first match is kept. Paths are compared with a leading slash, and the body
            // is URL-decoded as UTF-8, so a keyword reads back as plain text.
            if (body == null && request.getPath().equals("/" + path)) body = URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
        }
        return body;
    }

    /** The root view of the window shown last (a popup or dialog). */
    public static View popup() {
        // WindowManagerGlobal is reached by reflection. Its mViews list holds the root view of
        // every added window in the order they were added.
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
                SupplyActivityTest.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = ReflectionHelpers.getField(global, "mViews");
        // The last entry is the window added most recently; this throws when no window exists.
        return roots.get(roots.size() - 1);
    }

    /** The first view under view of that type, or with that text if text isn't null. */
    public static <T extends View> T find(View view, Class<T> type, String text) {
        // Searches depth-first, checking a parent before its children. A non-null text casts the
        // view to TextView, so in that case type must be a TextView type.
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }
}
