/*
 * A title-less dialog whose window sits at the bottom of the screen, full width and as tall as its
 * content.
 */
package com.bradezo.tiyus.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Shows the given picker view at the bottom of the screen.
 */
public class SelectDialog extends Dialog {
    public SelectDialog(Context context, View view) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);
        // MATCH_PARENT width stretches the sheet across the screen; the height follows the given
        // view.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
