/*
 * Walks from the wallet page to a web page and back, and checks what reached the two analytics
 * libraries. MobclickAgent records events and page start/end pairs, and SensorsDataAPI records
 * events with properties. User fields stored in UserPrefs before the pages open become the common
 * properties uid, shop_id and city. Each page event carries its own name as $url, the previous
 * page as $referrer, and is_return, which is 1 only when the wallet comes back to the front. The
 * sensors helper renders an event with its properties in key order, so assertions compare plain
 * strings.
 */
package com.selrelor.meidian.wc.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.WebActivity;
import com.selrelor.meidian.wc.activity.wallet.WalletActivity;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.UserPrefs;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Events and page timers reach both analytics stand-ins with the common fields and referrers. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    /** The Sensors event at index i as "name {properties}", keys sorted. */
    private static String sensors(int i) throws Exception {
        // Each recorded event is a pair: the name at index 0 and a JSONObject of properties at
        // index 1.
        Object[] event = SensorsDataAPI.sharedInstance().events.get(i);
        JSONObject props = (JSONObject) event[1];
        String[] keys = new String[props.length()];
        int k = 0;
        for (java.util.Iterator<String> it = props.keys(); it.hasNext(); ) keys[k++] = it.next();
        Arrays.sort(keys);
        StringBuilder out = new StringBuilder(event[0] + " {");
        // The separator is left off after the last sorted key, keys[k - 1]; for example,
        // properties b=2 and a=1 give "name {a=1, b=2}".
        for (String key : keys) out.append(key).append('=').append(props.get(key)).append(key.equals(keys[k - 1]) ? "" : ", ");
        return out.append('}').toString();
    }

    @Test
    public void walletFaqAndPageChangesAreTrackedWithCommonFieldsAndReferrers() throws Exception {
        AppRun.backend();
        UserPrefs prefs = UserPrefs.getInstance();
        prefs.setCookies("{\"md_user\":\"13800138000\"}");
        prefs.setLoginPhone("13800138000");
        prefs.setUid("10086");
        prefs.setUserShopId("S2001");
        prefs.setCity("杭州");
        Application app = RuntimeEnvironment.getApplication();
        RouteBuilder.create("meidianwc://page/wallet").open(app);
        ActivityController<WalletActivity> wallet =
                Robolectric.buildActivity(WalletActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // After settling, the toolbar's third child's first child is clicked; that is the FAQ
        // entry, which makes the faq event checked below and starts WebActivity.
        AppRun.settle(2000);

        ((ViewGroup) ((ViewGroup) wallet.get().findViewById(R.id.tb_title)).getChildAt(2)).getChildAt(0).performClick();
        // The wallet is paused and stopped as on a real switch, then the web activity is built
        // from the intent the click started.
        wallet.pause().stop();
        ActivityController<WebActivity> web =
                Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        web.pause().stop().destroy();
        // Restarting and resuming the wallet after the web page is gone makes the fourth Sensors
        // event, a return to the wallet.
        wallet.restart().resume().pause();

        // The faq event is the last MobclickAgent event and carries only the phone.
        Object[] faq = MobclickAgent.events.get(MobclickAgent.events.size() - 1);
        assertEquals("faq", faq[0]);
        assertEquals("{phone=13800138000}", faq[1].toString());
        String wp = WalletActivity.class.getName(), webp = WebActivity.class.getName();
        // Every page start pairs with an end in order, including the wallet's second visit.
        assertEquals(Arrays.asList("start " + wp, "end " + wp, "start " + webp, "end " + webp, "start " + wp, "end " + wp),
                MobclickAgent.pages);

        List<Object[]> events = SensorsDataAPI.sharedInstance().events;
        // Four events: the FAQ click, the first wallet view, the web view with the wallet as
        // referrer, and the wallet again.
        assertEquals(4, events.size());
        assertEquals("wallet_FAQ {city=杭州, shop_id=S2001, source=wallet, uid=10086}", sensors(0));
        assertEquals("PAGE_WALLET {$url=PAGE_WALLET, city=杭州, is_return=0, shop_id=S2001, uid=10086}", sensors(1));
        assertEquals("WebActivity {$referrer=PAGE_WALLET, $url=WebActivity, city=杭州, is_return=0, shop_id=S2001, uid=10086}",
                sensors(2));
        // The return view is checked field by field: is_return turns to 1 and the referrer is the
        // web page just left.
        assertEquals("PAGE_WALLET", events.get(3)[0]);
        JSONObject back = (JSONObject) events.get(3)[1];
        assertEquals("1", back.get("is_return"));
        assertEquals("WebActivity", back.get("$referrer"));
        assertEquals("PAGE_WALLET", back.get("$url"));
        // The wallet must still be alive after the round trip.
        assertFalse(wallet.get().isFinishing());
    }
}
