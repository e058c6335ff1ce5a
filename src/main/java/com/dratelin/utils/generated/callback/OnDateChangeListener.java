/*
 * Adapts CalendarView's day-change callback to a binding method. onSelectedDayChange passes the
 * stored source id, the calendar, the year, the month counting from 0 and the day of month to
 * _internalCallbackOnSelectedDayChange.
 */
package com.dratelin.utils.generated.callback;

/**
 * Forwards a day picked on a calendar to the binding, tagged with the id of its source view.
 */
public final class OnDateChangeListener implements android.widget.CalendarView.OnDateChangeListener {
    /**
     * The binding that receives every change; it is fixed at construction.
     */
    final Listener mListener;
    final int mSourceId;

    public OnDateChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onSelectedDayChange(android.widget.CalendarView callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        mListener._internalCallbackOnSelectedDayChange(mSourceId , callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
    }

    public interface Listener {
        void _internalCallbackOnSelectedDayChange(int sourceId , android.widget.CalendarView callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3);
    }
}
