/*
 * Adapts TimePicker's time-change callback to a binding method. onTimeChanged passes the stored
 * source id, the picker, the hour of day and the minute to _internalCallbackOnTimeChanged. Each
 * instance is fixed to one binding and one source id.
 */
package com.dratelin.utils.generated.callback;

/**
 * Forwards a time change to the binding, tagged with the id of its source view.
 */
public final class OnTimeChangedListener implements android.widget.TimePicker.OnTimeChangedListener {
    final Listener mListener;
    final int mSourceId;

    public OnTimeChangedListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onTimeChanged(android.widget.TimePicker callbackArg_0, int callbackArg_1, int callbackArg_2) {
        mListener._internalCallbackOnTimeChanged(mSourceId , callbackArg_0, callbackArg_1, callbackArg_2);
    }

    public interface Listener {
        void _internalCallbackOnTimeChanged(int sourceId , android.widget.TimePicker callbackArg_0, int callbackArg_1, int callbackArg_2);
    }
}
