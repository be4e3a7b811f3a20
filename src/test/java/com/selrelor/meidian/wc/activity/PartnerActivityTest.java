/*
 * Checks the partner list page reached two ways. From the shop page's title action, it must open
 * without any new request. By route alone, it fetches partners from V1/User/MyStore. assertRows
 * holds the expectations for the default two partners: the empty view gone, two rows, the first
 * row's status colored #FF8225, and the second row's status block not visible.
 */
package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartnerActivityTest {

    @Test
    public void theShopsPartnerIconListsThePartnersItPassesOn() throws Exception {
        Activity shop = ShopActivityTest.openShop();
        // The request count taken before the tap must be unchanged once the page is open, so the
        // list came from the shop page rather than from the network.
        int requests = AppRun.backend().server().getRequestCount();
        // The third child of the title bar holds the action icons, and its first child is the
        // partner icon.
        ViewGroup actions = (ViewGroup) ((ViewGroup) shop.findViewById(R.id.tb_title)).getChildAt(2);
        actions.getChildAt(0).performClick();
        Activity partners = AppRun.follow(shop);
        assertTrue(partners instanceof PartnerActivity);
        assertEquals(requests, AppRun.backend().server().getRequestCount());
        assertRows(partners);
    }

    @Test
    public void withoutAListItFetchesTheShopsPartnersAndAnEmptyListShowsTheEmptyView() throws Exception {
        assertRows(AppRun.open("meidianwc://page/partner"));

        // An empty partners array must show the empty view and leave the container with no rows.
        AppRun.backend().answer("V1/User/MyStore", "{\"code\":\"0\",\"message\":\"\",\"data\":{\"partners\":[]}}");
        Activity empty = AppRun.open("meidianwc://page/partner");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_view).getVisibility());
        assertEquals(0, ((ViewGroup) empty.findViewById(R.id.ll_container)).getChildCount());
    }

    private static void assertRows(Activity partners) {
        String screen = AppRun.screen(partners);
        for (String text : new String[]{"合伙人", "李师傅", "13900005678", "已上班", "王师傅", "13700004321"}) {
            assertTrue(text, screen.contains(text));
        }
        assertEquals(View.GONE, partners.findViewById(R.id.empty_view).getVisibility());
        ViewGroup rows = partners.findViewById(R.id.ll_container);
        assertEquals(2, rows.getChildCount());
        assertEquals(Color.parseColor("#FF8225"),
                ((TextView) rows.getChildAt(0).findViewById(R.id.tv_status)).getCurrentTextColor());
        // Testing for "not VISIBLE" lets both GONE and INVISIBLE pass.
        assertFalse(rows.getChildAt(1).findViewById(R.id.ll_status).getVisibility() == View.VISIBLE);
    }
}
