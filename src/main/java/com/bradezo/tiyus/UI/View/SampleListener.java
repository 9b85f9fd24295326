package com.bradezo.tiyus.UI.View;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

/**
 * The player's callbacks with nothing to do; screens override the ones they need.
 */
public class SampleListener implements StandardVideoAllCallBack {
    /**
     * The bodies are empty, so any callback a subclass does not override ignores its event.
     */
    @Override
    public void onClickStartIcon(String url, Object... objects) {
    }

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
