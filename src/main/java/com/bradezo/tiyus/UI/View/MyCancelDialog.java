package com.bradezo.tiyus.UI.View;

import android.content.Context;

/**
 * The message dialog with a cancel button beside confirm.
 */
public class MyCancelDialog extends MyDialog<MyCancelDialog> {
    /**
     * Binds T to itself, so chained setters return MyCancelDialog.
     */
    public MyCancelDialog(Context context) {
        super(context);
    }
}
