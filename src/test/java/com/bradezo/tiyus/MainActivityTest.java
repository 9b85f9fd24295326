package com.bradezo.tiyus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bradezo.tiyus.UI.Main.MainActivity;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnTheHomeTabWithFourTabs() {
        MainActivity activity = start(MainActivity.class, new Intent());
        assertEquals("首页", text(activity, R.id.tv_tab_1));
        assertEquals("论坛", text(activity, R.id.tv_tab_2));
        assertEquals("视频", text(activity, R.id.tv_tab_3));
        assertEquals("资讯", text(activity, R.id.tv_tab_4));
        assertTrue(activity.findViewById(R.id.ll_1).isShown());

        tap(activity.findViewById(R.id.tv_tab_3));
        View home = activity.findViewById(R.id.ll_1);
        assertFalse(home.isShown());
        assertTrue(activity.findViewById(R.id.rv_title).isShown());
        tap(activity.findViewById(R.id.tv_tab_1));
        assertTrue(home.isShown());
    }
}
