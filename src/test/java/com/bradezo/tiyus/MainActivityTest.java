/*
 * Drives MainActivity under Robolectric. The first test checks the four tab labels and that
 * tapping a tab swaps the visible page. The second opens every tab twice: once with two paths
 * failing in standIn, and once with answers held until after the screens are gone. It passes only
 * if AppTest's crash check finds no exception on another thread.
 */
package com.bradezo.tiyus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bradezo.tiyus.UI.Main.MainActivity;
import com.bradezo.tiyus.UI.Main.Shopping.ShoppingItemFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnTheHomeTabWithFourTabs() {
        MainActivity activity = start(MainActivity.class, new Intent());
        assertEquals("首页", text(activity, R.id.tv_tab_1));
        assertEquals("论坛", text(activity, R.id.tv_tab_2));
        assertEquals("视频", text(activity, R.id.tv_tab_3));
        assertEquals("资讯", text(activity, R.id.tv_tab_4));
        // ll_1 belongs to the home page; it stops being shown on the third tab and shows again on
        // the first.
        assertTrue(activity.findViewById(R.id.ll_1).isShown());

        tap(activity.findViewById(R.id.tv_tab_3));
        View home = activity.findViewById(R.id.ll_1);
        assertFalse(home.isShown());
        assertTrue(activity.findViewById(R.id.rv_title).isShown());
        tap(activity.findViewById(R.id.tv_tab_1));
        assertTrue(home.isShown());
    }

    /** Builds the main screen and opens every tab, so each sends its first request. */
    private static ActivityController<MainActivity> allTabs() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        for (int tab : new int[]{R.id.tv_tab_2, R.id.tv_tab_3, R.id.tv_tab_4}) tap(main.get().findViewById(tab));
        return main;
    }

    @Test
    public void tabsOutliveErrorRepliesAndBeingLeftBeforeTheirAnswers() {
        standIn.failing.addAll(Arrays.asList("/erasports/client/sportposts/posts/list", "/getappnewsbyclassidlist.rest"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A ShoppingItemFragment in a separate bare host sends its own request, so it meets the
        // failing paths as well.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, ShoppingItemFragment.newInstance("1")).commitNow();
        allTabs();
        settle();
        standIn.failing.clear();

        standIn.held = new CountDownLatch(1);
        ActivityController<MainActivity> main = allTabs();
        // The fragments are swapped out and the main screen is destroyed while standIn.held still
        // holds the answers, so those answers arrive after their views are gone.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, ShoppingItemFragment.newInstance("2")).commitNow();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).commitNow();
        main.pause().stop().destroy();
        // Releasing the latch and settling lets the late answers land; a crash in their handlers
        // would fail the @After check.
        standIn.held.countDown();
        settle();
    }
}
