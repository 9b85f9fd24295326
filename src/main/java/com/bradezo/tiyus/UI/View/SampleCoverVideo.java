/*
 * Subclasses the library's standard player with only the attribute constructor, so it can be
 * declared in XML layouts but not built in code from a context alone.
 */
package com.bradezo.tiyus.UI.View;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The app's video player view.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
