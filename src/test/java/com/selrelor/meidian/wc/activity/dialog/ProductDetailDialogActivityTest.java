/*
 * Checks that tapping a product thumbnail on the home list opens the product detail dialog at that
 * product. Closing the dialog must make home skip exactly one reload on resume. homeLoads() drains
 * every recorded request and counts the home index requests, so each call also clears the queue
 * for the next count. ActivityController drives the lifecycle, so pause and resume happen exactly
 * where the test calls them.
 */
package com.selrelor.meidian.wc.activity.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.UserPrefs;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailDialogActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final BackendServer backend = AppRun.backend();


    private int homeLoads() throws InterruptedException {
        int n = 0;
        RecordedRequest r;
        // Waits up to 200 ms for each further request, so the count covers requests that arrive
        // shortly after the call.
        while ((r = backend.server().takeRequest(200, TimeUnit.MILLISECONDS)) != null) {
            if (r.getPath().equals("/V3/Home/Index")) n++;
        }
        return n;
    }

    @Test
    public void productThumbnailOpensDetailAndHomeSkipsOneReload() throws Exception {
        // A stored cookie and login phone make home load as a signed-in user.
        UserPrefs.getInstance().setCookies("{\"md_user\":\"u1\"}");
        UserPrefs.getInstance().setLoginPhone("13800001234");
        RouteBuilder.create("meidianwc://page/home").open(app);
        ActivityController<? extends Activity> home = AppRun.controller(shadowOf(app).getNextStartedActivity());
        RecyclerView list = home.get().findViewById(R.id.rv_nor_rv);
        // Scrolls so that row 2 is laid out; findViewByPosition returns null for rows that are not
        // laid out.
        list.scrollToPosition(2);
        AppRun.settle(300);
        ViewGroup products = list.getLayoutManager().findViewByPosition(2).findViewById(R.id.ll_container);
        assertEquals(2, products.getChildCount());
        // The second of two thumbnails opens the pager at index 1, where only the left arrow
        // applies.
        products.getChildAt(1).performClick();

        // Home is paused as it would be when the dialog covers it.
        home.pause();
        ActivityController<? extends Activity> detail = AppRun.controller(shadowOf(app).getNextStartedActivity());
        assertTrue(detail.get() instanceof ProductDetailDialogActivity);
        ViewPager pager = detail.get().findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(AppRun.screen(detail.get()).contains("牛肉干 100g"));
        assertEquals(View.VISIBLE, detail.get().findViewById(R.id.image_left).getVisibility());
        assertEquals(View.GONE, detail.get().findViewById(R.id.image_right).getVisibility());

        detail.get().findViewById(R.id.iv_cross).performClick();
        assertTrue(detail.get().isFinishing());
        detail.pause().stop().destroy();
        // Discards the loads made so far so the next count covers only the resume.
        homeLoads();
        home.resume();
        AppRun.settle(2000);
        // The first resume after the dialog sends no home request.
        assertEquals(0, homeLoads());
        home.pause().resume();
        AppRun.settle(2000);
        // A later pause and resume reloads home once, so the skip applies only once.
        assertEquals(1, homeLoads());
    }
}
