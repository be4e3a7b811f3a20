/*
 * Plays bundled raw sounds through the play_fixed_sound action and watches Robolectric's
 * MediaPlayer shadows: each route with a known filename creates one player loaded from that raw
 * resource and starts it, and an unknown filename creates none.
 */
package com.selrelor.meidian.wc.action;

import static org.junit.Assert.*;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.router.RouteBuilder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** PlayFixedSoundAction plays the raw sound its filename names through SoundPlayer. */
@RunWith(RobolectricTestRunner.class)
public class PlayFixedSoundActionTest {

    @Test
    public void playsTheNamedRawSound() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The create listener collects every player's shadow in creation order, which the index
        // checks below rely on.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // the host's media player: every source is a 0.8 s sound, ready at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));

        RouteBuilder.create("meidianwc://action/play_fixed_sound?filename=income").open(RuntimeEnvironment.getApplication());
        RouteBuilder.create("meidianwc://action/play_fixed_sound?filename=closed").open(RuntimeEnvironment.getApplication());

        // Two routes make two players, so a second sound does not reuse or stop the first one's
        // player.
        assertEquals(2, players.size());
        assertEquals(R.raw.income, players.get(0).getSourceResId());
        assertEquals(R.raw.closed, players.get(1).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
    }

    @Test
    public void aNameWithoutASoundPlaysNothing() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // bell has no raw resource, so the action returns before any player is created.
        RouteBuilder.create("meidianwc://action/play_fixed_sound?filename=bell").open(RuntimeEnvironment.getApplication());
        assertEquals(0, players.size());
    }
}
