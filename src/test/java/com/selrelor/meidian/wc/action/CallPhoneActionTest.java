/*
 * Routes the telephone action through the app's router and checks that the dialer intent it starts
 * carries the number as a tel URI.
 */
package com.selrelor.meidian.wc.action;

import static com.selrelor.meidian.wc.activity.SupplyActivityTest.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.selrelor.meidian.wc.router.RouteBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Dial a phone number. */
@RunWith(RobolectricTestRunner.class)
public class CallPhoneActionTest {

    @Test
    public void theTelephoneActionOpensTheDialerWithTheNumber() {
        RouteBuilder.create("meidianwc://action/telephone?phone=4008201234").open(RuntimeEnvironment.getApplication());
        // started, statically imported from SupplyActivityTest, supplies the intent that the route
        // started.
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills in the dialer, so no call permission is needed; the phone
        // parameter is prefixed with tel: unchanged.
        assertEquals("tel:4008201234", dial.getDataString());
    }
}
