/*
 * Small stand-in for the unserved library com.whiteelephant.monthpicker, written from its one
 * caller (profile/education/addEducation/AddEducationBottomSheet.kt): a dialog listing the years
 * from the minimum year to the current one (and the months, unless showYearOnly); picking one
 * reports the month and year to the listener.
 */
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthPickerDialog {

    /** Receives the picked month (0-11) and year. */
    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    private final AlertDialog dialog;

    private MonthPickerDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener listener;
        private final int activatedMonth;
        private int activatedYear;
        private int minYear = 1900;
        private boolean yearOnly;

        public Builder(Context context, OnDateSetListener listener, int activatedMonth, int activatedYear) {
            this.context = context;
            this.listener = listener;
            this.activatedMonth = activatedMonth;
            this.activatedYear = activatedYear;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setActivatedYear(int activatedYear) {
            this.activatedYear = activatedYear;
            return this;
        }

        public Builder showYearOnly() {
            yearOnly = true;
            return this;
        }

        public MonthPickerDialog build() {
            int maxYear = Math.max(Calendar.getInstance().get(Calendar.YEAR), activatedYear);
            String[] months = new DateFormatSymbols().getMonths();
            List<int[]> values = new ArrayList<>();
            List<String> labels = new ArrayList<>();
            for (int year = maxYear; year >= minYear; year--) {
                if (yearOnly) {
                    values.add(new int[] {activatedMonth, year});
                    labels.add(String.valueOf(year));
                } else {
                    for (int month = 0; month < 12; month++) {
                        values.add(new int[] {month, year});
                        labels.add(months[month] + " " + year);
                    }
                }
            }
            // A flat list where one tap reports the choice and closes the dialog, unlike the
            // library's month grid and year selector confirmed with OK.
            AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(labels.toArray(new String[0]), (d, which) ->
                    listener.onDateSet(values.get(which)[0], values.get(which)[1]))
                .create();
            return new MonthPickerDialog(dialog);
        }
    }
}
