/*
 * Shows a fixed layout of a message and a retry button. Callers hand it a failed Resource to show
 * the message, and a callback for the button, which the view calls without knowing what is
 * retried.
 */
package com.dratelin.core.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dratelin.core.R;
import com.dratelin.data.network.errorhandling.NetworkException;
import com.dratelin.data.network.errorhandling.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows why a request failed, with a retry button; setting an error shows the view. Java, so that Kotlin callers can both call
 * {@link #setOnRetryClickListener} and assign {@code onRetryClickListener}.
 */
public class ErrorView extends LinearLayout {

    private final TextView textViewMessage;
    private final Button buttonRetry;
    @Nullable
    private Function0<Unit> onRetryClickListener;

    public ErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflates view_error into this view itself, which is why the message and button can be
        // found on the next lines.
        inflate(context, R.layout.view_error, this);
        textViewMessage = findViewById(R.id.text_view_error_message);
        buttonRetry = findViewById(R.id.button_error_retry);
        // The listener is read at click time, so it can be set or replaced after construction;
        // with none set, a click does nothing.
        buttonRetry.setOnClickListener(view -> {
            if (onRetryClickListener != null) {
                onRetryClickListener.invoke();
            }
        });
    }

    /**
     * Shows the server's message of a business error, else the local string of the error.
     */
    public void setError(Resource.Error<?> resource) {
        NetworkException error = resource.getError();
        // Only a Business error carries a server message. Any other NetworkException, or a
        // Business error with a null message, falls back to its resource string.
        String message = error instanceof NetworkException.Business ? error.getMessage() : null;
        textViewMessage.setText(message != null ? message : getContext().getString(error.getResourceMessage()));
        setVisibility(VISIBLE);
    }

    @Nullable
    public Function0<Unit> getOnRetryClickListener() {
        return onRetryClickListener;
    }

    public void setOnRetryClickListener(@Nullable Function0<Unit> onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setRetryButtonVisibility(int visibility) {
        buttonRetry.setVisibility(visibility);
    }
}
