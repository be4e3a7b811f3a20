/*
 * Runs WSService against WsServer and checks the socket's life. Opening home while logged in must
 * bind with the token, ping every 30 s, and turn server pushes into toasts and routed URLs. The
 * socket must reconnect after unanswered pings or a dropped connection, and stay closed once the
 * service is destroyed or logged out. received and idleFor pump the main looper and the started
 * services and gather what the server got into texts. The tests share the process-wide WSManager,
 * so each one leaves the socket closed for the next.
 */
package com.selrelor.meidian.wc.websocket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.activity.wallet.WalletActivity;
import com.selrelor.meidian.wc.activity.HistorySupplyActivity;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.service.LocationService;
import com.selrelor.meidian.wc.utils.UserPrefs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.WsServer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Home's ws_gateway starts WSService, which binds, pings and routes what the server pushes. */
@RunWith(RobolectricTestRunner.class)
public class WSServiceTest {

    private final WsServer ws = WsServer.get();
    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, Service> services = new HashMap<>();
    /**
     * Texts the server has got that no check has taken yet, in arrival order.
     */
    private final List<String> texts = new ArrayList<>();


    /** Runs the app (looper, services) until the server has got a text that starts with prefix; takes it. */
    private String received(String prefix) throws Exception {
        // Up to 100 rounds of check, deliver, idle and a take that waits up to 50 ms, so about
        // five seconds of waiting at most before failing.
        for (int i = 0; i < 100; i++) {
            // The first match is removed and returned in the same step, so the loop never goes on
            // over the changed list, and unmatched texts keep their order.
            for (String text : texts) if (text.startsWith(prefix) && texts.remove(text)) return text;
            AppRun.deliver(services);
            shadowOf(Looper.getMainLooper()).idle();
            String text = ws.take(50);
            if (text != null) texts.add(text);
        }
        throw new AssertionError("server never got " + prefix + " but " + texts);
    }

