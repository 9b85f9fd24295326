// Stand-in for the video player GSYVideoPlayer (not served here; a renderer): a plain view with
// title, back, start and fullscreen buttons that plays nothing. It calls its callbacks when start
// is tapped (onClickStartIcon, then onPrepared), when fullscreen is entered or left, and when
// onAutoCompletion reports the end.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

import java.io.File;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final ImageView startButton;
    private StandardVideoAllCallBack callBack;
    private String url;
    private boolean fullscreen;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        backButton = button(context, Color.GRAY, Gravity.TOP | Gravity.START);
        startButton = button(context, Color.WHITE, Gravity.CENTER);
        fullscreenButton = button(context, Color.LTGRAY, Gravity.BOTTOM | Gravity.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        addView(titleTextView, titleParams);
        // Tapping start here reports onClickStartIcon and then onPrepared straight away, with
        // nothing loaded in between, unlike GSYVideoPlayer, which begins preparing the stream and
        // reports onPrepared only once it is ready.
        startButton.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onClickStartIcon(url);
                callBack.onPrepared(url);
            }
        });
        fullscreenButton.setOnClickListener(v -> startWindowFullscreen(context, true, true));
    }

    private ImageView button(Context context, int color, int gravity) {
        ImageView view = new ImageView(context);
        view.setBackgroundColor(color);
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        addView(view, new LayoutParams(size, size, gravity));
        return view;
    }

    /**
     * Returns 0 here rather than a layout resource as in GSYVideoPlayer.
     */
    public int getLayoutId() {
        return 0;
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        this.url = url;
        titleTextView.setText(title);
        return true;
    }

    public void setThumbPlay(boolean thumbPlay) {
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public ImageView getStartButton() {
        return startButton;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setPlayTag(String playTag) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setNeedLockFull(boolean needLockFull) {
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    /** Enters fullscreen, or leaves it when already there. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Flips a flag on this same view and returns it, whereas GSYVideoPlayer builds a separate
        // fullscreen player and returns that one.
        fullscreen = !fullscreen;
        if (callBack != null) {
            if (fullscreen) callBack.onEnterFullscreen(url);
            else callBack.onQuitFullscreen(url);
        }
        return this;
    }

    /** Called when playback reaches the end. */
    public void onAutoCompletion() {
        if (callBack != null) callBack.onAutoComplete(url);
    }
}
