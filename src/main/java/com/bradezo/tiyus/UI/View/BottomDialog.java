/*
 * Builds a bottom sheet in chained calls. builder inflates the layout and wraps it in a
 * SelectDialog, the set…Button calls fill and reveal buttons in that view, and show displays it.
 * builder must run first, since the other calls use the view and dialog it creates.
 */
package com.bradezo.tiyus.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bradezo.tiyus.R;

/**
 * A sheet at the bottom with up to three buttons; only the buttons that are set show. A button
 * closes the sheet, then runs its listener.
 */
public class BottomDialog {
    private final Context context;
    private Dialog dialog;
    private View view;

    public BottomDialog(Context context) {
        this.context = context;
    }

    public BottomDialog builder() {
        view = LayoutInflater.from(context).inflate(R.layout.view_bottom_dialog, null);
        dialog = new SelectDialog(context, view);
        return this;
    }

    public BottomDialog setOneButton(String text, View.OnClickListener listener) {
        return button(R.id.tv_one, text, listener);
    }

    public BottomDialog setTwoButton(String text, View.OnClickListener listener) {
        return button(R.id.tv_two, text, listener);
    }

    public BottomDialog setThreeButton(String text, View.OnClickListener listener) {
        return button(R.id.tv_three, text, listener);
    }

    private BottomDialog button(int id, String text, final View.OnClickListener listener) {
        TextView button = view.findViewById(id);
        // Calling the same setter twice replaces the text and listener on the same button.
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is already closed when the listener runs; a null listener makes the
                // button just close the sheet.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
