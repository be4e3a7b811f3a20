/*
 * Checks that the HTTP client stores each Set-Cookie it receives. A mock server returns a token
 * cookie and then an emptied one with Max-Age=0. The stored md_user has to keep the token's
 * trailing '=' padding, and the emptied cookie has to clear it and end the login.
 */
package com.selrelor.meidian.wc.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.selrelor.meidian.wc.utils.UserPrefs;

import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each Set-Cookie of a response is merged into the stored cookies. */
@RunWith(RobolectricTestRunner.class)
public class SaveCookieInterceptorTest {

    @Test
    public void aTokenWithPaddingIsKeptWholeAndAnEmptiedCookieLogsOut() throws Exception {
        MockWebServer server = new MockWebServer();
        // The value ends in '=', so splitting the header at every '=' would cut it short.
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "md_user=dTE6MTM4MDAwMDEyMzQ=; Path=/"));
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "md_user=; Max-Age=0; Path=/"));
        server.start();
        // Each call is executed and closed, which is enough for the response headers to be read
        // and stored.
        HttpClientProvider.getClient().newCall(new Request.Builder().url(server.url("/V1/User/My")).build()).execute().close();
        assertEquals("dTE6MTM4MDAwMDEyMzQ=", UserPrefs.getInstance().getMdUser());

        HttpClientProvider.getClient().newCall(new Request.Builder().url(server.url("/Base/Passport/Logout")).build()).execute().close();
        server.shutdown();
        // The emptied cookie stores an empty value, and an empty value means logged out.
        assertEquals("", UserPrefs.getInstance().getMdUser());
        assertFalse(UserPrefs.getInstance().isLoggedIn());
    }
}
