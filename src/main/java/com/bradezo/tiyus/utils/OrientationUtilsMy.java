/*
 * Keeps one landscape flag, and resolveByClick is the only place that flips it and requests the
 * matching orientation, so both the sensor listener and the button go through it. The listener is
 * enabled in the constructor. A tap into landscape while the device is held upright is undone by
 * the next sensor reading, unless setRotateWithSystem(false) or setEnable(false) is called first.
 */
package com.bradezo.tiyus.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Turns the player's screen: by the fullscreen button (resolveByClick), back to portrait
 * (backToProtVideo), and, while enabled, with the device's own rotation.
 */
public class OrientationUtilsMy {
    private final Activity activity;
    private final OrientationEventListener listener;
    private boolean rotateWithSystem = true;
    private boolean landscape;

    public OrientationUtilsMy(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int angle) {
                // ORIENTATION_UNKNOWN arrives when the device lies flat and carries no angle to
                // act on.
                if (!rotateWithSystem || angle == ORIENTATION_UNKNOWN) return;
                // Angles strictly between 60 and 300 degrees count as turned: 90 goes to
                // landscape, while 30 or 330 returns to portrait, and exactly 60 or 300 counts as
                // upright.
                if (angle > 60 && angle < 300) {
                    if (!landscape) resolveByClick();
                } else if (landscape) {
                    backToProtVideo();
                }
            }
        };
        listener.enable();
    }

    public void setEnable(boolean enable) {
        if (enable) listener.enable();
        else listener.disable();
    }

    public void releaseListener() {
        listener.disable();
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        this.rotateWithSystem = rotateWithSystem;
    }

    /** Landscape when portrait, portrait when landscape. */
    public void resolveByClick() {
        landscape = !landscape;
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void backToProtVideo() {
        if (landscape) {
            resolveByClick();
        }
    }
}
