/*
 * Builds a message dialog through chained calls that return T, the concrete subclass, so a chain
 * started on MyCancelDialog keeps that type. builder must be called first because every setter
 * writes into the views and Dialog it creates; show then displays the result.
 */
package com.bradezo.tiyus.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bradezo.tiyus.R;

/**
 * A message dialog with a title, a message and a confirm button; a cancel button shows once
 * setNegativeButton is called. Each button closes the dialog after its listener ran.
 */
@SuppressWarnings("unchecked")
public class MyDialog<T extends MyDialog<T>> {
    private final Context context;
    private Dialog dialog;
    private TextView tv_title, tv_msg, tv_neg, tv_pos;

    public MyDialog(Context context) {
        this.context = context;
    }

    public T builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_my_dialog, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_neg = view.findViewById(R.id.tv_neg);
        tv_pos = view.findViewById(R.id.tv_pos);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // The unchecked cast holds as long as each subclass passes itself as T, as MyCancelDialog
        // does.
        return (T) this;
    }

    public T setTitle(String title) {
        tv_title.setText(title);
        return (T) this;
    }

    public T setMsg(String msg) {
        tv_msg.setText(msg);
        return (T) this;
    }

    public T setMsg(String msg, int colorRes) {
        // Sets the colour first, then the text through the one-argument setMsg.
        tv_msg.setTextColor(context.getResources().getColor(colorRes));
        return setMsg(msg);
    }

    public T setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return (T) this;
    }

    public T setPositiveButton(String text, int colorRes, View.OnClickListener listener) {
        return button(tv_pos, text, colorRes, listener);
    }

    public T setNegativeButton(String text, View.OnClickListener listener) {
        // Without a colour argument, the cancel text defaults to black.
        return button(tv_neg, text, R.color.black, listener);
    }

    public T setNegativeButton(String text, int colorRes, View.OnClickListener listener) {
        return button(tv_neg, text, colorRes, listener);
    }

    private T button(TextView button, String text, int colorRes, final View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setTextColor(context.getResources().getColor(colorRes));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the button only close the dialog. Otherwise the listener
                // runs while the dialog is still up, and the dismiss follows it unless the
                // listener throws.
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return (T) this;
    }

    public void show() {
        dialog.show();
    }
}
