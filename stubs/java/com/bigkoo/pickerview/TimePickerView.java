// Stand-in for the picker library com.bigkoo.pickerview 3.x (not served here): the picking is
// handed on to Android's DatePickerDialog within the given range; only a date inside the range
// reaches the listener.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Calendar start = builder.startDate != null ? builder.startDate : Calendar.getInstance();
        Calendar end = builder.endDate;
        // An end before the start leaves an empty range: the dialog still opens on the end day.
        Calendar shown = end != null && end.before(start) ? end : start;
        DatePickerDialog dialog = new DatePickerDialog(builder.context, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            if (inRange(picked, start, end)) {
                builder.listener.onTimeSelect(picked.getTime(), view);
            }
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        if (end != null) dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        if (end == null || !end.before(start)) dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.show();
    }

    private static boolean inRange(Calendar picked, Calendar start, Calendar end) {
        return day(picked) >= day(start) && (end == null || day(picked) <= day(end));
    }

    private static int day(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar startDate, endDate;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * The library shows one wheel per true flag (year, month, day, hour, minute, second); this
         * stub ignores the flags and picks dates only.
         */
        public Builder setType(boolean[] type) {
            return this;
        }

        /**
         * Like every setter here that only returns the builder, this ignores its value; the
         * library applies texts, sizes, colours and centred labels to its picker.
         */
        public Builder setCancelText(String text) {
            return this;
        }

        public Builder setSubmitText(String text) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setTitleSize(int size) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder setSubmitColor(int color) {
            return this;
        }

        public Builder setCancelColor(int color) {
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder isCenterLabel(boolean center) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
