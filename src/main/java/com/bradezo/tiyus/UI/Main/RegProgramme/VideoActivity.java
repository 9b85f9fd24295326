/*
 * Plays one video whose address, title and jianjie text come from the starting Intent, with the
 * title and jianjie shown together under the player. A helper built from OrientationUtilsMy
 * handles rotation for fullscreen. The fullscreen button asks it to rotate before the player opens
 * its fullscreen window. The player callbacks enable it once the video is prepared, call its
 * backToProtVideo when fullscreen ends, and release and drop it when playback completes. onDestroy
 * also releases its listener if it still exists.
 */
package com.bradezo.tiyus.UI.Main.RegProgramme;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicActivity;
import com.bradezo.tiyus.UI.View.SampleCoverVideo;
import com.bradezo.tiyus.UI.View.SampleListener;
import com.bradezo.tiyus.utils.OrientationUtilsMy;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoActivity extends BasicActivity {
    //视频播放
    private SampleCoverVideo vd_player;
    /**
     * Set to null once playback completes, so every use below first checks it for null.
     */
    private OrientationUtilsMy orientationUtils;
    private TextView tv_jianjie;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);

        // A missing extra is null, and string concatenation then shows it as the text "null" in
        // the description.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        String jianjie = getIntent().getStringExtra("jianjie");

        vd_player = findViewById(R.id.video_item_player);
        tv_jianjie = findViewById(R.id.tv_jianjie);
        tv_jianjie.setText(title + "\n" + jianjie);

        vd_player.getLayoutId();
        // The same title is also given to the player below as its play tag.
        vd_player.setUp(url, false, null, title);
        vd_player.setThumbPlay(true);

        vd_player.getTitleTextView().setTextSize(16f);
        // The player's own back button is hidden; leaving the screen goes through iv_back, which
        // onClick handles.
        vd_player.getBackButton().setVisibility(View.GONE);

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtilsMy(this, vd_player);
        //全屏
        vd_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All fullscreen clicks go through resolveFullBtn, so the helper rotates before
                // the fullscreen window opens.
                resolveFullBtn(vd_player);
            }
        });
        //设置旋转
        vd_player.setRotateViewAuto(true);
        //设置播放过程中的tag
        vd_player.setPlayTag(title);
        //设置全屏动画
        vd_player.setShowFullAnimation(false);
        //需要锁屏
        vd_player.setNeedLockFull(true);

        //播放的状态监听
        vd_player.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //定义横竖屏切换
                if (orientationUtils != null) {
                    // The helper is enabled only here, after the video is prepared, and is told
                    // not to follow the system rotation setting.
                    orientationUtils.setEnable(true);
                    orientationUtils.setRotateWithSystem(false);
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    // Does nothing after onAutoComplete has nulled orientationUtils.
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                // Mute is cleared on the shared GSYVideoManager instance, so sound plays while in
                // fullscreen.
                GSYVideoManager.instance().setNeedMute(false);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // After completion the helper is disabled, its listener released and the field
                // dropped; later callbacks, resolveFullBtn and onDestroy then skip it through
                // their null checks.
                if (orientationUtils != null) {
                    orientationUtils.setEnable(false);
                    orientationUtils.releaseListener();
                    orientationUtils = null;
                }
            }
        });

    }

    /**
     * Rotates through the helper while it still exists, then opens the player's fullscreen window;
     * after playback has completed, only the fullscreen window opens.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        if (orientationUtils != null) {
            orientationUtils.resolveByClick();
        }
        standardGSYVideoPlayer.startWindowFullscreen(this, true, true);
    }


    @Override
    public void onClick(View view) {
        // In onCreate only iv_back is given this listener, and tapping it closes the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /** Once the screen is gone the video stops and the screen no longer turns with the device. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }


}
