package com.bradezo.tiyus.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Shows the given sign-up form in the middle of the screen.
 */
public class BaoMinngDialog extends Dialog {
    public BaoMinngDialog(Context context, View view) {
        super(context);
        // Must come before setContentView, because requesting a window feature afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
    }
}