    /** Runs the main looper through seconds of app time, then collects what the server got. */
    private void idleFor(int seconds) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // The real sleep gives sends made off the main thread time to reach the server before its
        // queue is drained.
        Thread.sleep(300);
        String text;
        while ((text = ws.take(100)) != null) texts.add(text);
    }

    private void openHome() throws Exception {
        UserPrefs.getInstance().setCookies("{\"md_user\":\"u1\"}");
        UserPrefs.getInstance().setLoginPhone("13800001234");
        AppRun.open("meidianwc://page/home");
    }

    /** Logout (a server push) sends CLOSE_CONNECTION: the socket closes and the service stops. */
    private void logout() throws Exception {
        RouteBuilder.create("meidianwc://action/logout").open(app);
        AppRun.settle(1000);
        AppRun.deliver(services);
        // The service must have stopped itself: logout ends WSService, not only its socket.
        assertTrue(shadowOf(services.get(WSService.class.getName())).isStoppedBySelf());
    }

    @Test
    public void homeGatewayBindsPingsAndRoutesPushes() throws Exception {
        openHome();
        JSONObject bind = new JSONObject(received("{")).getJSONObject("header");
        // msg_id is empty, so the expected string ends in a space.
        assertEquals("u1 bind sharedCharging YOrder.getActiveOrder ", bind.getString("access_token") + " " + bind.getString("type")
                + " " + bind.getString("service") + " " + bind.getString("api") + " " + bind.getString("msg_id"));
        // the token is in no log line, neither alone nor in the bind
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The log line itself is the assertion message, so a failure shows it.
            assertFalse(item.msg, item.msg.contains("token:u1") || item.msg.contains("\"access_token\":\"u1\""));
        }
        assertEquals("ping", received("ping"));
        AppRun.settle(500);
        // After the bind, location reporting is switched on.
        assertTrue(LocationService.reportEnabled);

        // A toast push: the header message is shown, and the body message is a comma-separated
        // list of URLs.
        ws.push("{\"header\":{\"type\":\"meidianwc\",\"action\":\"toast\",\"message\":\"您有新的补货任务\",\"message_id\":\"m1\"},"
                + "\"body\":{\"message\":\"meidianwc://page/wallet,meidianwc://page/refilling_history\"}}");
        AppRun.settle(500);
        assertEquals("您有新的补货任务", ShadowToast.getTextOfLatestToast());
        // both URLs opened in order (the host hands started activities back last first)
        assertEquals(HistorySupplyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(WalletActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A jump push opens its header url, whose query parameters become extras.
        ws.push("{\"header\":{\"type\":\"meidianwc\",\"action\":\"jump\",\"url\":\"meidianwc://page/trans_detail?txn_id=T7\"},\"body\":{}}");
        AppRun.settle(500);
        assertEquals("T7", shadowOf(app).getNextStartedActivity().getStringExtra("txn_id"));

        // the next ping 30 s later
        texts.clear();
        // Clearing first leaves only what the next 30 s bring, which must be a single ping.
        idleFor(30);
        assertEquals(Collections.singletonList("ping"), texts);
        logout();
    }

    @Test
    public void unansweredPingsAndDroppedConnectionsReconnect() throws Exception {
        openHome();
        received("{");
        received("ping");
        AppRun.settle(500);

        // more than 5 pings without an answer: the sixth closes the socket, the next send rebuilds it
        ws.answerPings(false);
        texts.clear();
        for (int i = 0; i < 6; i++) idleFor(30);
        assertEquals(Collections.nCopies(5, "ping"), texts);
        idleFor(30);
        assertTrue(received("{").contains("\"type\":\"bind\""));
        ws.answerPings(true);

        // closed by the server: retried 10 s later
        ws.drop();
        // The wait lets the client see the close before the clock runs the 10 s to the retry.
        Thread.sleep(500);
        texts.clear();
        idleFor(10);
        assertTrue(received("{").contains("\"type\":\"bind\""));

        logout();
    }

    /** Started with no interval and none stored, the service pings every 30 s, not nonstop. */
    @Test
    public void pingsWaitTheDefaultIntervalWhenNoneIsGiven() throws Exception {
        while (ws.take(100) != null) ;
        // Starts the service directly with the publish action, the server address and an empty
        // JSON token but no interval extra, so the default must apply; the token text is the first
        // thing sent.
        app.startService(new Intent(app, WSService.class).setAction(WSService.WS_PUBLISH_MSG_INTENT)
                .putExtra(WSService.INTENT_URL, ws.address()).putExtra(WSService.INTENT_ACCESS_TOKEN, "{}"));
        AppRun.deliver(services);
        assertEquals("{}", ws.take(5000));
        long start = SystemClock.uptimeMillis();
        int pings = 0;
        // Runs queued tasks one at a time until two pings arrive; the uptime check then shows they
        // came at least 30 s of app time apart, not back to back.
        for (int i = 0; i < 20 && pings < 2; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            if ("ping".equals(ws.take(100))) pings++;
        }
        assertEquals(2, pings);
        assertTrue(SystemClock.uptimeMillis() - start >= 30 * 1000);
        // onDestroy is called directly to close the socket before the next test.
        services.get(WSService.class.getName()).onDestroy();
    }

    /** Android ends the service: the close of its socket, which comes after, builds no new one. */
    @Test
    public void aDestroyedServiceStaysClosed() throws Exception {
        openHome();
        received("{");
        received("ping");
        // Ends the service as Android would; the close of its socket comes afterwards, and ten
        // seconds, the retry delay, must then pass with nothing sent.
        services.get(WSService.class.getName()).onDestroy();
        Thread.sleep(500);
        texts.clear();
        idleFor(10);
        assertEquals(Collections.emptyList(), texts);
        // as logout does, so that home starts the socket again in the next test
        WSManager.getInstance().setConfig(new WsInitConfig(null));
    }
}
