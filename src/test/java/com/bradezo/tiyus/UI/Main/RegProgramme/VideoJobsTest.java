/*
 * Checks the video category lists, both in the main tab and on their own screen, and the player
 * screen they open. The list tests tap a category title, wait for its videos, and check the
 * highlighted title and the extras passed to VideoActivity. lastChosenCategoryShows uses
 * standIn.held to make two category taps overlap, and standIn.failing makes a category load fail.
 * The player tests check the requested orientation and mute state around fullscreen taps. They
 * also check that the sensor listener goes away when the activity is destroyed.
 */
package com.bradezo.tiyus.UI.Main.RegProgramme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradezo.tiyus.AppTest;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Main.Home.ShiPingActivity;
import com.bradezo.tiyus.UI.Main.MainActivity;
import com.bradezo.tiyus.UI.View.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.CountDownLatch;

public class VideoJobsTest extends AppTest {

    @Test
    public void videoTabShowsCategoriesAndTheirVideos() {
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.tv_tab_3));
        // The tab is the first attached RegProgrammeFragment after the tab tap; get() throws if
        // none is attached.
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RegProgrammeFragment).findFirst().get().getView();
        RecyclerView titles = rows(tab.findViewById(R.id.rv_title), 3);
        RecyclerView videos = rows(tab.findViewById(R.id.rv_content), 3);
        assertEquals("all categories but the first", 3, titles.getAdapter().getItemCount());
        // The tab's titles start at 足球 while ShiPingActivity's start at 综合, so one position means
        // a different category in each place: position 2 is 游泳 here but 篮球 on the screen.
        assertEquals("足球", row(titles, 0, R.id.tv_tab));
        assertEquals("足球视频1", row(videos, 0, R.id.tv_title));

        tapRow(titles, 1, R.id.tv_tab);
        await(() -> videos.getAdapter().getItemCount() == 3 && "篮球视频1".equals(row(rows(videos, 3), 0, R.id.tv_title)));
        rows(titles, 3);
        // The chosen title's label is black and the others are white; rows is called first so that
        // both view holders exist.
        assertEquals(main.getResources().getColor(R.color.black), ((android.widget.TextView) titles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_tab)).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.white), ((android.widget.TextView) titles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_tab)).getCurrentTextColor());

        tapRow(videos, 2, R.id.cl_item);
        Intent play = startedIntent(main);
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        // Each row passes its url, title and jianjie as extras; row 2 of the 篮球 list carries video
        // 33 and the title 篮球视频3.
        assertEquals("http://203.0.113.10:8001/video/33.mp4", play.getStringExtra("url"));
        assertEquals("篮球视频3", play.getStringExtra("title"));
        assertEquals("篮球教学3", play.getStringExtra("jianjie"));

        // The refresh pull and the load-more pull each end in their own toast.
        pull(tab.findViewById(R.id.refreshLayout), false);
        assertEquals("已刷新", toast());
        pull(tab.findViewById(R.id.refreshLayout), true);
        assertEquals("没有更多了", toast());
        lastChosenCategoryShows(titles, videos, "游泳视频1");
    }

    @Test
    public void videoScreenStartsOnTheFirstCategory() {
        ShiPingActivity screen = start(ShiPingActivity.class, new Intent().putExtra("title", "视频"));
        RecyclerView titles = rows(screen.findViewById(R.id.rv_title), 4);
        RecyclerView videos = rows(screen.findViewById(R.id.rv_content), 3);
        assertEquals(4, titles.getAdapter().getItemCount());
        assertEquals("综合视频1", row(videos, 0, R.id.tv_title));
        tapRow(titles, 3, R.id.tv_tab);
        await(() -> "游泳视频1".equals(row(rows(videos, 3), 0, R.id.tv_title)));
        tapRow(videos, 0, R.id.cl_item);
        assertEquals("游泳", started(screen, VideoActivity.class).getIntent().getStringExtra("jianjie"));

        lastChosenCategoryShows(titles, videos, "篮球视频1");
        // After the failing path is added, tapping position 3 again leaves the 篮球 videos in place
        // instead of clearing the list.
        standIn.failing.add("/getappsportroomlist.rest");
        tapRow(titles, 3, R.id.tv_tab);
        settle();
        assertEquals("a failed category keeps the list", "篮球视频1", row(rows(videos, 3), 0, R.id.tv_title));
    }

    /** Taps two categories before either answer arrives: only the second one's videos show. */
    private void lastChosenCategoryShows(RecyclerView titles, RecyclerView videos, String first) {
        // The latch is set before both taps and counted down after them, so both category loads
        // are still outstanding when it is released. Position 2 is tapped last, so its category's
        // first title is expected.
        standIn.held = new CountDownLatch(1);
        tapRow(titles, 1, R.id.tv_tab);
        tapRow(titles, 2, R.id.tv_tab);
        standIn.held.countDown();
        settle();
        // The count stays at 3, and the first row's title shows which category's answer was kept.
        assertEquals(3, videos.getAdapter().getItemCount());
        assertEquals(first, row(rows(videos, 3), 0, R.id.tv_title));
    }

    @Test
    public void playerStopsTurningTheScreenOnceClosed() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is added to the shadow SensorManager so the player has a sensor to
        // register on; setup then leaves exactly one listener.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("url", "u")).setup();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        // Driving the controller through pause, stop and destroy must bring the listener count
        // back to 0.
        video.pause().stop().destroy();
        assertEquals(0, shadowOf(sensors).getListeners().size());
    }

    @Test
    public void playerTurnsTheScreenUntilTheVideoEnds() {
        VideoActivity video = start(VideoActivity.class, new Intent().putExtra("url", "http://203.0.113.10:8001/video/11.mp4")
                .putExtra("title", "综合视频1").putExtra("jianjie", "综合"));
        SampleCoverVideo player = video.findViewById(R.id.video_item_player);
        assertEquals("综合视频1\n综合", text(video, R.id.tv_jianjie));
        assertEquals("综合视频1", player.getTitleTextView().getText().toString());
        assertEquals(View.GONE, player.getBackButton().getVisibility());

        // Mute is switched on first, so the check after the fullscreen tap proves that fullscreen
        // turns the sound on.
        GSYVideoManager.instance().setNeedMute(true);
        tap(player.getFullscreenButton());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        assertFalse("sound on in fullscreen", GSYVideoManager.instance().isNeedMute());
        tap(player.getFullscreenButton());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());

        // Tapping start moves the player out of its idle state, and fullscreen still asks for
        // landscape afterwards.
        tap(player.getStartButton());
        tap(player.getFullscreenButton());
        assertEquals("still turns once prepared", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());

        VideoActivity ended = start(VideoActivity.class, new Intent().putExtra("url", "u").putExtra("title", "t").putExtra("jianjie", "j"));
        SampleCoverVideo endedPlayer = ended.findViewById(R.id.video_item_player);
        // onAutoCompletion is called directly as if playback had ended, and the fullscreen tap
        // after it leaves the requested orientation UNSPECIFIED.
        endedPlayer.onAutoCompletion();
        tap(endedPlayer.getFullscreenButton());
        assertEquals("released once ended", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, ended.getRequestedOrientation());

        // The first player's iv_back button finishes its activity.
        tap(video.findViewById(R.id.iv_back));
        assertTrue(video.isFinishing());
    }
}
