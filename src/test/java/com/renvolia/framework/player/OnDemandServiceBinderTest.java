/*
 * Tests the on-demand binder that the on-demand service returns from onBind. The areas covered are
 * playlist navigation with looping and skipping of played items, saved progress, rewind and
 * forward, media-button actions, completion and pre-rolls. Each test builds and creates a fresh
 * service in setUp and drives the binder directly or through onStartCommand intents. Shadow
 * MediaPlayer timing follows the main looper's clock, which idle advances. Progress is read back
 * through separate OnDemandInfoManager instances on the same application.
 */
package com.renvolia.framework.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.renvolia.framework.player.StreamingApplication.PlayerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import no.cyrolio.knw.BauerOnDemandService;

/**
 * The on-demand binder's rules, on the binder BauerOnDemandService hands out.
 */
@RunWith(RobolectricTestRunner.class)
public class OnDemandServiceBinderTest {

    private ServiceController<BauerOnDemandService> controller;
    private OnDemandServiceBinder binder;
    /**
     * Three items of 60000, 40000 and 20000 ms. Building them through item registers their media
     * info with the shadow player.
     */
    private final OnDemandItem[] items = {item("a", 60000), item("b", 40000), item("c", 20000)};

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BauerOnDemandService.class);
        // create runs the service's onCreate before onBind is called with the same intent.
        controller = Robolectric.buildService(BauerOnDemandService.class, intent).create();
        binder = (OnDemandServiceBinder) controller.get().onBind(intent);
    }

    @Test
    public void nextAndPreviousFollowLoopAndSkipPlayedItems() {
        // Starting at 0 without looping, next is 1, previous is -1 because index 0 has no
        // predecessor, and next from 2 is -1. With looping, previous from 0 wraps to 2 and next
        // from 2 wraps to 0.
        binder.setSelectedStreamList(items, 0, false);
        assertEquals(1, binder.getOnDemandNextPlaylistIdx());
        assertEquals(-1, binder.getOnDemandPreviousPlaylistIdx());
        assertEquals(-1, binder.getOnDemandNextPlaylistIdx(2));
        binder.setSelectedStreamList(items, 0, true);
        assertEquals(2, binder.getOnDemandPreviousPlaylistIdx());
        binder.setSelectedStreamList(items, 2, true);
        assertEquals(0, binder.getOnDemandNextPlaylistIdx());

        // b reaches 90% (played), c stops just short of it
        binder.infoManager.updateOnDemandInfo("b", 36000, 40000);
        // 36000 of 40000 is exactly 90%, so b counts as played, while 17999 of 20000 is just
        // under. With ignorePlayed, next from a skips b and gives 2, and previous from c skips b
        // and gives 0.
        binder.infoManager.updateOnDemandInfo("c", 17999, 20000);
        binder.ignorePlayed = true;
        binder.setSelectedStreamList(items, 0, false);
        assertEquals(2, binder.getOnDemandNextPlaylistIdx());
        binder.setSelectedStreamList(items, 2, false);
        assertEquals(0, binder.getOnDemandPreviousPlaylistIdx());
        // with everything else played, a looping list comes back round to the current item: none
        binder.infoManager.updateOnDemandInfo("c", 20000, 20000);
        binder.setSelectedStreamList(items, 0, true);
        assertEquals(-1, binder.getOnDemandNextPlaylistIdx());
    }

    @Test
    public void progressIsSavedWhilePlayingAndSurvivesARestart() {
        binder.setSelectedStreamList(items, 0, false);
        // Starts 20000 ms into item a. After 2700 ms of looper time the saved position is at least
        // 22000, so progress is written while playing and not only on stop.
        binder.startStreaming(20000);
        idle(200);
        assertEquals(PlayerState.PLAYING, binder.getState());
        idle(2500);
        assertTrue(savedPosition("a") >= 22000);

        // Destroying the service and reading through a new manager shows the position (at least
        // 22500) and the 60000 ms duration were persisted.
        controller.destroy();
        OnDemandInfoManager manager = new OnDemandInfoManager(RuntimeEnvironment.getApplication());
        manager.openDb();
        OnDemandInfo info = manager.getOnDemandInfo("a");
        manager.closeDb();
        assertTrue(info.position >= 22500);
        assertEquals(60000, info.duration);
    }

    @Test
    public void forwardPastTheEndMovesOnAndRewindBeforeZeroStaysPut() {
        binder.setSelectedStreamList(items, 0, false);
        binder.startStreaming();
        // About 5100 ms in, the default rewind leaves the position at 5000 or more. With a 3000 ms
        // step it drops to about 2100, under 3000.
        idle(5100);
        binder.rewind();
        idle(0);
        assertTrue(binder.getPosition() >= 5000);
        binder.setRewindSeekDuration(3000);
        binder.rewind();
        idle(0);
        assertTrue(binder.getPosition() < 3000);

        // forward on the 60000 ms item moves straight to index 1. After 200 ms item b plays with
        // its 40000 ms duration.
        binder.forward();
        assertEquals(1, binder.getCurrentPlaylistIdx());
        idle(200);
        assertEquals(PlayerState.PLAYING, binder.getState());
        assertEquals(40000, binder.getDuration());

        // a single item set after the list (at index 1) is the one that plays
        binder.setSelectedStream(items[2].hqUrl, "c", null);
        binder.startStreaming();
        idle(200);
        assertEquals(0, binder.getCurrentPlaylistIdx());
        assertEquals(20000, binder.getDuration());
    }

    @Test
    public void mediaButtonActionsReachTheBinder() {
        binder.setSelectedStreamList(items, 0, false);
        // Each command goes through onStartCommand with the action-prefixed intent, the same path
        // media buttons use.
        command("PLAY");
        idle(200);
        assertEquals(PlayerState.PLAYING, binder.getState());
        command("PLAY_PAUSE");
        assertEquals(PlayerState.PAUSED, binder.getState());
        command("PLAY_PAUSE");
        assertEquals(PlayerState.PLAYING, binder.getState());
        // headphones unplugged while it plays
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        // The zero-length idle delivers the broadcast, which pauses the item.
        idle(0);
        assertEquals(PlayerState.PAUSED, binder.getState());
        // NEXT and PREVIOUS change the index at once. The 200 ms idles let the new item get past
        // its 100 ms preparation.
        command("NEXT");
        assertEquals(1, binder.getCurrentPlaylistIdx());
        idle(200);
        command("PREVIOUS");
        assertEquals(0, binder.getCurrentPlaylistIdx());
        idle(200);
        command("STOP");
        assertEquals(PlayerState.STOPPED, binder.getState());
    }

    @Test
    public void playResumesAPausedItemAndLeavesAPlayingOneAlone() {
        binder.setSelectedStreamList(items, 0, false);
        binder.startStreaming();
        idle(5100);
        command("PLAY_PAUSE");
        // PLAY resumes the paused item. A second PLAY while playing does not restart it: after
        // 1000 ms more the position is about 6100, so at least 6000.
        command("PLAY");
        assertEquals(PlayerState.PLAYING, binder.getState());
        command("PLAY");
        idle(1000);
        assertTrue(binder.getPosition() >= 6000);
    }

    @Test
    public void completionAdvancesToTheNextItemAndStopsAfterTheLast() {
        List<PlayerState> states = recordStates();
        // auto-advance on: the looping list ends once both items are played
        binder.ignorePlayed = true;
        // Two 1000 ms items. The first prepares at 100 ms and completes at 1100 ms; the second
        // plays from about 1200 ms, so at 1700 ms it is playing and the first's saved position is
        // 1000. After the second ends, both items are played, so the loop finds no next item and
        // playback stops, releasing the wake lock. The states recorded are BUFFERING, PLAYING,
        // NEXT and STOPPED for the first item, then BUFFERING, PLAYING and STOPPED for the second.
        binder.setSelectedStreamList(new OnDemandItem[]{item("first", 1000), item("second", 1000)}, 0, true);
        binder.startStreaming();
        idle(1700);
        assertEquals(1, binder.getCurrentPlaylistIdx());
        assertEquals(PlayerState.PLAYING, binder.getState());
        assertEquals(1000, savedPosition("first"));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        idle(1500);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(Arrays.asList(PlayerState.BUFFERING, PlayerState.PLAYING, PlayerState.NEXT, PlayerState.STOPPED,
                PlayerState.BUFFERING, PlayerState.PLAYING, PlayerState.STOPPED), states);
    }

    @Test
    public void withoutAutoAdvanceCompletionStops() {
        binder.setSelectedStreamList(new OnDemandItem[]{item("one", 1000), item("two", 1000)}, 0, false);
        binder.startStreaming();
        // The first item completes at about 1100 ms. Without auto-advance, index 0 is kept and the
        // binder is STOPPED.
        idle(1700);
        assertEquals(0, binder.getCurrentPlaylistIdx());
        assertEquals(PlayerState.STOPPED, binder.getState());
    }

    @Test
    public void aSetPreRollPlaysBeforeTheItem() {
        List<PlayerState> states = recordStates();
        binder.setSelectedStreamList(items, 0, false);
        binder.setPreRollUrl(item("advert", 1000).hqUrl);
        // After 200 ms the 1000 ms advert is playing, and the item's duration still reads 0. The
        // advert ends at about 1100 ms, and by 1400 ms the last three states are PRE_ROLL_STOPPED,
        // BUFFERING and PLAYING, with item a's 60000 ms duration.
        binder.startStreaming();
        idle(200);
        assertTrue(states.contains(PlayerState.PRE_ROLL_STARTED));
        assertEquals(0, binder.getDuration());
        idle(1200);
        assertEquals(Arrays.asList(PlayerState.PRE_ROLL_STOPPED, PlayerState.BUFFERING, PlayerState.PLAYING),
                states.subList(states.size() - 3, states.size()));
        assertEquals(60000, binder.getDuration());
    }

    @Test
    public void aPreRollThatCannotBeSetGivesWayToTheItem() {
        String advert = "http://localhost/podcast/broken.mp3";
        // setDataSource throws IOException for this URL, so the binder drops the pre-roll and
        // plays item a straight away.
        ShadowMediaPlayer.addException(DataSource.toDataSource(advert), new IOException("bad"));
        binder.setSelectedStreamList(items, 0, false);
        binder.setPreRollUrl(advert);
        binder.startStreaming();
        idle(200);
        assertFalse(binder.preRollPlaying);
        assertEquals(PlayerState.PLAYING, binder.getState());
        assertEquals(60000, binder.getDuration());
    }

    private List<PlayerState> recordStates() {
        final List<PlayerState> states = new ArrayList<PlayerState>();
        binder.addAudioEventListener(new AudioEventListener() {
            public void audioEventReceived(AudioEvent audioEvent) {
                states.add(audioEvent.getState());
            }
        });
        return states;
    }

    private void command(String action) {
        // Builds the action from the shared prefix and passes start id 1.
        controller.get().onStartCommand(new Intent("no.cyrolio.knw.action." + action), 0, 1);
    }

    /**
     * Opens a new manager for each read. finally closes the database even when the read throws.
     */
    private static int savedPosition(String id) {
        OnDemandInfoManager manager = new OnDemandInfoManager(RuntimeEnvironment.getApplication());
        manager.openDb();
        try {
            return manager.getOnDemandInfo(id).position;
        } finally {
            manager.closeDb();
        }
    }

    private static OnDemandItem item(String id, int duration) {
        String url = "http://localhost/podcast/" + id + ".mp3";
        // Registers 100 ms of preparation and the given duration for the URL, so every test item
        // can be played by the shadow player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(duration, 100));
        return new OnDemandItem(id, id, null, url, url);
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs whatever falls due, including the
        // shadow players' preparation and completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
