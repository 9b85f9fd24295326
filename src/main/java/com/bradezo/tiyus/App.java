package com.bradezo.tiyus;

import android.app.Application;

import com.scwang.smart.refresh.header.BezierRadarHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Gives every refresh layout its pull-down header; SmartRefreshLayout 2.x has none of its own.
 */
public class App extends Application {
    static {
        // Runs when App loads, before any SmartRefreshLayout is built, so each layout gets this
        // header.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new BezierRadarHeader(context));
    }
}
