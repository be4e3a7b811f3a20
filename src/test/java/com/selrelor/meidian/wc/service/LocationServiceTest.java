/*
 * Checks how LocationService reports a location fix over the socket served by WsServer. It runs
 * app time on the main looper and collects the JSON texts the server receives. A last known GPS
 * fix is seeded before home opens, and home starts the location service and the socket. After the
 * bind, the periodic timer, the geo_collection action and a reloaded geo config must each produce
 * a set number of reports. A second test checks that a LocationService created after another was
 * destroyed still feeds LocationHelper.
 */
package com.selrelor.meidian.wc.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.LocationHelper;
import com.selrelor.meidian.wc.utils.UserPrefs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import backend.BackendServer;
import backend.WsServer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** LocationService reports the fix over the websocket: at once for GeoCollectionAction, on its timer by the geo config. */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    private final BackendServer backend = AppRun.backend();
    private final WsServer ws = WsServer.get();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Service instances that AppRun.deliver works with, keyed by class name; the map lives for the
     * whole test.
     */
    private final Map<String, Service> services = new HashMap<>();


    /** Runs the app for seconds of app time (0: until idle), then returns the JSON texts the server got. */
    private List<JSONObject> reports(int seconds) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        // Ten rounds: only the first advances the clock, and the later ones just idle, so work
        // posted by a delivery or by a timer tick still runs and its text is collected. For
        // example, reports(60) moves the clock 60 s in round one and 0 s in rounds two to ten,
        // while reports(0) runs only tasks already due.
        for (int i = 0; i < 10; i++) {
            AppRun.deliver(services);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(i == 0 ? seconds : 0));
            AppRun.deliver(services);
            // Texts not starting with { are dropped, so pings never count as reports.
            String text;
            while ((text = ws.take(100)) != null) if (text.startsWith("{")) out.add(new JSONObject(text));
        }
        return out;
    }

    /**
     * Reads each key from the nested object named part and joins the values with single spaces;
     * for example, pos and lat from body give "ticks 32.0415". An empty value still leaves its
     * separator, so an expected string can hold two spaces in a row.
     */
    private static String fields(JSONObject message, String part, String... keys) throws Exception {
        java.util.StringJoiner out = new java.util.StringJoiner(" ");
        for (String key : keys) out.add(message.getJSONObject(part).getString(key));
        return out.toString();
    }

    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void geoCollectionReportsAtOnceAndTimerByConfig() throws Exception {
        // Both location permissions are granted and a last known GPS fix is seeded before home
        // starts the service.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(32.0415, 118.7781));
        UserPrefs.getInstance().setCookies("{\"md_user\":\"u1\"}");
        UserPrefs.getInstance().setLoginPhone("13800001234");
        AppRun.open("meidianwc://page/home");
        // home starts the location service and the socket; the socket binds (geo_cfg: open, no repeat, 60 s)
        assertEquals("bind", reports(0).get(0).getJSONObject("header").getString("type"));
        // Lets the bind finish before the timer is run.
        AppRun.settle(500);

        // the timer: the first tick sends the fix, though nothing was sent before
        List<JSONObject> sent = reports(60);
        assertEquals(1, sent.size());
        assertEquals("ticks 32.0415", fields(sent.get(0), "body", "pos", "lat"));

        // GeoCollectionAction: the cached fix at once, with its pos
        RouteBuilder.create("meidianwc://action/geo_collection?pos=scan_open").open(app);
        // reports(0) only drains work already due, so the one report here comes from the action,
        // not from the timer.
        sent = reports(0);
        assertEquals(1, sent.size());
        // msg_id is empty, which leaves two spaces between service and applet.
        assertEquals("geo_collection sharedCharging  android 1.381", fields(sent.get(0), "header", "type", "service", "msg_id", "applet", "client_v"));
        assertEquals("scan_open 32.0415 118.7781 gaode 5001 disable",
                fields(sent.get(0), "body", "pos", "lat", "lng", "provider", "shop_id", "check_in_status"));

        // the timer: nothing while the fix stays, "ticks" once it moved
        assertEquals(0, reports(60).size());
        // Moves the fix by a few thousandths of a degree; the next 60 s run must report the new
        // latitude.
        shadowOf(locationManager).simulateLocation(fix(32.0452, 118.7803));
        sent = reports(60);
        assertEquals(1, sent.size());
        assertEquals("ticks 32.0452", fields(sent.get(0), "body", "pos", "lat"));

        // home reloads with a new geo config (CHANGE_CFG): repeat every 30 s, moved or not
        String home = new Scanner(getClass().getResourceAsStream("/backend/V3/Home/Index.json"), "UTF-8").useDelimiter("\\A").next()
                .replace("{host}", backend.host()).replace("{ws}", ws.address())
                .replace("\"is_repeat\":\"0\",\"rate\":\"60\"", "\"is_repeat\":\"1\",\"rate\":\"30\"");
        // The home JSON resource is read whole, since the \A delimiter makes Scanner return
        // everything. Its placeholders are filled with the live backend and socket addresses, and
        // its geo config is switched from no repeat at 60 s to repeat at 30 s before it is served.
        backend.answer("V3/Home/Index", home);
        // refresh_punch reloads home, which fetches the changed answer.
        RouteBuilder.create("meidianwc://action/refresh_punch?page=home").open(app);
        AppRun.settle(2000);
        // After the reload, a 60 s run and then a 30 s run each bring one report, although the fix
        // has not moved since the last one.
        assertEquals(1, reports(60).size());
        assertEquals(1, reports(30).size());
    }

    @Test
    public void aServiceCreatedAgainAfterItsDestroyStillGetsFixes() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(32.0415, 118.7781));
        // The first service is created and destroyed at once; a fix must still reach the shared
        // LocationHelper for the second one after the main looper idles.
        Robolectric.buildService(LocationService.class).create().destroy();
        ServiceController<LocationService> again = Robolectric.buildService(LocationService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(LocationHelper.getInstance().getLastLocation());
        assertEquals(32.0415, LocationHelper.getInstance().getLastLocation().getLatitude(), 1e-9);
        // Destroys the second service so it does not outlive the test.
        again.destroy();
    }
}
