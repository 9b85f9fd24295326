// Stand-in for the video player GSYVideoPlayer (not served here; a renderer).
package com.shuyu.gsyvideoplayer.listener;

public interface StandardVideoAllCallBack {
    void onClickStartIcon(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
