/*
 * Turns a swipe into observable state rather than deleting anything. onSwiped stores the row's
 * position and sets a LiveData flag. The observing screen then decides what to do and clears the
 * flag with updateSwipe. Rows are never moved by dragging.
 */
package com.dratelin.core.custom.callbacks;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a row swiped away: {@link #getSwiped()} turns true and {@link #getPosition()} holds the
 * row; the screen asks for confirmation and resets the flag with {@link #updateSwipe}. Java, so
 * that Kotlin callers can use both the getters and the properties.
 */
public class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Starts false, so observers do not act before any swipe has happened.
     */
    private final MutableLiveData<Boolean> swiped = new MutableLiveData<>(false);
    @Nullable
    protected Integer swipedPosition;

    public SwipeToDeleteCallback(int dragDirs, int swipeDirs, @NonNull Context context, @Nullable RecyclerView recyclerView) {
        super(dragDirs, swipeDirs);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Stored before the flag changes, so an observer that reads getPosition sees this row.
        swipedPosition = viewHolder.getAdapterPosition();
        // setValue must run on the main thread, which is where ItemTouchHelper calls onSwiped.
        swiped.setValue(true);
    }

    public LiveData<Boolean> getSwiped() {
        return swiped;
    }

    @Nullable
    public Integer getPosition() {
        return swipedPosition;
    }

    public void updateSwipe(boolean value) {
        swiped.setValue(value);
    }
}
