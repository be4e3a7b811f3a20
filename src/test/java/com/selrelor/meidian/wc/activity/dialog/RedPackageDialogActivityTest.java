/*
 * Covers the red envelope dialog. It is routed with an UnReceiveBonus in its extras and shows the
 * unopened card. A tap on the open button starts a flip animation, and the receive request with
 * the bonus id goes out only after it. On success the opened card shows the amount and confirm
 * starts the share sheet. On failure the card stays unopened. When a success carries no share
 * data, confirm just closes the dialog. An empty bonus id sends nothing. next() takes one recorded
 * request with a 200 ms wait, so null means nothing arrived in that window.
 */
package com.selrelor.meidian.wc.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.bean.UnReceiveBonus;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.FlipAnimation;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RedPackageDialogActivityTest {
    private static final String RECEIVE = "Base/RedEnvelope/ReceiveRedEnvelope";

    private static Activity open(String bonusId) throws Exception {
        UnReceiveBonus bonus = new UnReceiveBonus();
        bonus.bonus_id = bonusId;
        bonus.bonus_title = "恭喜获得";
        bonus.bonus_name = "补货奖励红包";
        bonus.bonus_sub_title = "今日有效";
        Bundle extras = new Bundle();
        // The dialog reads the bonus under this key from its extras.
        extras.putSerializable("unreceive_bonus", bonus);
        RouteBuilder.create("meidianwc://page/dialog_red_package").putExtras(extras)
                .open(RuntimeEnvironment.getApplication());
        return AppRun.follow(null);
    }

    private static RecordedRequest next(BackendServer backend) throws InterruptedException {
        return backend.server().takeRequest(200, TimeUnit.MILLISECONDS);
    }

    @Test
    public void tapFlipsThenShowsTheAmountAndSharesIt() throws Exception {
        BackendServer backend = AppRun.backend();
        Activity dialog = open("5001");
        String screen = AppRun.screen(dialog);
        assertTrue(screen, screen.contains("恭喜获得") && screen.contains("补货奖励红包") && screen.contains("今日有效"));

        View open = dialog.findViewById(R.id.iv_open);
        open.performClick();
        assertTrue(open.getAnimation() instanceof FlipAnimation);
        // Nothing is sent while the flip runs; the request waits for the animation.
        assertNull(next(backend));
        AppRun.settle(2000);
        RecordedRequest receive = next(backend);
        assertEquals("/" + RECEIVE, receive.getPath());
        // The body is read raw, without URL-decoding; the id is digits only, so raw and decoded
        // forms match.
        assertEquals("bonus_id=5001", receive.getBody().readUtf8());
        // The animation is cleared once the request is done.
        assertNull(open.getAnimation());
        screen = AppRun.screen(dialog);
        assertTrue(screen, screen.contains("¥12.50") && screen.contains("红包已存入钱包")
                && screen.contains("继续补货，赢取更多红包") && screen.contains("分享给好友")
                && !screen.contains("恭喜获得"));

        dialog.findViewById(R.id.btn_confirm).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShareDialogActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("我领到了补货红包", share.getStringExtra("title"));
        assertEquals("一起来补货赢红包", share.getStringExtra("description"));
        assertEquals(backend.host() + "/img/bonus.png", share.getStringExtra("thumb"));
        assertEquals(backend.host() + "/#/share/bonus", share.getStringExtra("web_url"));
    }

    @Test
    public void failureStaysUnopenedWithoutShareTheButtonClosesEmptyIdDoesNothing() throws Exception {
        BackendServer backend = AppRun.backend();
        Activity dialog = open("5001");
        // Answered after open so only the receive request fails; the failure toasts its message.
        backend.answer(RECEIVE, "{\"code\":\"20001\",\"message\":\"红包已过期\",\"action\":\"toast\",\"data\":{}}");
        dialog.findViewById(R.id.iv_open).performClick();
        AppRun.settle(2000);
        assertEquals("红包已过期", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_not_open).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_opened).getVisibility());
        assertNull(dialog.findViewById(R.id.iv_open).getAnimation());

        // A success carrying only an amount and a text: the amount shows, but there is nothing to
        // share.
        backend.answer(RECEIVE, "{\"code\":\"0\",\"message\":\"\",\"data\":{\"bonus_id\":\"5001\","
                + "\"amount\":\"3\",\"encourage_text\":\"知道了\"}}");
        dialog.findViewById(R.id.iv_open).performClick();
        AppRun.settle(2000);
        assertTrue(AppRun.screen(dialog).contains("¥3"));
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Without share data, confirm closes the dialog and starts no activity.
        assertTrue(dialog.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        backend.reset();
        // Drains every leftover request so that the empty-id check sees only new traffic.
        while (next(backend) != null) { }

        dialog = open("");
        dialog.findViewById(R.id.iv_open).performClick();
        AppRun.settle(2000);
        // After settling no animation remains on the button for an empty id.
        assertNull(dialog.findViewById(R.id.iv_open).getAnimation());
        // Null means no receive request went out for an empty id.
        assertNull(next(backend));
        dialog.findViewById(R.id.iv_close).performClick();
        assertTrue(dialog.isFinishing());
    }
}
