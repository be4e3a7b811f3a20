/*
 * Sends update_reward_message routes to an open home screen and checks its reward bar: the text,
 * text colour and tap target come from the route, an empty text hides the bar, and a later text
 * shows it again.
 */
package com.selrelor.meidian.wc.action;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.RewardListActivity;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateRewardMessageActionTest {

    @Test
    public void serverMessageUpdatesHomeRewardBar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserPrefs.getInstance().setCookies("{\"md_user\":\"u1\"}");
        UserPrefs.getInstance().setLoginPhone("13800001234");
        Activity home = AppRun.open("meidianwc://page/home");

        // Every value is encoded, so the colour's hash sign is not read as a URI fragment and the
        // nested URL's own characters are not taken as parameters.
        RouteBuilder.create("meidianwc://action/update_reward_message?text=" + Uri.encode("今日补货奖励翻倍")
                + "&url=" + Uri.encode("meidianwc://page/reward_list") + "&color=" + Uri.encode("#FFFFFF")
                + "&bg_color=" + Uri.encode("#FF8225")).open(app);
        AppRun.settle(500);
        TextView bar = home.findViewById(R.id.tv_reward_message);
        assertEquals("今日补货奖励翻倍", bar.getText().toString());
        // The color parameter #FFFFFF is parsed into exactly Color.WHITE.
        assertEquals(Color.WHITE, bar.getCurrentTextColor());
        // A tap routes the url parameter; reward_list maps to RewardListActivity.
        bar.performClick();
        assertEquals(RewardListActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // an empty text hides the strip; the next text shows it again
        RouteBuilder.create("meidianwc://action/update_reward_message?text=").open(app);
        AppRun.settle(500);
        assertEquals(View.GONE, bar.getVisibility());
        RouteBuilder.create("meidianwc://action/update_reward_message?text=" + Uri.encode("明日再战")).open(app);
        AppRun.settle(500);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("明日再战", bar.getText().toString());
    }
}
