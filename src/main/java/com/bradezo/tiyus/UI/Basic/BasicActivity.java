package com.bradezo.tiyus.UI.Basic;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bradezo.tiyus.R;

import jh.app.android.basiclibrary.utils.ActivityUtils;

/**
 * Base of the app's screens: status bar look, toasts from any thread, a loading dialog, and the
 * current activity kept in ActivityUtils.
 */
public abstract class BasicActivity extends AppCompatActivity implements View.OnClickListener {
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here and again in onResume, so the field follows whichever screen came to the front
        // last, including after returning from another one.
        ActivityUtils.currentActivitie = this;
        // Runs before a subclass's own onCreate body, so showLoading already works there.
        initLoadingDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityUtils.currentActivitie = this;
    }

    /**
     * Builds the loading dialog; screens that override it build their own dialog instead and have
     * no loading dialog.
     */
    protected void initLoadingDialog() {
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(new ProgressBar(this));
        loadingDialog.setCancelable(true);
    }

    public void showLoading() {
        // Skipped while finishing, because showing a dialog on a finishing activity can fail with
        // a window error.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        // The isShowing check makes a second call, or a call before showLoading, do nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Colours the status bar like the title bar. */
    public void setBarHeight() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorAccent));
    }

    /** Lets the content draw under a transparent status bar. */
    public void setSystemBarHeight() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_STABLE keeps the insets unchanged when the system bars hide or show.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Dark status bar icons on true, light ones on false. */
    public void setBlackTextStatusBar(boolean black) {
        View decor = getWindow().getDecorView();
        // Starts from the current flags, so others such as those set by setSystemBarHeight are
        // kept.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(black ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Shows a toast; callable from any thread. */
    public void showToast(final String msg) {
        // Toasts must be made on the main thread, and network callbacks call this from a worker
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BasicActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public String getResourcesString(int id) {
        return getResources().getString(id);
    }
}
