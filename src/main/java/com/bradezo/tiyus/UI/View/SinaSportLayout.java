/*
 * Lays out a horizontal row of left button, left bar, right bar and right button, in the order the
 * constructor adds them. The two counts live in leftValue and rightValue. Each increment method
 * updates one count and calls update, which sets the bars' layout weights so they share the width
 * left between the buttons. Button taps go to the listener, which gets the tapped TextView, for
 * instance to change its text.
 */
package com.bradezo.tiyus.UI.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bradezo.tiyus.R;
import com.bradezo.tiyus.utils.MeasureUtils;

/**
 * Two support buttons with a bar between them that splits by the two counts.
 */
public class SinaSportLayout extends LinearLayout {
    private final TextView btn_left, btn_right;
    private final View bar_left, bar_right;
    private int leftValue, rightValue;
    private OnSinaSportListener listener;

    public SinaSportLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btn_left = button(context, R.drawable.coloa_left_radius);
        bar_left = bar(context, ContextCompat.getColor(context, R.color.colorAccent));
        bar_right = bar(context, Color.RED);
        btn_right = button(context, R.drawable.coloa_right_radius);
        btn_left.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick(btn_left);
        });
        btn_right.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick(btn_right);
        });
        // Sets starting weights of 1 and 1, so each bar starts at half.
        update();
    }

    private TextView button(Context context, int background) {
        TextView view = new TextView(context);
        view.setText("0");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundResource(background);
        addView(view, new LayoutParams(MeasureUtils.dip2px(context, 48), MeasureUtils.dip2px(context, 32)));
        return view;
    }

    private View bar(Context context, int color) {
        View view = new View(context);
        view.setBackgroundColor(color);
        // Zero width with a weight lets the bar take its share of the free width.
        addView(view, new LayoutParams(0, MeasureUtils.dip2px(context, 6)));
        return view;
    }

    private void update() {
        ((LayoutParams) bar_left.getLayoutParams()).weight = leftValue + 1;
        ((LayoutParams) bar_right.getLayoutParams()).weight = rightValue + 1;
        // Changing weights alone does not re-measure, so a new layout pass is requested.
        requestLayout();
    }

    public void setOnSinaSportListener(OnSinaSportListener listener) {
        this.listener = listener;
    }

    public void incrementLeftProgressValue(int value) {
        leftValue += value;
        update();
    }

    public void incrementRightProgressValue(int value) {
        rightValue += value;
        update();
    }

    public int getLeftProgressValue() {
        return leftValue;
    }

    public int getRightProgressValue() {
        return rightValue;
    }

    public interface OnSinaSportListener {
        void onLeftClick(TextView btn_left);

        void onRightClick(TextView btn_right);
    }
}
