/*
 * Splits swipes by direction into two flags that share one stored position. A left swipe reuses
 * the parent's delete flag; any other direction sets the restore flag.
 */
package com.dratelin.core.custom.callbacks;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link SwipeToDeleteCallback} for which a swipe to the left is a delete
 * ({@link #getDeleteSwiped()}) and one to the right a restore ({@link #getRestoreSwiped()}).
 */
public class SwipeToRestoreDeleteCallback extends SwipeToDeleteCallback {

    private final MutableLiveData<Boolean> restoreSwiped = new MutableLiveData<>(false);

    public SwipeToRestoreDeleteCallback(int dragDirs, int swipeDirs, @NonNull Context context) {
        // No recycler view is passed on to the parent.
        super(dragDirs, swipeDirs, context, null);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Only LEFT counts as a delete; RIGHT, or any other direction the constructor allows, is
        // treated as a restore.
        if (direction == ItemTouchHelper.LEFT) {
            super.onSwiped(viewHolder, direction);
        } else {
            // Shares swipedPosition with the parent, so getPosition answers for both kinds of
            // swipe.
            swipedPosition = viewHolder.getAdapterPosition();
            restoreSwiped.setValue(true);
        }
    }

    public LiveData<Boolean> getDeleteSwiped() {
        return getSwiped();
    }

    public LiveData<Boolean> getRestoreSwiped() {
        return restoreSwiped;
    }

    public void updateDeleteSwipe(boolean value) {
        updateSwipe(value);
    }
}
