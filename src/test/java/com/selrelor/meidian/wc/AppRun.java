/*
 * Drives the app under Robolectric as the system would: BackendServer answers its requests, settle
 * pushes the main looper's clock forward while real threads get time to finish network work, and
 * start, follow and deliver build the activities and services the app asked for from their queued
 * intents. Calls usually run open or start, then settle, then follow, and screen turns the result
 * into text for assertions. All of it reads and drains the application shadow's queues of started
 * activities and services, so each call only sees what was started since the previous drain.
 */
package com.selrelor.meidian.wc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import com.selrelor.meidian.wc.router.RouteBuilder;

import backend.BackendServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app in its host, Robolectric, as Android would: the backend stand-in up, the main
 * looper run while requests come back, and each activity that one starts built from its intent.
 */
public final class AppRun {

    /** The backend stand-in, started once; the app reads its host from wc.api.host. */
    public static BackendServer backend() {
        try {
            return BackendServer.get();
        } catch (IOException e) {
            // Wrapping the IOException as unchecked spares every caller a throws clause; a backend
            // that cannot start fails the run at once.
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper through millis of the app's clock, giving requests real time to finish. */
    public static void settle(long millis) {
        // Each 100 ms step of looper time costs 10 ms of real sleep; settle(3000) runs 30 steps,
        // about 300 ms real, and settle(150) rounds up to 2 steps, 200 ms of looper time.
        for (long t = 0; t < millis; t += 100) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the loop carries on, so an interrupt shortens
                // the real waits but not the looper time advanced.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Builds the activity that intent names, as Android would start it, and runs the looper on. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        return controller(intent).get();
    }

    /** As start, keeping the activity's controller so that it can be paused and closed. */
    public static ActivityController<? extends Activity> controller(Intent intent) throws ClassNotFoundException {
        // The activity class is loaded by the name in the intent's component, and setup takes it
        // through create, start and resume, so it is on screen before the 3 s settle lets its
        // first requests return.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        settle(3000);
        return controller;
    }

    /** Hands each service intent the app started to its service, created first as Android would. */
    public static void deliver(Map<String, Service> services) throws ClassNotFoundException {
        Intent intent;
        // Draining until the queue is empty also picks up services started while earlier ones ran
        // their onStartCommand.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            Service service = services.get(name);
            // Services are cached by class name in the caller's map, so a second intent for the
            // same service reuses one instance and onCreate runs only once, as on a device.
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
                services.put(name, service);
            }
            // Every delivery passes flags 0 and start id 1, so services see no redelivery flags
            // and no growing ids.
            service.onStartCommand(intent, 0, 1);
        }
    }

    /** Opens url through the app's router with the backend stand-in up, and follows what it starts. */
    public static Activity open(String url) throws ClassNotFoundException {
        // Starting the backend first means the router's requests already have a host to reach.
        backend();
        RouteBuilder.create(url).open(RuntimeEnvironment.getApplication());
        // follow(null) returns null if the route started no activity, for example when it only ran
        // an action.
        return follow(null);
    }

    /** Builds each activity started since the last call, from its intent, and returns the last one. */
    public static Activity follow(Activity current) throws ClassNotFoundException {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Implicit intents, such as a dialer intent with no component, cannot be built here
            // and are skipped.
            if (next.getComponent() == null) continue;
            // start settles for 3 s, so anything the new activity starts meanwhile is queued and
            // picked up by the next pass; the last one built is returned.
            current = start(next);
        }
        return current;
    }

    /** The activity's class and the texts of its visible views, one line each. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty text falls back to the hint, so empty input fields still show their prompt;
            // a null hint adds no line.
            if (text.length() == 0) text = ((TextView) view).getHint();
            // Each text is indented two spaces beneath the class name line, the format that exact
            // screen assertions compare against.
            if (text != null && text.length() > 0) out.append("  ").append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
